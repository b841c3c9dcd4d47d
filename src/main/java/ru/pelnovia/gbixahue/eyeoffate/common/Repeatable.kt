package ru.pelnovia.gbixahue.eyeoffate.common

import android.os.Handler
import android.os.Looper
import kotlin.random.Random
import ru.pelnovia.gbixahue.library.android.activity.LifeCycleListener

/**
 * Runs its action on the main thread every minDelayMs..maxDelayMs (a new random pause each time)
 * while the activity is started, and stops on stop or destroy.
 */
open class Repeatable(private val minDelayMs: Long, private val maxDelayMs: Long = minDelayMs) : LifeCycleListener {

    private val handler = Handler(Looper.getMainLooper())
    private var action: (() -> Unit)? = null
    private var isScheduled = false

    private val task = Runnable {
        action?.invoke()
        schedule()
    }

    fun setRepeatableAction(action: () -> Unit): Repeatable {
        this.action = action
        return this
    }

    /**
     * With runNow true the action also runs at once; the next run follows after a random pause.
     */
    fun setRunAndSchedule(runNow: Boolean) {
        if (runNow) action?.invoke()
        schedule()
    }

    override fun activityStarted() {
        if (!isScheduled) schedule()
    }

    override fun activityResumed() {
        if (!isScheduled) schedule()
    }

    override fun activityOnStop() {
        stop()
    }

    override fun activityOnDestroy() {
        stop()
    }

    private fun schedule() {
        handler.removeCallbacks(task)
        handler.postDelayed(task, Random.nextLong(minDelayMs, maxDelayMs + 1))
        isScheduled = true
    }

    private fun stop() {
        handler.removeCallbacks(task)
        isScheduled = false
    }
}
