/*
 * Callback contract that accepts a message as a string resource id or as plain text.
 */
package ru.pelnovia.gbixahue.eyeoffate.common

interface NotificationHandler {
    fun notify(messageResId: Int)
    fun notify(message: String)
}
