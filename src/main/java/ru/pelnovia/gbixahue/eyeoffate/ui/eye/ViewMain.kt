/*
 * Contract the presenter uses to drive the main screen: it sizes and colours the answer text,
 * shows answers, progress and dialogs, and supplies the rewarded-ad id.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.eye

import ru.pelnovia.gbixahue.eyeoffate.common.ActivityHolder
import ru.pelnovia.gbixahue.eyeoffate.common.ContextHolder
import ru.pelnovia.gbixahue.eyeoffate.common.NotificationHandler
import ru.pelnovia.gbixahue.library.arch.mvp.view.MvpView

interface ViewMain : MvpView, ContextHolder, ActivityHolder, NotificationHandler {
  /**
   * Used as pixels for the first text size, before textSize is read back.
   */
  val height: Int

  val textSize: Float

  fun setShadowColor(selectedColor: Int)

  fun setReflectionColor(reflectionColor: Int)

  fun setTextColor(textColor: Int)

  fun setTextSize(unit: Int, size: Float)

  fun showProgress(show: Boolean)

  fun showAnswer(answer: String)

  fun showEnablePremiumDialog()

  fun showFreeAnswersDialog()

  fun showEarnedAnswers(count: Int)

  fun getCaRewardId(isDebug: Boolean): String
}
