/*
 * Pairs a fragment class with the string resource used as its tab title.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

data class VpPage(
    val fragmentClass: Class<out Fragment>,
    @StringRes val titleResId: Int
)
