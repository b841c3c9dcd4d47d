/*
 * Adapter for answer rows that inflates i_answer_custom_rv and passes both listeners to every
 * AnswerVH it creates.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.rv

import android.view.View
import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.eyeoffate.model.AnswerModel
import ru.pelnovia.gbixahue.library.android.widget.recycler.RvBaseAdapter

class RvCustomAnswersAdapter(
    private val stateChangeListener: OnAnswerStateChanged,
    private val onItemDeleteListener: OnAnswerDeleteClickListener? = null
) : RvBaseAdapter<AnswerModel, AnswerVH>() {

    override fun getItemLayoutId() = R.layout.i_answer_custom_rv

    override fun getViewHolder(itemView: View): AnswerVH =
        AnswerVH(
            view = itemView,
            stateChangeListener = stateChangeListener,
            onItemDeleteListener = onItemDeleteListener
        )

    /**
     * Removes the item from the backing list first and then notifies that exact position, so only
     * that one row is animated out; the position must be within itemList's range.
     */
    fun removeFromPosition(position: Int) {
        itemList.removeAt(position)
        notifyItemRemoved(position)
    }
}
