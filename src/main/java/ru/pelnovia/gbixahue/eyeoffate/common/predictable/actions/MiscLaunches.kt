/*
 * Runs on every check because its condition is always true: it records the current time in
 * milliseconds under LAST_LAUNCH and initializes the mobile ads SDK with the app id from
 * resources.
 */
package ru.pelnovia.gbixahue.eyeoffate.common.predictable.actions

import com.google.android.gms.ads.MobileAds

import ru.pelnovia.gbixahue.eyeoffate.EyeApplication
import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.library.android.preference.Key
import ru.pelnovia.gbixahue.library.tools.predictable.PredictableAction

class MiscLaunches(private val appContext: EyeApplication) : PredictableAction {

    override fun performAction() {
        appContext.prefRepo.save(Key.LAST_LAUNCH, System.currentTimeMillis())
        MobileAds.initialize(appContext, appContext.getString(R.string.ads_app_id))
    }

    override fun performExpression() = true
}
