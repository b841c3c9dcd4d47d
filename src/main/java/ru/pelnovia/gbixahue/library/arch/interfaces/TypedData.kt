package ru.pelnovia.gbixahue.library.arch.interfaces

/**
 * Data tagged with a type, so one list can hold items of several kinds.
 */
interface TypedData<T> {
    val type: T
    val data: Any?
}
