package ru.pelnovia.gbixahue.library.android.preference

/**
 * Preference keys of the library itself.
 */
enum class Key : PreferenceKey {
    LAST_LAUNCH,
    USER_LANGUAGE
}
