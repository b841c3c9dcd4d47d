/*
 * Exercises the main eye screen: the answer button, a shake, the colour picker, sharing and the
 * options menu. start() launches the screen and drains the worker, so launch work such as granting
 * answers is done before the checks. count() reads the saved answer count, with -1 meaning it was
 * never saved. enabledTexts() lists the English texts an answer may be drawn from. Presses go
 * through ask(), whose 710 ms sleep clears the presenter's 700 ms wall-clock gate.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.eye

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import kotlinx.android.synthetic.main.a_main.*
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import ru.pelnovia.gbixahue.eyeoffate.*
import ru.pelnovia.gbixahue.eyeoffate.common.preference.Key
import ru.pelnovia.gbixahue.eyeoffate.model.EyeModel
import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.AnswersActivity
import ru.pelnovia.gbixahue.eyeoffate.ui.preferences.EyePreferenceActivity
import java.time.Duration

class EyeScreenTest : AppTest() {

    private val prefs get() = EyeApplication.instance.prefRepo
    private val repo get() = EyeApplication.answersRepository

    /**
     * -1 separates a missing count from a count of zero.
     */
    private fun count() = prefs.restore(Key.ANSWERS_COUNT, -1)

    /**
     * Runs the main looper for 800 ms of virtual time unless another length is given.
     */
    private fun idle(ms: Long = 800) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun start() = launchEye().get().also { drainWork() }

    private fun enabledTexts() = repo.getEnabledAnswers().map { it.translations["en"] }

    /** A press shows an enabled answer in English and spends one; a press within 700 ms does nothing. */
    @Test
    fun buttonShowsAnswerAndSpendsOne() {
        // A first start grants 30 answers, so one press leaves 29.
        val eye = start()
        val text = eye.ask()
        assertTrue(text in enabledTexts())
        assertEquals(29, count())
        // This click comes right after ask() with no sleep, inside the 700 ms gate, so both the
        // text and the count stay as they were.
        eye.btnShowAnswer.performClick()
        assertEquals(text to 29, eye.answerTextView.text.toString() to count())
    }

    /** Never the same answer twice in a row; under 3 enabled answers the not-enough text shows. */
    @Test
    fun noRepeatAndNotEnoughAnswers() {
        val eye = start()
        val enabled = repo.getEnabledAnswers()
        // Leaves only the first three enabled answers.
        enabled.drop(3).forEach { repo.changeEnableState(it.id, it.type, false) }
        // Eight presses give seven adjacent pairs, and no pair may show the same text twice.
        List(8) { eye.ask() }.zipWithNext().forEach { assertNotEquals(it.first, it.second) }
        // Disabling one of the three leaves two, which is under three, so the not-enough text
        // shows.
        repo.changeEnableState(enabled[0].id, enabled[0].type, false)
        assertEquals(eye.getString(R.string.answer_not_enough), eye.ask())
    }

    /**
     * A shake of force over 18 asks as the button does; another shake within the 200 ms
     * interval (sensor time, in nanoseconds) does not.
     */
    @Test
    fun shakeAsks() {
        // The accelerometer is registered before start(), so the screen can find it and listen to
        // it at launch.
        val sensors = shadowOf(EyeApplication.instance.getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        val eye = start()
        fun send(x: Float, timestamp: Long) = sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(floatArrayOf(x, 0f, 9.8f)).setTimestamp(timestamp).build())
        // Clears the 700 ms wall-clock gate before the shake.
        Thread.sleep(701)
        // The first reading, at x=0 with gravity on z, comes one second of sensor time before the
        // strong reading at x=20.
        send(0f, 1)
        send(20f, 1_000_000_000L)
        assertTrue(eye.answerTextView.text.toString() in enabledTexts())
        assertEquals(29, count())
        Thread.sleep(701)
        // This reading comes 1_050_000_000 − 1_000_000_000 = 50 ms of sensor time after the shake,
        // inside the 200 ms interval, and the count stays 29.
        send(0f, 1_050_000_000L)
        assertEquals(29, count())
    }

    /** Opens the colour picker from the eye, lets [choose] act on it, presses OK. */
    private fun pickColour(eye: EyeActivity, choose: View.() -> Unit) {
        // Clicking the eye opens the colour picker dialog.
        eye.eyeView.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // choose runs with the dialog's decor view as its receiver, so its view lookups search the
        // dialog only.
        dialog.window!!.decorView.choose()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Gives 2.5 s of virtual time for the work that pressing OK posts.
        idle(2500)
    }

    /**
     * Eye → picker → swatch → OK tints the eye and saves the colour; with auto-change on (saved),
     * an answer tints it anew.
     */
    @Test
    fun eyeColour() {
        val eye = start()
        // Hue 120 at full saturation and value is green. The swatch is found by carrying this
        // colour int as its tag.
        val green = Color.HSVToColor(floatArrayOf(120f, 1f, 1f))
        // PorterDuffColorFilter equality compares both colour and mode, so the assertion checks
        // the exact multiply tint.
        val tint = PorterDuffColorFilter(green, PorterDuff.Mode.MULTIPLY)
        pickColour(eye) { findViewWithTag<View>(green).performClick() }
        assertEquals(tint, eye.eyeView.colorFilter)
        assertEquals(green, prefs.restore(Key.EYE_MODEL, EyeModel()).color)
        // The second pick only ticks auto-change, with no swatch chosen, so the colour stays green
        // until the answer below.
        pickColour(eye) { findViewById<CheckBox>(R.id.chbColorAutoChange).isChecked = true }
        assertTrue(prefs.restore(Key.EYE_MODEL, EyeModel()).autoChangeColor)
        eye.ask()
        idle(1300)
        assertNotEquals(tint, eye.eyeView.colorFilter)
    }

    /** Share starts a chooser around a text with the share message and the store link. */
    @Test
    fun shareStartsChooser() {
        val eye = start()
        eye.btnShare.performClick()
        // nextStartedActivity removes and returns the next recorded started intent.
        val chooser = shadowOf(eye).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_CHOOSER to Intent.ACTION_SEND, chooser.action to send.action)
        // The shared text is the share message, a space, and the store link ending in the app's
        // package name.
        assertEquals(eye.getString(R.string.share_message) + " https://play.google.com/store/apps/details?id=" +
                eye.packageName, send.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** Each options menu item opens what it names. */
    @Test
    fun optionsMenuItems() {
        // The guide is switched off so its dialog does not open at launch.
        prefs.save(Key.SHOW_USER_GUIDE, false)
        val eye = start()
        // Returns the intent the item started, or null when it started none.
        fun open(id: Int): Intent? {
            eye.chooseOption(id)
            idle()
            return shadowOf(eye).nextStartedActivity
        }
        assertEquals(EyePreferenceActivity::class.java.name, open(R.id.menu_settings)?.component?.className)
        assertEquals(AnswersActivity::class.java.name, open(R.id.menu_answers)?.component?.className)
        val chooser = open(R.id.menu_contact_with_developer)!!
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_SENDTO, "mailto"),
                listOf(chooser.action, mail.action, mail.data?.scheme))
        // The guide item starts no activity; it shows the guide dialog checked below.
        assertNull(open(R.id.menu_user_guide))
        assertTrue(ShadowDialog.getLatestDialog().run { isShowing && findViewById<View>(R.id.guide_1) != null })
    }
}
