package ru.pelnovia.gbixahue.library.android.activity

/**
 * An activity that forwards its lifecycle to the listeners added here.
 */
interface LifeCycleActivity {
    fun addLifeCycleListener(listener: LifeCycleListener)

    fun removeLifeCycleListener(listener: LifeCycleListener)
}
