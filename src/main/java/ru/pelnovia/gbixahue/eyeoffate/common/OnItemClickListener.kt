/*
 * Callback that receives a clicked item's value together with its position.
 */
package ru.pelnovia.gbixahue.eyeoffate.common

interface OnItemClickListener<T> {
    fun onItemClick(value: T, position: Int)
}
