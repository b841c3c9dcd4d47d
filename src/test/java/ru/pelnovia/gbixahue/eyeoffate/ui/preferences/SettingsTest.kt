package ru.pelnovia.gbixahue.eyeoffate.ui.preferences

import android.media.AudioManager
import android.media.SoundPool
import android.os.Looper.getMainLooper
import android.os.Message
import android.os.SystemClock
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers.getField
import ru.pelnovia.gbixahue.eyeoffate.AppTest
import ru.pelnovia.gbixahue.eyeoffate.EyeApplication
import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.eyeoffate.common.localeManager
import ru.pelnovia.gbixahue.eyeoffate.ask
import ru.pelnovia.gbixahue.eyeoffate.launchEye
import ru.pelnovia.gbixahue.library.android.preference.Key
import java.time.Duration

class SettingsTest : AppTest() {

    private val app get() = EyeApplication.instance

    private fun idle(ms: Long = 0) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The preference file the settings screen and the players share. */
    private fun media() = app.getSharedPreferences(app.getString(R.string.pref_name_media), 0)

    private fun setSwitches(on: Boolean) = media().edit()
        .putBoolean(app.getString(R.string.pref_key_music), on)
        .putBoolean(app.getString(R.string.pref_key_fx), on)
        .commit()

    /**
     * The music switch is stored in pref_name_media; choosing "ru" stores USER_LANGUAGE,
     * toasts and schedules the restart; answers then show their ru text.
     */
    @Test
    fun musicSwitchAndLanguageChoice() {
        val screen = Robolectric.buildActivity(EyePreferenceActivity::class.java).setup().get()
            .supportFragmentManager.fragments.single() as PreferenceFragmentCompat
        screen.findPreference(app.getString(R.string.pref_key_music)).performClick()
        assertFalse(media().getBoolean(app.getString(R.string.pref_key_music), true))

        val language = screen.findPreference(app.getString(R.string.pref_key_user_language)) as ListPreference
        language.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView
            .performItemClick(null, language.findIndexOfValue("ru"), 0)
        idle()
        assertEquals("ru", app.prefRepo.restore(Key.USER_LANGUAGE, ""))
        assertEquals(app.getString(R.string.toast_change_language_after_restart), ShadowToast.getTextOfLatestToast())
        // The restart waits about 2500 ms; it would end the process, so it is dropped here.
        val restart = getField<Message>(getMainLooper().queue, "mMessages")
        assertTrue(restart.getWhen() - SystemClock.uptimeMillis() in 2000..2500)
        restart.target.removeCallbacks(restart.callback)
        assertEquals("ru", localeManager.appLanguage)

        val shown = launchEye().get().ask()
        assertTrue(EyeApplication.answersRepository.getEnabledAnswers().any { it.translations["ru"] == shown })
    }

    /**
     * With music and effects off, the main screen starts no track and plays no sample;
     * switched on, after a resume the placeholder track starts and a press plays a sample.
     */
    @Test
    fun playersHonourSwitches() {
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        // Every asset descriptor is taken for the placeholder clip, registered as playable.
        DataSource.setFileDescriptorTransform { _, _ -> "clip" }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("clip"), ShadowMediaPlayer.MediaInfo(100000, 0))
        setSwitches(false)
        val audio = app.getSystemService(AudioManager::class.java)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0)

        val controller = launchEye()
        val eye = controller.get()
        // The host's SoundPool never reports a descriptor load complete: report it as Android does.
        val pool = shadowOf(getField<SoundPool>(getField(eye, "fxPlayer"), "soundPool"))
        getField<SoundPool.OnLoadCompleteListener>(pool, "listener").onLoadComplete(null, 0, 0)
        val played = getField<List<*>>(pool, "playedSounds")
        fun musicPlays() = players.single().state == ShadowMediaPlayer.State.STARTED

        eye.ask()
        idle(40000)
        assertFalse(musicPlays())
        assertTrue(played.isEmpty())

        setSwitches(true)
        controller.pause().resume()
        eye.ask()
        assertEquals(1, played.size)
        idle(40000)
        assertTrue(musicPlays())
        // The volume is 0.6 of the stream volume's share of its maximum.
        assertEquals(0.6f * 10 / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), players.single().leftVolume, 1e-4f)
    }
}
