package ru.pelnovia.gbixahue.library.android

import android.content.res.Resources
import java.util.Locale

import androidx.core.os.ConfigurationCompat

import ru.pelnovia.gbixahue.library.android.preference.Key
import ru.pelnovia.gbixahue.library.android.preference.PreferenceRepository

/**
 * Gives the language the user chose in the settings, saved under [Key.USER_LANGUAGE].
 */
class LanguageSwitcher(private val prefRepo: PreferenceRepository) {

    /**
     * The saved language, or the locale of [res] while none is saved (or it is empty).
     */
    fun getLocale(res: Resources): Locale {
        val language = prefRepo.restore(Key.USER_LANGUAGE, "")
        if (language.isNotEmpty()) return Locale(language)
        return ConfigurationCompat.getLocales(res.configuration)[0]
    }
}
