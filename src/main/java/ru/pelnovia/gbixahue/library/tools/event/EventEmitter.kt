/*
 * Keeps receivers in the implementer's list. getListOfReceivers must return the same stored list,
 * or added receivers are lost. Duplicates are kept.
 */
package ru.pelnovia.gbixahue.library.tools.event

interface EventEmitter {
    fun getListOfReceivers(): MutableList<EventReceiver>

    fun addEventReceiver(receiver: EventReceiver) {
        getListOfReceivers().add(receiver)
    }

    fun removeEventReceiver(receiver: EventReceiver) {
        getListOfReceivers().remove(receiver)
    }
}
