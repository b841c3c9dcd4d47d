/*
 * One rewarded-ad event: its state, error code and granted item.
 */
package ru.pelnovia.gbixahue.eyeoffate.ads

import com.google.android.gms.ads.reward.RewardItem

class Reward(
        val rewardState:RewardState,
        var errorCode:Int=-1
        ){
    var rewardItem: RewardItem?=null
    /**
     * Computed once at construction; -1 means no error.
     */
    var hasError=errorCode!=-1
}
