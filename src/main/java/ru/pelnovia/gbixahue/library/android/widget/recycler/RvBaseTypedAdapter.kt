/*
 * Adapter for mixed TypedData items whose type value becomes each position's view type; subclasses
 * must create holders for each type.
 */
package ru.pelnovia.gbixahue.library.android.widget.recycler

import androidx.recyclerview.widget.RecyclerView

import ru.pelnovia.gbixahue.library.android.widget.recycler.vh.RvBaseTypedVH
import ru.pelnovia.gbixahue.library.arch.interfaces.TypedData

abstract class RvBaseTypedAdapter<VH : RvBaseTypedVH<TypedData<Int>>> : RecyclerView.Adapter<VH>() {

    protected var itemList: List<TypedData<Int>> = listOf()

    fun setItems(elements: List<TypedData<Int>>) {
        // Keeps the given list reference rather than copying it, and sends no notify call.
        itemList = elements
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(itemList[position])
    }

    override fun getItemViewType(position: Int): Int {
        return itemList[position].type
    }

    override fun getItemCount() = itemList.size
}
