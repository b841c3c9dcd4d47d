/*
 * Supplies R.layout.i_dlg_answers_rv as the row layout and wraps each row view in a
 * RewardAnswerVH. Every holder shares the click listener given to this adapter's constructor.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.free_answers

import android.view.View
import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.eyeoffate.common.OnItemClickListener
import ru.pelnovia.gbixahue.library.android.widget.recycler.RvBaseAdapter

class RvRewardAnswerAdapter(private val clickListener: OnItemClickListener<RewardChoice>) :
        RvBaseAdapter<RewardItemMetaModel, RewardAnswerVH>() {

    override fun getItemLayoutId() = R.layout.i_dlg_answers_rv

    override fun getViewHolder(itemView: View): RewardAnswerVH {
        return RewardAnswerVH(
                itemView,
                clickListener
        )
    }
}
