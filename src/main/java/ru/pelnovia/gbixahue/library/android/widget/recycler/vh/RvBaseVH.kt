/*
 * Base view holder binding one item of type D, with an unchecked-cast lookup of child views by id.
 */
package ru.pelnovia.gbixahue.library.android.widget.recycler.vh

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class RvBaseVH<D>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: D)

    @Suppress("UNCHECKED_CAST")
    protected fun <V> bindView(id: Int): V = itemView.findViewById<View>(id) as V
}
