/*
 * Shows a popup menu inflated from R.menu.menu_options under an anchor view and routes each item
 * click, by item id, to a lambda in a mutable action map. Callers fill the map with setActions,
 * which replaces it, or addAction, which adds one entry, often using the defaults that getActions
 * builds. Each default action sends a tracking event before doing its work. The map is read only
 * when an item is clicked, so actions can be set before or after show.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.options_selector

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import ru.pelnovia.gbixahue.eyeoffate.EyeApplication
import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.eyeoffate.common.tools.MailTo
import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.AnswersActivity
import ru.pelnovia.gbixahue.eyeoffate.ui.preferences.EyePreferenceActivity
import ru.pelnovia.gbixahue.eyeoffate.ui.user_guide.UserGuideDialog
import ru.pelnovia.gbixahue.library.tools.analysis.ATrack
import ru.pelnovia.gbixahue.library.tools.analysis.event.TrackerEvent

/**
 * Возможность выбора
 */
class OptionsPopup(
    private val context: AppCompatActivity,
    private val anchorView: View
) {

    fun show() {
        PopupMenu(context, anchorView).apply {
            inflate(R.menu.menu_options)
            // The function reference sends every click to clickListener, which looks the action up
            // by item id.
            this.setOnMenuItemClickListener(::clickListener)
        }.run {
            show()
        }
    }

    private fun showAll(popup: PopupMenu) {
        (0 until popup.menu.size()).forEach {
            if (!popup.menu.getItem(it).isVisible) {
                popup.menu.getItem(it)?.isVisible = true
            }
        }
    }

    /**
     * Keyed by menu item id; it starts empty, so clicks do nothing until actions are supplied.
     */
    private val actionsMap = mutableMapOf<Int, () -> Unit>()


    /**
     * Clears first, so entries from earlier calls are dropped rather than merged.
     */
    fun setActions(actions: Map<Int, () -> Unit>) {
        actionsMap.clear()
        actionsMap.putAll(actions)
    }

    /**
     * An existing entry with the same id is overwritten.
     */
    fun addAction(actionId: Int, action: () -> Unit) {
        actionsMap[actionId] = action
    }

    companion object {
        /**
         * Each call builds a fresh map whose lambdas capture the given activity, for passing to
         * setActions.
         */
        fun getActions(
            context: AppCompatActivity
        ): Map<Int, () -> Unit> {
            val map = mutableMapOf<Int, () -> Unit>()
            map[R.id.menu_settings] = {
                ATrack.send(TrackerEvent("Event", "Options menu").withValues("Click", "Settings"))
                context.startActivity(Intent(context, EyePreferenceActivity::class.java))
            }
            map[R.id.menu_user_guide] = {
                ATrack.send(TrackerEvent("Event", "Options menu").withValues("Click", "User guide"))
                val application = context.applicationContext as? EyeApplication
                if (application != null) {
                    UserGuideDialog(context, application.prefRepo).show()
                }
            }
            map[R.id.menu_contact_with_developer] = {
                ATrack.send(TrackerEvent("Event", "Options menu").withValues("Click", "Contact with developer"))
                val subject = context.getString(R.string.app_name)
                val title = context.getString(R.string.mail_to)
                val text = ""
                MailTo(subject, title, text).sendEmail(context)
            }
            map[R.id.menu_answers] = {
                ATrack.send(TrackerEvent("Event", "Options menu").withValues("Click", "AnswerType"))
                context.startActivity(Intent(context, AnswersActivity::class.java))
            }
            return map
        }
    }

    private fun clickListener(item: MenuItem): Boolean {
        // Ids without an entry are ignored, but the listener still returns true, so every click
        // counts as handled.
        actionsMap[item.itemId]?.invoke()
        return true
    }
}
