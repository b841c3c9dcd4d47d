// Stand-in for Google Mobile Ads (play-services-ads 17.x, not served by Maven Central): the reward
// handed to RewardedVideoAdListener.onRewarded; the app reads none of its members.

package com.google.android.gms.ads.reward

class RewardItem internal constructor()
