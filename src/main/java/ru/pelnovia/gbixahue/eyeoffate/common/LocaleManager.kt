package ru.pelnovia.gbixahue.eyeoffate.common

import java.util.Locale
import ru.pelnovia.gbixahue.eyeoffate.EyeApplication

class LocaleManager {

    /**
     * Read on every access from the application's language switcher, so a language change shows up
     * at once.
     */
    val appLocale: Locale
        get() {
            val application = EyeApplication.instance
            val locale = application.languageSwitcher.getLocale((application.resources))
            return locale
        }

    /**
     * ISO language code of appLocale, for example "ru" or "en".
     */
    val appLanguage: String
        get() {
            val language = appLocale.language
            return language
        }
}
