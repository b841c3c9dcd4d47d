package ru.pelnovia.gbixahue.eyeoffate.common.tools

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * A mail to the developer, offered through a chooser titled [title].
 */
class MailTo(private val subject: String, private val title: String, private val text: String) {

    fun sendEmail(context: Context) {
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$DEVELOPER_EMAIL")).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(DEVELOPER_EMAIL))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
        }.let { context.startActivity(Intent.createChooser(it, title)) }
    }

    companion object {
        /**
         * The recipient is not passed in; every mail goes to this address.
         */
        private const val DEVELOPER_EMAIL = "developer@example.com"
    }
}
