/*
 * Contract for the main screen presenter, joining the MVP lifecycle, reward-choice clicks and ad
 * reward callbacks with answer display, answer loading, colour generation and purchase.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.eye

import ru.pelnovia.gbixahue.eyeoffate.ads.OnRewardCompleted
import ru.pelnovia.gbixahue.eyeoffate.common.OnItemClickListener
import ru.pelnovia.gbixahue.eyeoffate.ui.free_answers.RewardChoice
import ru.pelnovia.gbixahue.library.arch.mvp.presenter.MvpPresenter

interface PresenterMain : MvpPresenter<ViewMain>, OnItemClickListener<RewardChoice>, OnRewardCompleted {
  fun getAnswer(default: String): Boolean

  fun downloadAnswers()

  fun generateColor(): Int

  fun purchase()
}
