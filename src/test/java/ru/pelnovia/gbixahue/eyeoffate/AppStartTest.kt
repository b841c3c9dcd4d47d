package ru.pelnovia.gbixahue.eyeoffate

import android.os.Looper
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.pelnovia.gbixahue.eyeoffate.common.InfinityProgressDialog
import ru.pelnovia.gbixahue.eyeoffate.common.preference.Key
import java.time.Duration

class AppStartTest : AppTest() {

    private val app get() = EyeApplication.instance

    private fun count() = app.prefRepo.restore(Key.ANSWERS_COUNT, -1)

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun start() = launchEye().get().also { drainWork() }

    /**
     * The first start switches music and effects on, saves the launch time, shows the progress
     * dialog while the answers load and grants 30 answers.
     */
    @Test
    fun firstStart() {
        start()
        val media = app.getSharedPreferences(app.getString(R.string.pref_name_media), 0)
        assertTrue(media.getBoolean(app.getString(R.string.pref_key_music), false))
        assertTrue(media.getBoolean(app.getString(R.string.pref_key_fx), false))
        assertTrue(app.prefRepo.has(Key.LAST_LAUNCH))
        assertFalse(ShadowDialog.getShownDialogs().single { it is InfinityProgressDialog }.isShowing)
        assertEquals(30, count())
    }

    /** A start on a later day grants 3 answers; another start the same day grants none. */
    @Test
    fun laterDayGrantsThree() {
        app.prefRepo.save(Key.TIME_OF_EARNED_ANSWERS_FROM_LAUNCHES, System.currentTimeMillis() - 86_400_000L)
        app.prefRepo.save(Key.ANSWERS_COUNT, 5)
        start()
        assertEquals(8, count())
        start()
        assertEquals(8, count())
    }

    /** The user guide shows by itself on the first launch only. */
    @Test
    fun guideOnFirstLaunchOnly() {
        val guides = { ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.guide_1) != null } }
        start()
        idle(600)
        assertEquals(1, guides())
        start()
        idle(600)
        assertEquals(1, guides())
    }

    /**
     * After the start, a button press reaches Firebase Analytics as "Event Get answer"
     * with its Type.
     */
    @Test
    fun answerEventReachesFirebase() {
        val eye = start()
        eye.ask()
        assertTrue(FirebaseAnalytics.loggedEvents.any {
            it.name == "Event Get answer" && it.params?.getString("Type") == "Button click"
        })
    }
}
