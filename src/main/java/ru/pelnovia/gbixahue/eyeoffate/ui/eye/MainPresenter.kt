/*
 * Drives the main answer screen: it loads the answer set through a worker, keeps a saved stock of
 * free answers, and shows a random translated answer with a sound and a recalculated text size.
 * Free answers come from launches and from rewarded ads through AdRewardController; a weekly
 * in-app purchase activates premium, and premium users spend no answers. attached must run before
 * any other call, because it creates the ad controller that onItemClick, paused, resumed and
 * destroyView use. A purchase runs as purchase, connect, connected, purchase(0), then onPurchase
 * or onError.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.eye

import android.graphics.Color
import android.util.DisplayMetrics
import android.util.TypedValue
import com.android.billingclient.api.BillingClient
import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.eyeoffate.ads.AdRewardController
import ru.pelnovia.gbixahue.eyeoffate.ads.Reward
import ru.pelnovia.gbixahue.eyeoffate.ads.RewardState
import ru.pelnovia.gbixahue.eyeoffate.billing.InAppListener
import ru.pelnovia.gbixahue.eyeoffate.billing.InAppPurchase
import ru.pelnovia.gbixahue.eyeoffate.common.localeManager
import ru.pelnovia.gbixahue.eyeoffate.common.preference.Key
import ru.pelnovia.gbixahue.eyeoffate.ins_worker.SequenceInspector
import ru.pelnovia.gbixahue.eyeoffate.ins_worker.Worker
import ru.pelnovia.gbixahue.eyeoffate.media.FxPlayer
import ru.pelnovia.gbixahue.eyeoffate.repository.PremiumStateController
import ru.pelnovia.gbixahue.eyeoffate.repository.RepositoryAnswers
import ru.pelnovia.gbixahue.eyeoffate.ui.free_answers.RewardChoice
import ru.pelnovia.gbixahue.library.android.preference.PreferenceRepository
import ru.pelnovia.gbixahue.library.arch.mvp.presenter.BaseMvpPresenter
import ru.pelnovia.gbixahue.library.extensions.randomRange
import ru.pelnovia.gbixahue.library.hidden_singleton.handler.postUI
import ru.pelnovia.gbixahue.library.tools.analysis.ATrack
import ru.pelnovia.gbixahue.library.tools.analysis.event.TrackerEvent
import ru.pelnovia.gbixahue.library.utils.getTimeDiff

class MainPresenter(
        private val answersRepository: RepositoryAnswers,
        private val displayMetrics: DisplayMetrics,
        private val fxPlayer: FxPlayer,
        private val premiumState: PremiumStateController,
        private val prefRepo: PreferenceRepository
) : BaseMvpPresenter<ViewMain>(), PresenterMain, InAppListener {

  /**
   * Created anew on each attached call; lateinit, so the lifecycle and click methods that use it
   * fail unless attached has run first.
   */
  private lateinit var adRewardController: AdRewardController
  /**
   * Set only in afterWorkDone, so later downloadAnswers calls just re-run initAnswersCounter.
   */
  private var answersLoaded = false
  private var inAppPurchase: InAppPurchase? = null
  /**
   * In-memory copy of Key.ANSWERS_COUNT; updateAnswersCount changes and saves both together.
   */
  private var leftAnswersCount = 0
  private var middleSizeOfText = 0f
  private val listOfTextSizes = sortedSetOf<Float>()
  /**
   * Starts at construction time, so an answer is accepted only from 700 ms after the presenter is
   * created.
   */
  private var timeOfLastAnswer: Long = System.currentTimeMillis()
  /**
   * -1 means no previous pick, so the first pickIndex call never retries.
   */
  private var lastRandomIndex = -1

  override fun attached(view: ViewMain) {
    super.attached(view)
    adRewardController =
        AdRewardController(
            view.getCaRewardId(false),
            view
        )
    // The listener is set before initAds so that load and reward results reach onRewardCompleted.
    adRewardController.rewardListener = this
    adRewardController.initAds()
  }

  override fun downloadAnswers() {
    if (answersLoaded) {
      initAnswersCounter()
      return
    }
    view?.run {
      // If the repository is not a Worker, the method returns with no progress shown and nothing
      // loaded.
      val worker = answersRepository as? Worker
          ?: return
      showProgress(true)
      SequenceInspector().apply {
        addWorker(worker)
        afterWorkDone = {
          answersLoaded = true
          initAnswersCounter()
          this@MainPresenter.view?.showProgress(false)
        }
      }.forceToWork()
    }
  }

  private fun initAnswersCounter() {
    // The saved time defaults to now, so on the first run both times match: the time is saved and
    // 30 answers are granted. Later runs add nothing while getTimeDiff with 6 gives 0; otherwise
    // they reset the time and add 3.
    leftAnswersCount = prefRepo.restore(Key.ANSWERS_COUNT, 0)
    val currentTime = System.currentTimeMillis()
    val previousTime =
        prefRepo.restore(Key.TIME_OF_EARNED_ANSWERS_FROM_LAUNCHES, currentTime)
    if (currentTime == previousTime) {
      prefRepo.save(Key.TIME_OF_EARNED_ANSWERS_FROM_LAUNCHES, currentTime)
      updateAnswersCount(30)
      return
    }
    if (getTimeDiff(6, previousTime, currentTime) == 0) {
      return
    }
    prefRepo.save(Key.TIME_OF_EARNED_ANSWERS_FROM_LAUNCHES, currentTime)
    updateAnswersCount(3)
  }

  override fun getAnswer(default: String): Boolean {
    // The throttle check comes first, so rapid taps neither spend answers nor show anything.
    if (!isTimeToNewAnswer()) {
      return false
    }
    view?.run {
      if (!premiumState.premiumIsActive()) {
        // A non-premium user spends one answer per request, with no notice; at zero or below, the
        // free-answers dialog opens instead.
        if (leftAnswersCount <= 0) {
          this@MainPresenter.view?.showFreeAnswersDialog()
          return false
        }
        updateAnswersCount(-1, false)
      }

      val answers = answersRepository.getEnabledAnswers()
      // With fewer than 3 enabled answers, or with no translation for appLanguage further down,
      // the default text is shown and false returned; true means a translated answer was shown.
      if (answers.isEmpty() || answers.size < 3) {
        showAnswer(default)
        return false
      }

      // pick a random index that differs from the previous one
      fun pickIndex(i: Int): Int = randomRange(0, i)
          .let {
            // Retries recursively until the index differs from the last one shown, so the same
            // answer never appears twice in a row.
            if (it == lastRandomIndex) {
              pickIndex(i)
            } else {
              it
            }
          }

      lastRandomIndex = pickIndex(answers.size)
      answers[lastRandomIndex]
          .translations[localeManager.appLanguage]
          ?.also { answer ->
            showAnswer(answer)
            fxPlayer.play()
            // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so the text is
            // first sized to the view height in pixels; the size the view then reports feeds the
            // running average.
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                height.toFloat(),
                displayMetrics
            )
            setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
            textSize.also {
              middleSizeOfText = calculateMiddleSizeOfText(it)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, middleSizeOfText)
            return true
          }
          ?: run {
            showAnswer(default)
            return false
          }
    }
    return false
  }

  override fun generateColor(): Int {
    val color =
        Color.argb(255, randomRange(20, 255), randomRange(20, 255), randomRange(20, 255))
    val hsv = FloatArray(3)
    Color.colorToHSV(color, hsv)
    // Value is forced to 1.0, so the hue and saturation of the random channels stay and the colour
    // is always at full brightness.
    hsv[2] = 1.0f
    return Color.HSVToColor(hsv)
  }

  /** average of the smallest and the largest text sizes seen so far */
  private fun calculateMiddleSizeOfText(size: Float): Float {
    /* add new size to list and recalculate size of text  */
    listOfTextSizes.add(size)
    // Example: sizes 40 then 60 give 50; a later 50 makes the set {40, 50, 60} and still gives 50,
    // and a repeated 60 adds nothing.
    return if (listOfTextSizes.size == 1) {
      size
    } else {
      (listOfTextSizes.first() + listOfTextSizes.last()) / 2
    }
  }

  private fun isTimeToNewAnswer(): Boolean {
    val curTime = System.currentTimeMillis()
    // Example: last answer at 1000 ms and a call at 1500 give 500 < 700, so the call returns false
    // and the saved time stays; a call at 1700 passes and becomes the new reference.
    if (curTime != timeOfLastAnswer && curTime - timeOfLastAnswer >= 700) {
      timeOfLastAnswer = curTime
      return true
    }
    return false
  }

  override fun onItemClick(value: RewardChoice, position: Int) {
    when (value) {
      RewardChoice.UNLIMITED -> {
        purchase()
      }
      RewardChoice.REWARD_ADS -> {
        // Progress shows only while the ad is not yet loaded; onRewardCompleted hides it on
        // LOADED, on FAILED_TO_LOAD or on an error.
        if (!adRewardController.isLoaded) {
          view?.showProgress(true)
        }
        adRewardController.showRewardAds()
      }
      RewardChoice.REWARD_DAILY -> {
      }
    }
  }

  override fun purchase() {
    view?.showProgress(true)
    // Needs an attached view for its activity; the billing client connects first, and connected
    // then starts the purchase.
    inAppPurchase = InAppPurchase(
        view!!.activity,
        mutableListOf("unlimited.week"),
        this
    )
        .also { it.connect() }
  }

  override fun onRewardCompleted(reward: Reward) {
    if (reward.hasError) {
      view?.showProgress(false)
      view?.notify(R.string.answer_error_ads_loading_failed)
      ATrack.send(
          TrackerEvent("Error", "AdsReward")
              .withValues(
                  "errorCode", reward.errorCode.toString()
              )
      )
      return
    }
    // Only REWARDED grants answers, 10 per reward, with the delayed notice.
    when (reward.rewardState!!) {
      RewardState.FAILED_TO_LOAD -> {
        view?.showProgress(false)
      }
      RewardState.LOADED -> {
        view?.showProgress(false)
      }
      RewardState.REWARDED -> {
        updateAnswersCount(10)
      }
      else -> {
      }
    }
  }

  private fun updateAnswersCount(count: Int, notify: Boolean = true) {
    if (notify) {
      // The notice is posted with a 500 delay, but the count is added and saved at once.
      postUI(500) {
        view?.showEarnedAnswers(count)
      }
    }
    leftAnswersCount += count
    prefRepo.save(Key.ANSWERS_COUNT, leftAnswersCount)
  }

  override fun paused() {
    super.paused()
    adRewardController.paused()
  }

  override fun resumed() {
    super.resumed()
    adRewardController.resumed()
  }

  override fun destroyView() {
    // Billing is disconnected before the base teardown, and the ad controller is released after
    // it.
    inAppPurchase?.run { disconnect() }
    super.destroyView()
    adRewardController.destroyView()
  }

  override fun onPurchase(skuId: String) {
    when (skuId) {
      "unlimited.week" -> {
        // Only this SKU activates premium, after which getAnswer stops spending answers.
        premiumState.activatePremium()
      }
    }
  }

  override fun onError(billingError: Int) {
    view?.showProgress(false)
    when (billingError) {
      // A user cancel only hides progress; other codes map to a message, and unknown codes use
      // err_billing_unknown.
      BillingClient.BillingResponse.USER_CANCELED -> {
        return
      }
    }
    view?.run {
      notify(
          when (billingError) {
            BillingClient.BillingResponse.BILLING_UNAVAILABLE -> {
              R.string.err_billing_billing_unavailable
            }
            BillingClient.BillingResponse.SERVICE_UNAVAILABLE -> {
              R.string.err_billing_service_unavailable
            }
            BillingClient.BillingResponse.ERROR -> {
              R.string.err_billing_error
            }
            BillingClient.BillingResponse.SERVICE_TIMEOUT -> {
              R.string.err_billing_service_timeout
            }
            else -> {
              R.string.err_billing_unknown
            }
          }
      )
    }
  }

  override fun connected() {
    view?.showProgress(false)
    // Runs once connect succeeds: it hides progress and starts the purchase on the saved
    // InAppPurchase with argument 0.
    inAppPurchase?.purchase(0)
  }

  override fun disconnected() {
  }
}
