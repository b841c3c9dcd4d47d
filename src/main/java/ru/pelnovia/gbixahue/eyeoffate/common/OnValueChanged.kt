/*
 * Generic callback invoked with the new value each time it changes.
 */
package ru.pelnovia.gbixahue.eyeoffate.common

interface OnValueChanged<T> {
    fun onValueChanged(value: T)
}
