package ru.pelnovia.gbixahue.library.android.widget.recycler.vh

import android.view.View

import ru.pelnovia.gbixahue.library.arch.interfaces.TypedData

/**
 * use this abstract VH to adapter, that operates with diff typed data.
 */
abstract class RvBaseTypedVH<D>(itemView: View, private val type: Int) :
    RvBaseVH<TypedData<Int>>(itemView) {

    @Suppress("UNCHECKED_CAST")
    override fun bind(item: TypedData<Int>) {
        // A mismatched type or null data leaves the holder unbound, and the cast to D is
        // unchecked.
        if (item.type == type) item.data?.let { bindTypedData(it as D) }
    }

    abstract fun bindTypedData(data: D)
}
