/*
 * View shortcuts for visibility, enabled state and strings.
 */
package ru.pelnovia.gbixahue.library.extensions.views

import android.view.View

import androidx.annotation.StringRes

/**
 * VISIBLE when [show] is true, otherwise GONE.
 */
fun View.show(show: Boolean) {
    // GONE, not INVISIBLE, so a hidden view takes no layout space.
    visibility = if (show) View.VISIBLE else View.GONE
}

fun View.enable(enable: Boolean) {
    isEnabled = enable
}

fun View.stringFrom(@StringRes id: Int): String = context.getString(id)
