/*
 * Tracks workers that report back when finished. addWorker makes this inspector each worker's
 * callback target. Every report passes the running count to onWorkerDone, and afterWorkDone fires
 * once all workers are ready. Starting the work is left to subclasses.
 */
package ru.pelnovia.gbixahue.eyeoffate.ins_worker

abstract class BaseInspector : WorkInspector {
    override val workerCount: Int
        get() = workerList.size

    protected val workerList = mutableListOf<Worker>()
    private var countOfDoneWorkers = 0

    var afterWorkDone: (() -> Unit)? = null
    var onWorkerDone: ((Int) -> Unit)? = null

    override fun addWorker(worker: Worker) {
        worker.inspector = this
        workerList.add(worker)
    }

    override fun notifyWorkerIsDone() {
        workerIsDone()
        if (workerList.all { it.isReady })
            afterWorkDone?.invoke()
    }

    protected fun workerIsDone() {
        countOfDoneWorkers++
        onWorkerDone?.invoke(countOfDoneWorkers)
    }
}
