/*
 * Context shortcuts for strings, short toasts and screen checks.
 */
package ru.pelnovia.gbixahue.library.extensions.components

import android.content.Context
import android.content.res.Configuration
import android.widget.Toast

import androidx.annotation.StringRes

fun Context.stringFrom(@StringRes id: Int): String = getString(id)

fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * An Int argument selects this overload and is read as a string resource id, never shown as a
 * number; use the String overload for text.
 */
fun Context.toast(@StringRes resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

/**
 * True when the smallest screen width is at least 600dp.
 */
fun Context.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

/**
 * False for portrait and for an undefined orientation.
 */
fun Context.isLandscape(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
