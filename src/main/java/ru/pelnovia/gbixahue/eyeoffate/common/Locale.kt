/*
 * One shared LocaleManager instance used by callers across the app.
 */
package ru.pelnovia.gbixahue.eyeoffate.common

val localeManager: LocaleManager = LocaleManager()
