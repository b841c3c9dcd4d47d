/*
 * Takes the shared preference repository from the application and relays each lifecycle step to
 * registered LifeCycleListeners. Listeners hear start and resume after the superclass call, but
 * pause, stop and destroy before it. All listeners are dropped on destroy.
 */
package ru.pelnovia.gbixahue.eyeoffate.common

import ru.pelnovia.gbixahue.eyeoffate.EyeApplication
import ru.pelnovia.gbixahue.library.android.activity.LifeCycleActivity
import ru.pelnovia.gbixahue.library.android.activity.LifeCycleListener
import ru.pelnovia.gbixahue.library.android.preference.PreferenceRepository
import ru.pelnovia.gbixahue.library.arch.mvp.view.BaseMvpActivity

abstract class BaseAppActivity : BaseMvpActivity(), LifeCycleActivity {

    protected val prefRepo: PreferenceRepository = EyeApplication.instance.prefRepo

    /**
     * Kept in insertion order; a listener added twice is called twice, and remove drops only one
     * occurrence.
     */
    private val lifecycleListeners = mutableListOf<LifeCycleListener>()

    override fun addLifeCycleListener(listener: LifeCycleListener) {
        lifecycleListeners.add(listener)
    }

    override fun removeLifeCycleListener(listener: LifeCycleListener) {
        lifecycleListeners.remove(listener)
    }

    override fun onStart() {
        super.onStart()
        lifecycleListeners.forEach { it.activityStarted() }
    }

    override fun onResume() {
        super.onResume()
        lifecycleListeners.forEach { it.activityResumed() }
    }

    override fun onPause() {
        lifecycleListeners.forEach { it.activityOnPause() }
        super.onPause()
    }

    override fun onStop() {
        lifecycleListeners.forEach { it.activityOnStop() }
        super.onStop()
    }

    override fun onDestroy() {
        lifecycleListeners.forEach { it.activityOnDestroy() }
        // Cleared after the destroy callbacks so no listener is retained past this activity.
        lifecycleListeners.clear()
        super.onDestroy()
    }
}
