/*
 * Throwable whose message defaults to an empty string when omitted.
 */
package ru.pelnovia.gbixahue.library.arch

open class CommonException(message: String? = "") : Throwable(message)
