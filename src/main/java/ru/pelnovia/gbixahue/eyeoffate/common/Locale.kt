package ru.pelnovia.gbixahue.eyeoffate.common

/**
 * One shared LocaleManager for the whole process.
 */
val sLocaleManager: LocaleManager = LocaleManager()

val localeManager: LocaleManager
    get() = sLocaleManager
