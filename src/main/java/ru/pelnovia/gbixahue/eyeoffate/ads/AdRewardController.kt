/*
 * Wraps a Google rewarded video ad and passes each SDK callback to one optional listener as a
 * Reward. initAds must run first. A show request made before the ad has loaded is remembered.
 * Loading then starts, and onRewardedVideoAdLoaded shows the ad once it is ready. The paused,
 * resumed and destroyView methods pass the host lifecycle through to the SDK.
 */
package ru.pelnovia.gbixahue.eyeoffate.ads

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import ru.pelnovia.gbixahue.eyeoffate.common.ContextHolder

class AdRewardController(private val caId:String, private val contextHolder: ContextHolder): RewardedVideoAdListener {

    /**
     * Set only by initAds; every other method, and isLoaded, throws if that has not run.
     */
    private lateinit var mRewardedVideoAd: RewardedVideoAd

    // Set when a show was requested before the ad finished loading
    private var showRewardScheduled = false

    val isLoaded get() = mRewardedVideoAd.isLoaded

    var rewardListener: OnRewardCompleted? =null

    fun initAds(){
        mRewardedVideoAd= MobileAds.getRewardedVideoAdInstance(contextHolder.context)
        mRewardedVideoAd.rewardedVideoAdListener=this
    }

    /**
     * Shows the ad at once if it is loaded. Otherwise it sets the scheduled flag and starts a
     * load, so the ad appears when loading finishes.
     */
    fun showRewardAds() {
        if (mRewardedVideoAd.isLoaded) {
            showRewardScheduled=false
            mRewardedVideoAd.show()
        } else {
            showRewardScheduled=true
            loadRewardedVideoAd() }
    }

    private fun loadRewardedVideoAd() {
        // Reports LOAD before asking the SDK, so a listener can show progress.
        rewardListener?.onRewardCompleted(Reward(RewardState.LOAD))
        mRewardedVideoAd.loadAd(caId, AdRequest.Builder().build())
    }

    override fun onRewarded(reward: RewardItem) {
        rewardListener?.onRewardCompleted(Reward(RewardState.REWARDED).apply {
            rewardItem = reward
        })
    }

    override fun onRewardedVideoAdLeftApplication() {
        rewardListener?.onRewardCompleted(Reward(RewardState.LEFT_APPLICATION))
    }

    override fun onRewardedVideoAdClosed() {
        rewardListener?.onRewardCompleted(Reward(RewardState.CLOSED))
    }

    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
        rewardListener?.onRewardCompleted(Reward(RewardState.FAILED_TO_LOAD,errorCode))
    }

    override fun onRewardedVideoAdLoaded() {
        rewardListener?.onRewardCompleted(Reward(RewardState.LOADED))
        // After a failed load the flag stays true, so the next successful load still shows the ad.
        if (showRewardScheduled) {
            showRewardAds()
        }
    }

    override fun onRewardedVideoAdOpened() {
        rewardListener?.onRewardCompleted(Reward(RewardState.OPENED))
    }

    override fun onRewardedVideoStarted() {
        rewardListener?.onRewardCompleted(Reward(RewardState.STARTED))
    }

    override fun onRewardedVideoCompleted() {
        rewardListener?.onRewardCompleted(Reward(RewardState.COMPLETED))
    }

    fun paused(){
        mRewardedVideoAd.pause(contextHolder.context)
    }

    fun resumed(){
        mRewardedVideoAd.resume(contextHolder.context)
    }

    fun destroyView(){
        mRewardedVideoAd.destroy(contextHolder.context)
    }
}
