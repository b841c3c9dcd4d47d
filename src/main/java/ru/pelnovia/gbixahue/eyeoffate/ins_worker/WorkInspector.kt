/*
 * Contract for an object that collects workers, starts them and receives their completion reports.
 */
package ru.pelnovia.gbixahue.eyeoffate.ins_worker

interface WorkInspector {
    val workerCount: Int

    fun addWorker(worker: Worker)

    fun forceToWork()

    fun notifyWorkerIsDone()
}
