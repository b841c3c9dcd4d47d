/*
 * Enum constants name the app's stored preferences, and each one serves as a PreferenceKey for the
 * preference repository.
 */
package ru.pelnovia.gbixahue.eyeoffate.common.preference

import ru.pelnovia.gbixahue.library.android.preference.PreferenceKey

enum class Key : PreferenceKey {
    LAST_LAUNCH,
    EYE_MODEL,
    AD_HIDE_PRIOR,
    SHOW_USER_GUIDE,
    ANSWERS_COUNT,
    ANSWERS_VERSION,
    UNLIMITED_ANSWERS_EXPIRE_DATE,
    TIME_OF_EARNED_ANSWERS_FROM_LAUNCHES
}
