/*
 * Activity base that attaches its navigator to the injected cicerone while resumed and turns back
 * presses into router exits. The navigator is set in onResume and removed in onPause, so
 * navigation commands reach this activity only between those calls. A back press goes first to the
 * fragment in mainContentLayout if it implements OnBackPressHandler.
 */
package ru.pelnovia.gbixahue.library.arch.components.activity

import javax.inject.Inject

import ru.pelnovia.gbixahue.library.R
import ru.pelnovia.gbixahue.library.android.activity.BaseActivity
import ru.pelnovia.gbixahue.library.arch.OnBackPressHandler
import ru.pelnovia.gbixahue.library.arch.routing.cicerone.Cicerone
import ru.pelnovia.gbixahue.library.arch.routing.cicerone.Navigator
import ru.pelnovia.gbixahue.library.arch.routing.cicerone.Router

/**
 * represents family class of Activity, which has router instance, which in this class used to execute
 * basic (common) routing actions.
 */
abstract class RouterActivity : BaseActivity() {

    @Inject
    internal lateinit var cicerone: Cicerone<Router>

    /**
     * Reading router before cicerone is injected throws, because the lateinit field is still
     * unset.
     */
    protected val router: Router by lazy { cicerone.getRouter() }

    protected abstract fun getNavigator(): Navigator

    override fun onResume() {
        super.onResume()
        cicerone.getNavigatorHolder().setNavigator(getNavigator())
    }

    override fun onPause() {
        cicerone.getNavigatorHolder().removeNavigator()
        super.onPause()
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.mainContentLayout)

        // With no fragment in the container the press is ignored, and super.onBackPressed is never
        // called.
        if (currentFragment != null) {

            if (currentFragment is OnBackPressHandler) {
                // Exits only when the fragment returns false, meaning it did not consume the
                // press.
                if (!currentFragment.onBackPressed()) {
                    cicerone.getRouter().exit()
                }
            } else {
                cicerone.getRouter().exit()
            }
        }
    }
}
