/*
 * Keeps a time-limited premium state in preferences. activatePremium stores an expiry timestamp
 * seven days ahead. premiumIsActive reads it back, treats a missing value (-1) as inactive, and
 * compares now with the expiry through getTimeDiff on DAY_OF_YEAR.
 */
package ru.pelnovia.gbixahue.eyeoffate.repository

import java.util.Calendar

import ru.pelnovia.gbixahue.eyeoffate.common.preference.Key
import ru.pelnovia.gbixahue.library.android.preference.PreferenceRepository
import ru.pelnovia.gbixahue.library.utils.getTimeDiff

class PremiumStateController(private val prefRepo: PreferenceRepository) {

    fun premiumIsActive() : Boolean {
        val expireDate: Long = prefRepo.restore(Key.UNLIMITED_ANSWERS_EXPIRE_DATE, -1L)
        if (expireDate == -1L) {
            return false
        }

        val diff: Int = getTimeDiff(
            Calendar.DAY_OF_YEAR, System.currentTimeMillis(), expireDate
        )
        // An expired premium date is cleared from preferences
        if(diff < 0) {
            prefRepo.remove(Key.UNLIMITED_ANSWERS_EXPIRE_DATE)
        }
        // A diff of exactly zero still counts as active.
        return diff >= 0
    }

    fun activatePremium() {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        // Expiry is the current moment plus seven calendar days, so the time of day is kept.
        calendar.add(Calendar.DAY_OF_YEAR, 7)
        prefRepo.save(Key.UNLIMITED_ANSWERS_EXPIRE_DATE, calendar.timeInMillis)
    }
}
