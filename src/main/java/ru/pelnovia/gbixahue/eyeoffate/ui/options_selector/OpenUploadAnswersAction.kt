/*
 * Wraps a no-argument action that starts UploadAnswersActivity from the given activity, so it fits
 * anywhere a plain () -> Unit callback is accepted.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.options_selector

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import ru.pelnovia.gbixahue.eyeoffate.firestore.content_maker.UploadAnswersActivity

private class OpenUploadAnswersAction(private val context: AppCompatActivity) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(context, UploadAnswersActivity::class.java))
    }
}
