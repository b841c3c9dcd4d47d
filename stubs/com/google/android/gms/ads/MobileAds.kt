// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads 17.x, not served by
// Maven Central): the entry point of the old rewarded video API, with only the calls the app
// makes. No ad network is reached.

package com.google.android.gms.ads

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.reward.RewardedVideoAd

object MobileAds {

    private const val TAG = "MobileAds"

    /** There is nothing to set up: it only logs the application id. Any thread may call it. */
    @JvmStatic
    fun initialize(context: Context, appId: String) {
        Log.i(TAG, "initialize: $appId")
    }

    /** A new rewarded video ad, with nothing loaded yet. */
    @JvmStatic
    fun getRewardedVideoAdInstance(context: Context): RewardedVideoAd = RewardedVideoAd()
}
