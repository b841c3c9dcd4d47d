/*
 * Base for a unit of work: a subclass implements doWork and calls done, which marks it ready and
 * reports to its inspector.
 */
package ru.pelnovia.gbixahue.eyeoffate.ins_worker

import ru.pelnovia.gbixahue.library.android.log.Log

abstract class Worker {
    var inspector : WorkInspector? = null
    var isReady = false

    abstract fun doWork()

    open fun done() {
        Log.d(this, "done")
        isReady = true
        inspector?.notifyWorkerIsDone()
    }
}
