/*
 * Builds a plain-text ACTION_SEND intent that carries the given message followed by a store link,
 * and starts it through a chooser titled with the share string.
 */
package ru.pelnovia.gbixahue.eyeoffate.common.tools

import android.content.Context
import android.content.Intent

import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.library.extensions.components.stringFrom

class ShareMe(private val message: String) {

    private val linkToGoogleApp = "https://play.google.com/store/apps/details?id="

    fun share(context: Context) {
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "\n\n")
            // The link ends with the package name of the passed context, so it points at the
            // running app.
            putExtra(Intent.EXTRA_TEXT, message + " " + linkToGoogleApp + context.applicationInfo.packageName)
        }.wrapWithChooser(context)
    }

    private fun Intent.wrapWithChooser(context: Context) {
        context.startActivity(Intent.createChooser(this, context.stringFrom(R.string.share)))
    }
}
