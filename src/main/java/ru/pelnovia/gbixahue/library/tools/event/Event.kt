/*
 * Holds an event type with optional data; a null response prints as empty.
 */
package ru.pelnovia.gbixahue.library.tools.event

class Event<D>(
        val type: EventType,
        val data: D?) {
    override fun toString(): String {
        return "type: ${type.name}, " +
                "response: ${data?.toString() ?: ""}"
    }
}
