/*
 * Runs workers one at a time. forceToWork copies the worker list into a queue and starts the first
 * worker. Each completion report starts the next one, and afterWorkDone runs once the queue is
 * empty.
 */
package ru.pelnovia.gbixahue.eyeoffate.ins_worker

import java.util.LinkedList
import java.util.Queue

class SequenceInspector : BaseInspector() {
    lateinit var queue: Queue<Worker>
    private var alreadyInitiated = false

    override fun forceToWork() {
        if (alreadyInitiated)
            throw UnsupportedOperationException("Can't run second time")
        alreadyInitiated = true
        queue = LinkedList(workerList)
        toWork()
    }

    /**
     * The queue is set only in forceToWork, so a report that arrives before it is called throws
     * UninitializedPropertyAccessException.
     */
    override fun notifyWorkerIsDone() {
        workerIsDone()
        if (queue.isNotEmpty()) toWork()
        else afterWorkDone?.invoke()
    }

    private fun toWork() {
        queue.poll()?.doWork()
    }
}
