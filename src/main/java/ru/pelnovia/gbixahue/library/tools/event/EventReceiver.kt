/*
 * Accepts events whose data type is any Parcelable type.
 */
package ru.pelnovia.gbixahue.library.tools.event

import android.os.Parcelable

interface EventReceiver {
    fun <D : Parcelable> onEvent(event: Event<D>)
}
