/*
 * Runs two lists of conditional actions. On execute, each main-thread action whose expression is
 * true runs on the calling thread, in list order. The work-thread list is then handed to postWork
 * as one block and checked the same way.
 */
package ru.pelnovia.gbixahue.library.tools.predictable

import ru.pelnovia.gbixahue.library.hidden_singleton.handler.postWork

/**
 * For launch predictable
 */
class LaunchFactory {
    val mainThreadPredictable: MutableList<PredictableAction> = mutableListOf()

    val workThreadPredictable: MutableList<PredictableAction> = mutableListOf()

    internal fun execute() {
        mainThreadPredictable.forEach {
            if (it.performExpression()) {
                it.performAction()
            }
        }

        // The work list is read when this block runs, not when execute is called.
        postWork {
            workThreadPredictable.forEach {
                if (it.performExpression()) {
                    it.performAction()
                }
            }
        }
    }
}
