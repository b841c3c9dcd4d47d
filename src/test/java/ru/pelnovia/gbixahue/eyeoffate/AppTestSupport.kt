package ru.pelnovia.gbixahue.eyeoffate

import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.pelnovia.gbixahue.eyeoffate.ins_worker.Worker
import ru.pelnovia.gbixahue.eyeoffate.ui.eye.EyeActivity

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
 * Launches the launcher activity as Android does and waits until the answers have loaded.
 */
fun launchEye(): ActivityController<EyeActivity> {
    val controller = Robolectric.buildActivity(EyeActivity::class.java).setup()
    runUntil { (EyeApplication.answersRepository as Worker).isReady }
    return controller
}
