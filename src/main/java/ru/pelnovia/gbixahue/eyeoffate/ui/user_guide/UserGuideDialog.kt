/*
 * Builds and shows a cancelable dialog holding the inflated guide layout, filled by UserGuide,
 * with a close button that dismisses it. Right after showing, it saves SHOW_USER_GUIDE as false.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.user_guide

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.eyeoffate.common.preference.Key
import ru.pelnovia.gbixahue.library.android.preference.PreferenceRepository

class UserGuideDialog(private val context: Context,
                      private val preferenceRepository: PreferenceRepository) {

    fun show() {
        val dialogBuilder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        // No parent is passed here; the dialog attaches the view itself through setView.
        val contentView = inflater.inflate(R.layout.fg_user_guide, null)
        dialogBuilder.setView(contentView)
        dialogBuilder.setPositiveButton(R.string.dialog_close) { dialog, _ -> dialog.dismiss() }

        val userGuide = UserGuide()
        // The text is filled in before create, so the dialog opens with its content already in
        // place.
        userGuide.init(contentView)

        dialogBuilder.setCancelable(true)
        val dialog = dialogBuilder.create()
        dialog.show()
        // Once shown, the guide no longer opens by itself on launch; the menu still opens it.
        preferenceRepository.save(Key.SHOW_USER_GUIDE, false)
    }

}
