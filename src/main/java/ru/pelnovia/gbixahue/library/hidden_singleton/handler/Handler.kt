package ru.pelnovia.gbixahue.library.hidden_singleton.handler

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * One background thread for all work, so posted work runs in the order it was posted. It is a
 * daemon thread, so it never keeps the process alive.
 */
private val worker: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
    Thread(runnable, "postWork").apply { isDaemon = true }
}

/**
 * Runs [action] on the main thread after [delayMs].
 */
fun post(delayMs: Long, action: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed({ action() }, delayMs)
}

/**
 * Runs [action] on the main thread after [delayMs]; for work that touches views.
 */
fun postUI(delayMs: Long, action: () -> Unit) = post(delayMs, action)

/**
 * Runs [action] on the background worker thread, after all work posted before it.
 */
fun postWork(action: () -> Unit) {
    worker.execute { action() }
}
