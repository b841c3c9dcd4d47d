package ru.pelnovia.gbixahue.eyeoffate

import android.os.Looper
import android.view.MenuItem
import android.widget.ListView
import com.android.billingclient.api.BillingClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.android.synthetic.main.a_main.answerTextView
import kotlinx.android.synthetic.main.a_main.btnOptions
import kotlinx.android.synthetic.main.a_main.btnShowAnswer
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.pelnovia.gbixahue.eyeoffate.ins_worker.Worker
import ru.pelnovia.gbixahue.eyeoffate.repository.room.AnswersDb
import ru.pelnovia.gbixahue.eyeoffate.ui.eye.EyeActivity
import ru.pelnovia.gbixahue.library.hidden_singleton.handler.postWork
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Runs the main looper, while the app's worker thread goes on, until [done] holds.
 */
fun runUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/**
 * Waits until all work posted to the worker thread so far has run, then runs the main looper.
 */
fun drainWork() {
    val latch = CountDownLatch(1)
    postWork { latch.countDown() }
    check(latch.await(10, TimeUnit.SECONDS)) { "worker timed out" }
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Launches the launcher activity as Android does and waits until the answers have loaded.
 */
fun launchEye(): ActivityController<EyeActivity> {
    val controller = Robolectric.buildActivity(EyeActivity::class.java).setup()
    runUntil { (EyeApplication.answersRepository as Worker).isReady }
    return controller
}

/**
 * Presses the answer button once MainPresenter's 700 ms pause has passed (it reads the wall
 * clock), runs what the press posted and returns the text shown.
 */
fun EyeActivity.ask(): String {
    Thread.sleep(710)
    btnShowAnswer.performClick()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    return answerTextView.text.toString()
}

/**
 * Opens the options menu and clicks its item [id].
 */
fun EyeActivity.chooseOption(id: Int) {
    btnOptions.performClick()
    val list = shadowOf(application).latestPopupWindow.contentView as ListView
    list.performItemClick(null, (0 until list.count).first { (list.adapter.getItem(it) as MenuItem).itemId == id }, 0)
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Base of the app's tests: every test gets a new application; what lives for the whole process
 * (the database instance, the content store, the billing switch, logged events) is reset after it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @After
    fun resetProcessState() {
        drainWork()
        AnswersDb.destroyInstance()
        FirebaseFirestore.reset()
        FirebaseAnalytics.clearLoggedEvents()
        BillingClient.paid = false
    }
}
