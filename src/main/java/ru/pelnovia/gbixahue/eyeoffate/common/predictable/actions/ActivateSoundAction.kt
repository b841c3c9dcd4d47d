/*
 * Turns music and sound effects on in the media preferences file when no last-launch time has been
 * stored, that is, when restore falls back to its -1 default.
 */
package ru.pelnovia.gbixahue.eyeoffate.common.predictable.actions

import ru.pelnovia.gbixahue.eyeoffate.EyeApplication
import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.eyeoffate.common.preference.Key
import ru.pelnovia.gbixahue.library.extensions.components.stringFrom
import ru.pelnovia.gbixahue.library.tools.predictable.PredictableAction

class ActivateSoundAction(private val appContext: EyeApplication) : PredictableAction {

    override fun performExpression() = appContext.prefRepo.restore(Key.LAST_LAUNCH, -1L) == -1L

    override fun performAction() {
        // Mode 0 is MODE_PRIVATE; the file name and both keys come from string resources.
        val prefs = appContext.getSharedPreferences(appContext.stringFrom(R.string.pref_name_media), 0)
        val editor = prefs.edit()
        editor.putBoolean(appContext.stringFrom(R.string.pref_key_music), true)
        editor.putBoolean(appContext.stringFrom(R.string.pref_key_fx), true)
        editor.commit()
    }
}
