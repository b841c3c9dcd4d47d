/*
 * RecyclerView adapter over a mutable list: holders are inflated from the subclass layout id and
 * wrapped by getViewHolder, and binding hands the item at a position to the holder's bind.
 */
package ru.pelnovia.gbixahue.library.android.widget.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.pelnovia.gbixahue.library.android.widget.recycler.vh.RvBaseVH

abstract class RvBaseAdapter<D, VH : RvBaseVH<D>> : RecyclerView.Adapter<VH>() {

    protected var itemList: MutableList<D> = mutableListOf()

    protected abstract fun getItemLayoutId(): Int

    protected abstract fun getViewHolder(itemView: View): VH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(getItemLayoutId(), parent, false)
        return getViewHolder(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(itemList[position])
    }

    override fun getItemCount() = itemList.size

    fun setItems(elements: List<D>) {
        // Replaces the contents in place and makes no notify call.
        itemList.clear()
        itemList.addAll(elements)
    }

    fun addItem(item: D) {
        itemList.add(item)
        // The new item sits at the last index, e.g. growing from 3 to 4 items notifies position 3.
        notifyItemInserted(itemList.size - 1)
    }

    fun removeItem(item: D) {
        // Matches by equals and removes only the first match, e.g. a from [a, b, a] clears index
        // 0.
        val index = itemList.indexOf(item)
        if (index != -1) {
            itemList.removeAt(index)
            notifyItemRemoved(index)
        }
    }
}
