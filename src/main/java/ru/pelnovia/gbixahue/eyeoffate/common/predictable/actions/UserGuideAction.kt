/*
 * Shows the user guide dialog while the SHOW_USER_GUIDE preference is true, and treats a missing
 * entry as true, so a fresh install sees the guide.
 */
package ru.pelnovia.gbixahue.eyeoffate.common.predictable.actions

import android.content.Context

import ru.pelnovia.gbixahue.eyeoffate.common.preference.Key
import ru.pelnovia.gbixahue.eyeoffate.ui.user_guide.UserGuideDialog
import ru.pelnovia.gbixahue.library.android.preference.PreferenceRepository
import ru.pelnovia.gbixahue.library.tools.predictable.PredictableAction

class UserGuideAction(private val context: Context, private val prefRepo: PreferenceRepository) : PredictableAction {

    override fun performExpression() = prefRepo.restore(Key.SHOW_USER_GUIDE, true)

    override fun performAction() {
        // The dialog gets the same repository that the condition reads from.
        val userGuide = UserGuideDialog(context, prefRepo)
        userGuide.show()
    }
}
