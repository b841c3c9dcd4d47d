package ru.pelnovia.gbixahue.eyeoffate.common

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog

/**
 * Holds one dialog at a time, so a screen can show, dismiss and show it again without keeping the
 * dialog itself.
 */
class DialogController {

    private var dialog: Dialog? = null
    private var onDismissCallback: (() -> Unit)? = null

    /**
     * The content inflated by [createAlert]; null for a dialog given to [set] and after a release.
     */
    var view: View? = null
        private set

    fun set(dialog: Dialog) {
        this.dialog = dialog
        view = null
        // The listener runs on the dialog's own thread, however dismiss was reached.
        dialog.setOnDismissListener { onDismissCallback?.invoke() }
    }

    /**
     * Builds an alert whose view is the inflated layout and holds it. Buttons may still be added
     * to the returned dialog before [show].
     */
    fun createAlert(context: Context, @LayoutRes layoutId: Int): AlertDialog {
        val content = LayoutInflater.from(context).inflate(layoutId, null)
        val alert = AlertDialog.Builder(context).setView(content).create()
        set(alert)
        view = content
        return alert
    }

    fun setOnDismissCallback(cb: () -> Unit) {
        onDismissCallback = cb
    }

    fun show() {
        dialog?.show()
    }

    /**
     * Safe from a worker thread: Dialog.dismiss posts itself to the dialog's thread. With release
     * false the dialog is kept for the next [show].
     */
    fun dismiss(release: Boolean = true) {
        dialog?.dismiss()
        if (release) {
            dialog = null
            view = null
        }
    }
}
