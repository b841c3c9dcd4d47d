/*
 * Binds one reward row: it sets the title and button text from string resource ids and sends
 * button clicks to the listener with the row's RewardChoice and position.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.free_answers

import android.view.View
import android.widget.TextView
import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.eyeoffate.common.OnItemClickListener
import ru.pelnovia.gbixahue.library.android.widget.recycler.vh.RvBaseVH
import ru.pelnovia.gbixahue.library.extensions.views.enable
import ru.pelnovia.gbixahue.library.extensions.views.stringFrom

class RewardAnswerVH(
        view: View,
        private val clickListener: OnItemClickListener<RewardChoice>
) : RvBaseVH<RewardItemMetaModel>(view) {

    private val tvTitle: TextView = bindView(R.id.tv_title)
    private val btnReward: TextView = bindView(R.id.btn_get_reward)

    /**
     * Only the REWARD_DAILY row has its button passed to enable(false).
     */
    override fun bind(item: RewardItemMetaModel) {
        tvTitle.text = tvTitle.stringFrom(item.titleId)
        btnReward.apply {
            text = stringFrom(item.btnTitleId)
            setOnClickListener {
                // adapterPosition is read at click time, so it gives the row's current position,
                // or RecyclerView.NO_POSITION (-1) if the row has already been removed.
                clickListener.onItemClick(item.rewardChoice, adapterPosition)
            }
        }
        if (item.rewardChoice == RewardChoice.REWARD_DAILY) {
            btnReward.enable(false)
        }
    }
}
