package ru.pelnovia.gbixahue.library.android.activity

/**
 * Receives the lifecycle of a [LifeCycleActivity]; every callback does nothing unless overridden.
 */
interface LifeCycleListener {
    fun activityStarted() {}

    fun activityResumed() {}

    fun activityOnPause() {}

    fun activityOnStop() {}

    fun activityOnDestroy() {}
}
