/*
 * Fills the reward list of the "more answers" dialog. initRewardRv finds the RecyclerView
 * R.id.rv_reward inside the given view and gives it a linear layout manager. It builds three fixed
 * rows (unlimited, rewarded ads, daily) and attaches an RvRewardAnswerAdapter, which passes each
 * button click to the caller's listener as that row's RewardChoice. The class keeps no state, so
 * only the companion function is used.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.free_answers

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.eyeoffate.common.OnItemClickListener

class MoreAnswersDialog {

    companion object {
        /**
         * Инициализация рецикл-вью
         */
        fun initRewardRv(view: View, onItemClickListener: OnItemClickListener<RewardChoice>) {
            // The view must contain rv_reward, because rv is used directly without a null check.
            view.findViewById<RecyclerView>(R.id.rv_reward).also { rv ->
                rv.layoutManager = LinearLayoutManager(view.context)
                // Safe for this list because its size is always three and never changes.
                rv.setHasFixedSize(true)
                // The order of the add calls is the order of the rows on screen.
                val itemsList = ArrayList<RewardItemMetaModel>().apply {
                    add(
                        RewardItemMetaModel(
                            R.string.answer_title_unlim,
                            R.string.answer_btn_unlim,
                            RewardChoice.UNLIMITED
                        )
                    )
                    add(
                        RewardItemMetaModel(
                            R.string.answer_title_reward_ads,
                            R.string.answer_btn_reward_ads,
                            RewardChoice.REWARD_ADS
                        )
                    )
                    add(
                        RewardItemMetaModel(
                            R.string.answer_title_reward_daily,
                            R.string.answer_btn_reward_daily,
                            RewardChoice.REWARD_DAILY
                        )
                    )
                }
                // The caller's click listener goes through the adapter to every row holder.
                RvRewardAnswerAdapter(onItemClickListener).also {
                    it.setItems(itemsList)
                    rv.adapter = it
                    it.notifyDataSetChanged()
                }
            }
        }

    }

}
