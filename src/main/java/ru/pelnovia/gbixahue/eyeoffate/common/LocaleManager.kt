/*
 * Reports the app's current locale and its language code by asking the application's language
 * switcher on every read, with nothing cached.
 */
package ru.pelnovia.gbixahue.eyeoffate.common

import java.util.Locale
import ru.pelnovia.gbixahue.eyeoffate.EyeApplication

class LocaleManager {

    val appLocale: Locale
        get() {
            val application = EyeApplication.instance
            return application.languageSwitcher.getLocale(application.resources)
        }

    val appLanguage: String
        get() = appLocale.language
}
