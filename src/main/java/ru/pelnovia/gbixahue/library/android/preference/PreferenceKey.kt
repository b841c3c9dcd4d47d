package ru.pelnovia.gbixahue.library.android.preference

/**
 * A key of a value in [PreferenceRepository]. Values are stored under [name], so keys of different
 * enums with the same name address the same value.
 */
interface PreferenceKey {
    val name: String
}
