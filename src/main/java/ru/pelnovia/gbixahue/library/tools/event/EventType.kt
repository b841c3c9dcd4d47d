/*
 * Names an event kind; Event.toString prints this name as the type.
 */
package ru.pelnovia.gbixahue.library.tools.event

interface EventType {
    val name: String
}
