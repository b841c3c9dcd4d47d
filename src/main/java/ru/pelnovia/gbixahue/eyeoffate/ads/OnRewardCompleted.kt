/*
 * Callback that receives each Reward the controller emits.
 */
package ru.pelnovia.gbixahue.eyeoffate.ads

interface OnRewardCompleted {
    fun onRewardCompleted(reward:Reward)
}
