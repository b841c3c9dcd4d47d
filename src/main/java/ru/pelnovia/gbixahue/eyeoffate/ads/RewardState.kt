/*
 * Stages of the rewarded-ad flow that the controller reports.
 */
package ru.pelnovia.gbixahue.eyeoffate.ads

enum class RewardState {
    LOAD,FAILED_TO_LOAD,LOADED,LEFT_APPLICATION,OPENED,STARTED,CLOSED,COMPLETED,REWARDED
}
