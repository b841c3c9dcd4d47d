/*
 * Covers the out-of-answers flow: the three-row reward dialog, the ad reward, billing that is
 * unavailable, and a paid week of premium. launchSpent() saves a count of 0 and a launch-grant
 * time 1 ms before now, so the launch grants nothing more and the first press finds no answers
 * left. rewardButtons() reads the rows of the latest dialog. BillingClient.paid switches the
 * billing outcome, and AppTest sets it back to false after each test.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.free_answers

import android.content.DialogInterface
import android.os.Looper.getMainLooper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import kotlinx.android.synthetic.main.a_main.answerTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.pelnovia.gbixahue.eyeoffate.AppTest
import ru.pelnovia.gbixahue.eyeoffate.EyeApplication
import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.eyeoffate.common.preference.Key
import ru.pelnovia.gbixahue.eyeoffate.ask
import ru.pelnovia.gbixahue.eyeoffate.chooseOption
import ru.pelnovia.gbixahue.eyeoffate.launchEye
import ru.pelnovia.gbixahue.eyeoffate.repository.AnswerType
import ru.pelnovia.gbixahue.eyeoffate.ui.eye.EyeActivity
import ru.pelnovia.gbixahue.library.utils.getTimeDiff
import java.time.Duration
import java.util.Calendar

class FreeAnswersTest : AppTest() {

    private val prefRepo get() = EyeApplication.instance.prefRepo

    /**
     * With 0 ms, only tasks that are already due run.
     */
    private fun idle(ms: Long = 0) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Opens the main screen on a day whose answers are already granted and spent. */
    private fun launchSpent(): EyeActivity {
        // The guide is switched off so the latest dialog is the reward dialog rather than the
        // guide.
        prefRepo.save(Key.SHOW_USER_GUIDE, false)
        prefRepo.save(Key.ANSWERS_COUNT, 0)
        prefRepo.save(Key.TIME_OF_EARNED_ANSWERS_FROM_LAUNCHES, System.currentTimeMillis() - 1)
        return launchEye().get()
    }

    /** The reward buttons of the free-answers dialog, in row order. */
    private fun rewardButtons(): List<TextView> {
        // childCount counts only the laid-out rows, so all three rows must be on screen for the
        // list to hold three buttons.
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_reward)
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.btn_get_reward) }
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** Out of answers, a press opens the three-row dialog; the ad adds 10 and says "+10". */
    @Test
    fun watchingAdAddsTenAnswers() {
        val eye = launchSpent()
        eye.ask()
        val buttons = rewardButtons()
        assertEquals(listOf("Buy", "Watch", "Daily"), buttons.map { it.text.toString() })
        // The third, "Daily", row is disabled.
        assertEquals(listOf(true, true, false), buttons.map { it.isEnabled })
        // An empty answer text shows that the press served nothing.
        assertEquals("", eye.answerTextView.text.toString())

        buttons[1].performClick()
        // Gives 600 ms of virtual time for the reward and the dialog's dismissal to run.
        idle(600)
        // The count goes from 0 to 0 + 10 = 10.
        assertEquals(10, prefRepo.restore<Int>(Key.ANSWERS_COUNT, 0))
        assertEquals("+10 answers", toast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /** "unlimited" without billing shows the billing error, and premium stays off. */
    @Test
    fun unlimitedWithoutBillingShowsError() {
        launchSpent().ask()
        // The first row is "Buy".
        rewardButtons()[0].performClick()
        idle()
        assertEquals(eyeString(R.string.err_billing_billing_unavailable), toast())
        assertFalse(EyeApplication.premiumStateController.premiumIsActive())
        // No expiry date is saved after a failed purchase.
        assertFalse(prefRepo.has(Key.UNLIMITED_ANSWERS_EXPIRE_DATE))
    }

    /**
     * With billing paid, menu "more answers" → OK buys premium for 7 days; answers then
     * spend no count and premium answers are served.
     */
    @Test
    fun paidPremiumFromMenuServesAnswersWithoutCount() {
        // Switches billing to a paid outcome before launch.
        BillingClient.paid = true
        val eye = launchSpent()
        eye.chooseOption(R.id.menu_more_answers)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        val expire = prefRepo.restore(Key.UNLIMITED_ANSWERS_EXPIRE_DATE, -1L)
        // The expiry falls 7 calendar days after now.
        assertEquals(7, getTimeDiff(Calendar.DAY_OF_YEAR, System.currentTimeMillis(), expire))
        assertTrue(EyeApplication.premiumStateController.premiumIsActive())

        eye.ask()
        val served = EyeApplication.answersRepository.getEnabledAnswers()
        // Once premium is active, premium answers join the enabled set.
        assertTrue(served.any { it.type == AnswerType.PREMIUM })
        assertTrue(served.any { it.translations["en"] == eye.answerTextView.text.toString() })
        // The press spent nothing: the count is still the 0 saved by launchSpent.
        assertEquals(0, prefRepo.restore<Int>(Key.ANSWERS_COUNT, -1))
    }

    /**
     * Reads the string from the current test's application.
     */
    private fun eyeString(id: Int) = EyeApplication.instance.getString(id)
}
