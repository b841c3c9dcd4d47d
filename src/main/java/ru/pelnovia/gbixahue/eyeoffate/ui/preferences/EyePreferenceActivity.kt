/*
 * Hosts a settings screen built from R.xml.pref. When the user-language preference changes, the
 * fragment copies the new value into the application's preference repository and sends a tracking
 * event with the current locale and the new value. It then shows a toast and, after a delay,
 * finishes the activity and restarts the app.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.preferences

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import java.util.Locale
import ru.pelnovia.gbixahue.eyeoffate.EyeApplication
import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.eyeoffate.common.tools.restartApp
import ru.pelnovia.gbixahue.library.android.activity.BaseActivity
import ru.pelnovia.gbixahue.library.android.preference.Key
import ru.pelnovia.gbixahue.library.extensions.components.toast
import ru.pelnovia.gbixahue.library.hidden_singleton.handler.postUI
import ru.pelnovia.gbixahue.library.tools.analysis.event.TrackerEvent

class EyePreferenceActivity : BaseActivity() {
    companion object {
        class Preference : PreferenceFragmentCompat(),
            SharedPreferences.OnSharedPreferenceChangeListener {
            override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
                // Set before the XML is loaded, so the preferences read and write this named file.
                preferenceManager.sharedPreferencesName = resources.getString(R.string.pref_name_media)
                addPreferencesFromResource(R.xml.pref)
            }

            override fun onResume() {
                super.onResume()
                // Registered here and removed in onPause, so changes are handled only while the
                // screen is resumed.
                preferenceScreen.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
            }

            override fun onPause() {
                super.onPause()
                preferenceScreen.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
            }

            override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
                if (key == getString(R.string.pref_key_user_language)) {
                    val newValue = sharedPreferences.getString(key, "")
                    EyeApplication.instance.prefRepo.save(Key.USER_LANGUAGE, newValue)
                    (activity as? EyePreferenceActivity)?.tracker?.send(
                        TrackerEvent("Options", "Change language")
                            .withValues("From: ${Locale.getDefault()}", "To: $newValue")
                    )
                    activity?.toast(R.string.toast_change_language_after_restart)
                    // The 2500 ms delay lets the toast show first. activity is read again when the
                    // block runs, so finish is skipped if the fragment is detached, but restartApp
                    // still runs.
                    postUI(2500) {
                        activity?.finish()
                        restartApp()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager
            .beginTransaction()
            .replace(android.R.id.content, Companion.Preference())
            .commit()

        sendOpenScreenEvent("Settings", mutableMapOf())
    }

}
