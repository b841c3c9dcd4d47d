// Stand-in for Google Mobile Ads (play-services-ads 17.x, not served by Maven Central): a rewarded
// video ad of the old API that loads at once and, when shown, plays through at once, so the user
// always earns the reward. Every listener call runs on the main thread.

package com.google.android.gms.ads.reward

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest

class RewardedVideoAd internal constructor() {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var destroyed = false

    var rewardedVideoAdListener: RewardedVideoAdListener? = null

    /** True from the load until the ad is shown; an ad is shown once. */
    @Volatile
    var isLoaded: Boolean = false
        private set

    /** Posts the load to the main thread, where the ad becomes loaded and the listener is told. */
    fun loadAd(adUnitId: String, request: AdRequest) {
        mainHandler.post {
            if (destroyed) return@post
            isLoaded = true
            rewardedVideoAdListener?.onRewardedVideoAdLoaded()
        }
    }

    /**
     * Does nothing unless an ad is loaded. Otherwise the ad is used up and, on the main thread,
     * the listener hears opened, started, completed, rewarded and closed, in that order.
     */
    fun show() {
        if (!isLoaded) return
        isLoaded = false
        mainHandler.post {
            if (destroyed) return@post
            rewardedVideoAdListener?.onRewardedVideoAdOpened()
            rewardedVideoAdListener?.onRewardedVideoStarted()
            rewardedVideoAdListener?.onRewardedVideoCompleted()
            rewardedVideoAdListener?.onRewarded(RewardItem())
            rewardedVideoAdListener?.onRewardedVideoAdClosed()
        }
    }

    /** There is no video playing to pause. */
    fun pause(context: Context) {
    }

    /** There is no video to resume. */
    fun resume(context: Context) {
    }

    /** Drops the loaded ad and the listener; nothing more is reported. */
    fun destroy(context: Context) {
        destroyed = true
        isLoaded = false
        rewardedVideoAdListener = null
        mainHandler.removeCallbacksAndMessages(null)
    }
}
