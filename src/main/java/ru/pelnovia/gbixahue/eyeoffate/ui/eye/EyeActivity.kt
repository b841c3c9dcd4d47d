/*
 * Runs the main answer screen: it builds a MainPresenter, restores the saved EyeModel, and routes
 * button taps and strong shakes to the presenter's getAnswer. It also implements ViewMain, so the
 * presenter can push answers, text styling, dialogs, progress and toasts back. Eye tint changes
 * are animated from eyeModel.color to a target, and the model's color is overwritten as soon as
 * each animation starts. Because mainPresenter is lateinit, initComponent must have run before
 * onCreate reaches downloadAnswers.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.eye

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils

import kotlinx.android.synthetic.main.a_main.*

import ru.pelnovia.gbixahue.eyeoffate.EyeApplication
import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.eyeoffate.common.BaseEyeActivity
import ru.pelnovia.gbixahue.eyeoffate.common.DialogController
import ru.pelnovia.gbixahue.eyeoffate.common.InfinityProgressDialog
import ru.pelnovia.gbixahue.eyeoffate.common.OnItemClickListener
import ru.pelnovia.gbixahue.eyeoffate.common.Repeatable
import ru.pelnovia.gbixahue.eyeoffate.common.animation.animateClick
import ru.pelnovia.gbixahue.eyeoffate.common.animation.animateFadeInOut
import ru.pelnovia.gbixahue.eyeoffate.common.predictable.actions.UserGuideAction
import ru.pelnovia.gbixahue.eyeoffate.common.preference.Key
import ru.pelnovia.gbixahue.eyeoffate.common.tools.ShareMe
import ru.pelnovia.gbixahue.eyeoffate.media.FxPlayer
import ru.pelnovia.gbixahue.eyeoffate.model.EyeModel
import ru.pelnovia.gbixahue.eyeoffate.ui.eye.accelerometer.AccelerometerListener
import ru.pelnovia.gbixahue.eyeoffate.ui.eye.accelerometer.AccelerometerManager
import ru.pelnovia.gbixahue.eyeoffate.ui.eye.color_picker.ColorPicker
import ru.pelnovia.gbixahue.eyeoffate.ui.eye.color_picker.OnColorPickerListener
import ru.pelnovia.gbixahue.eyeoffate.ui.free_answers.MoreAnswersDialog
import ru.pelnovia.gbixahue.eyeoffate.ui.free_answers.RewardChoice
import ru.pelnovia.gbixahue.eyeoffate.ui.options_selector.OptionsPopup
import ru.pelnovia.gbixahue.eyeoffate.widget.EyeShimmerTextView
import ru.pelnovia.gbixahue.library.arch.mvp.presenter.MvpPresenter
import ru.pelnovia.gbixahue.library.arch.mvp.view.MvpView
import ru.pelnovia.gbixahue.library.extensions.components.isLandscape
import ru.pelnovia.gbixahue.library.extensions.components.isTablet
import ru.pelnovia.gbixahue.library.extensions.components.stringFrom
import ru.pelnovia.gbixahue.library.extensions.components.toast
import ru.pelnovia.gbixahue.library.hidden_singleton.handler.postUI
import ru.pelnovia.gbixahue.library.tools.analysis.ATrack
import ru.pelnovia.gbixahue.library.tools.analysis.event.TrackerEvent

class EyeActivity : BaseEyeActivity(), ViewMain, AccelerometerListener, OnColorPickerListener {

    private val SHIMMER_DURATION = 2800L
    /**
     * Lazy, so the synthetic answerTextView is not looked up when the activity object is
     * constructed; the first access is in setupLifecycleListeners.
     */
    private val shimmer by lazy {
        EyeShimmerTextView(answerTextView).apply { setDuration(SHIMMER_DURATION) }
    }

    private lateinit var mainPresenter: PresenterMain

    /**
     * Each dialog has its own controller, so showing or dismissing one leaves the others
     * untouched.
     */
    private val progressDController = DialogController()
    private val freeAnswersDController = DialogController()
    private val enablePremiumDController = DialogController()
    private lateinit var eyeModel: EyeModel

    /**
     * Unchecked cast of the presenter to the generic MvpPresenter type the base class asks for.
     */
    override fun getMvpPresenter(): MvpPresenter<in MvpView>? {
        return mainPresenter as MvpPresenter<in MvpView>
    }

    override fun initComponent() {
        fxPlayer = FxPlayer(this)
        mainPresenter = MainPresenter(
                answersRepository = EyeApplication.answersRepository,
                displayMetrics = resources.displayMetrics,
                fxPlayer = fxPlayer,
                premiumState = EyeApplication.premiumStateController,
                prefRepo = prefRepo)
    }

    override val context: Context get() = this

    override val activity: Activity get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setupViews, which reads eyeModel.color and autoChangeColor; EyeModel()
        // is passed as the default for restore.
        eyeModel = prefRepo.restore(Key.EYE_MODEL, EyeModel())

        setupViews()
        // Start and target are both eyeModel.color here, so this only applies the tint filter to
        // the eye, with no visible color shift.
        animateColorChanges(eyeModel.color, eyeModel.changeColorDuration)
        setupLifecycleListeners()
        showUserGuide()

        sendOpenScreenEvent("Eye", mutableMapOf())

        mainPresenter.downloadAnswers()
    }

    override fun sendOpenScreenEvent(screenName: String, values: MutableMap<String, String>) {
        // Adds one device/orientation pair; for example, a tablet in landscape sends "Tablet" ->
        // "Landscape".
        values[if (isTablet()) "Tablet" else "Phone"] = if (isLandscape()) "Landscape" else "Portrait"
        super.sendOpenScreenEvent(screenName, values)
    }

    private fun setupViews() {
        val colorPicker = ColorPicker().apply { setOnSelectedColorListener(this@EyeActivity) }

        // The picker is seeded with the current color and the auto-change flag; its result comes
        // back through onDialogPrompted.
        eyeView.setOnClickListener {
            colorPicker.chooseColor(this@EyeActivity, eyeModel.color, eyeModel.autoChangeColor)
            tracker.send(TrackerEvent("Dialog", "Change eye color"))
        }

        btnShowAnswer.setOnClickListener {
            animateClick(btnShowAnswer)
            // Recoloring and tracking happen only when getAnswer returns true; the
            // not-enough-answers text is handed to the presenter with each request.
            if (mainPresenter.getAnswer(getNotEnoughAnswer())) {
                // With auto-change on, each answer fades the eye to a presenter-generated color
                // over 1200 ms.
                if (eyeModel.autoChangeColor) animateColorChanges(mainPresenter.generateColor(), 1200L)
                tracker.send(TrackerEvent("Event", "Get answer").withValues("Type", "Button click"))
            }
        }

        btnOptions.setOnClickListener {
            animateClick(btnOptions)
            showOptionsMenu(it)
            tracker.send(TrackerEvent("Event", "Show menu options"))
        }

        btnShare.setOnClickListener {
            tracker.send(TrackerEvent("Event", "Share"))
            ShareMe(getString(R.string.share_message)).share(this)
        }

        progressDController.set(InfinityProgressDialog(this))

        setShadowColor(eyeModel.color)
    }

    private fun getNotEnoughAnswer() = stringFrom(R.string.answer_not_enough)

    private fun setupLifecycleListeners() {
        addLifeCycleListener(shimmer)
        addLifeCycleListener(AccelerometerManager(this, this))
        // These repeating animations are registered like the shimmer and accelerometer, so they
        // run under the activity's lifecycle callbacks.
        addLifeCycleListener(Repeatable(40000L).setRepeatableAction { btnShare.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake)) })
        addLifeCycleListener(Repeatable(20000L, 40000L).setRepeatableAction { animateFadeInOut(answerTextView); animateFadeInOut(eyeView) })
    }

    private fun showUserGuide() {
        // Runs after a 500 ms delay, and the guide action is performed only when performExpression
        // returns true.
        postUI(500L) {
            val action = UserGuideAction(this, prefRepo)
            if (action.performExpression()) action.performAction()
        }
    }

    private fun showOptionsMenu(v: View) {
        val menu = OptionsPopup(this, v)
        menu.setActions(OptionsPopup.getActions(this))
        // The more-answers menu item opens the enable-premium dialog, and it is tracked as "Enable
        // premium".
        menu.addAction(R.id.menu_more_answers) {
            ATrack.send(TrackerEvent("Event", "Options menu").withValues("Click", "Enable premium"))
            showEnablePremiumDialog()
        }
        menu.show()
    }

    /**
     * Raw acceleration is ignored; only onShake triggers behaviour.
     */
    override fun onAccelerationChanged(x: Float, y: Float, z: Float) {}

    override fun onShake(force: Float) {
        // Shakes above 18 request an answer: a force of 20 asks for one, while 15 is ignored.
        if (force > 18) {
            if (mainPresenter.getAnswer(getNotEnoughAnswer()))
                tracker.send(TrackerEvent("Event", "Get answer").withValues("Type", "Shake"))
        }
    }

    override fun onDialogPrompted(selectedColor: Int, isEnabled: Boolean) {
        // With auto-change on, the picked color is not applied, since answers recolor the eye
        // instead; the text shadow still takes the picked color.
        if (!isEnabled) animateColorChanges(selectedColor, eyeModel.changeColorDuration)

        if (eyeModel.autoChangeColor != isEnabled) {
            eyeModel = eyeModel.copy(autoChangeColor = isEnabled)
            tracker.send(TrackerEvent("Options", "Auto change color of Eye").withValues("State", isEnabled))
        }
        setShadowColor(selectedColor)
        // Saved on every prompt, even when nothing changed; when auto-change is off,
        // eyeModel.color already holds the picked color from animateColorChanges.
        prefRepo.save(Key.EYE_MODEL, eyeModel)
    }

    /**
     * Adds white to the eye first, then multiplies each animated ARGB value over it every frame.
     */
    private fun animateColorChanges(color: Int, duration: Long) {
        //makeup eye white for better results
        eyeView.setColorFilter(Color.WHITE, PorterDuff.Mode.ADD)

        // ArgbEvaluator blends channel by channel from the old model color to the target, for
        // example red toward blue over the given duration.
        val colorAnimation = ValueAnimator
                .ofObject(ArgbEvaluator(), eyeModel.color, color)
                .apply {
                    this.duration = duration
                    addUpdateListener { animator ->
                        eyeView.colorFilter = PorterDuffColorFilter(Color.argb(100, 255, 255, 255), PorterDuff.Mode.MULTIPLY)
                        eyeView.setColorFilter(animator.animatedValue as Int, PorterDuff.Mode.MULTIPLY)
                    }
                }
        colorAnimation.start()
        // This assignment must stay after ofObject, which reads eyeModel.color as the animation's
        // start value.
        eyeModel.color = color
    }

    override fun showAnswer(answer: String) {
        answerTextView.text = answer
        answerTextView.startAnimation(AnimationUtils.loadAnimation(answerTextView.context, R.anim.show_answer))
    }

    /**
     * Exposes answerTextView's measured height and its text size in pixels, as
     * TextView.getTextSize returns it, through ViewMain.
     */
    override val height: Int get() = answerTextView.height

    override fun setTextSize(unit: Int, size: Float) = answerTextView.setTextSize(unit, size)

    override val textSize: Float get() = answerTextView.textSize

    override fun setTextColor(textColor: Int) {
        answerTextView.setTextColor(textColor)
    }

    override fun setReflectionColor(reflectionColor: Int) {
        answerTextView.setReflectionColor(reflectionColor)
    }

    override fun setShadowColor(selectedColor: Int) {
        // Shadow blur radius 10 with an offset of 3,3, drawn in the given color.
        answerTextView.setShadowLayer(10f, 3f, 3f, selectedColor)
    }

    /**
     * Returns the test reward id string when isDebug is true, and the regular one otherwise.
     */
    override fun getCaRewardId(isDebug: Boolean) =
            if (isDebug) stringFrom(R.string.ads_rewards_test)
            else stringFrom(R.string.ads_rewards)

    override fun showFreeAnswersDialog() {
        freeAnswersDController.createAlert(this, R.layout.dlg_free_answers)
        freeAnswersDController.setOnDismissCallback {}
        freeAnswersDController.show()

        // The view is read only after show; if it is null, no reward list is set up. A choice
        // dismisses the dialog first, then forwards the value and position to the presenter.
        freeAnswersDController.view?.let {
            MoreAnswersDialog.initRewardRv(it, object : OnItemClickListener<RewardChoice> {
                override fun onItemClick(value: RewardChoice, position: Int) {
                    freeAnswersDController.dismiss()
                    mainPresenter.onItemClick(value, position)
                }
            })
        }
    }

    override fun showEnablePremiumDialog() {
        val dialog = enablePremiumDController.createAlert(this, R.layout.dlg_enable_premium)
        // Cancel only dismisses; OK dismisses and then starts the purchase through the presenter.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, stringFrom(R.string.common_cancel)) { _, _ -> enablePremiumDController.dismiss() }
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, stringFrom(R.string.common_ok)) { _, _ ->
            enablePremiumDController.dismiss()
            mainPresenter.purchase()
        }
        enablePremiumDController.show()
    }

    override fun showEarnedAnswers(count: Int) {
        // Shows a toast; for example, a count of 3 produces "+3 " followed by the answers string.
        notify("+" + count + " " + stringFrom(R.string.answers))
    }

    override fun notify(messageResId: Int) {
        notify(stringFrom(messageResId))
    }

    override fun notify(message: String) {
        toast(message)
    }

    override fun showProgress(show: Boolean) {
        // Progress uses the InfinityProgressDialog set up in setupViews, so showProgress must not
        // be called before setupViews has run.
        if (show) progressDController.show()
        else progressDController.dismiss(false)
    }

    override fun getLayoutId() = R.layout.a_main
}
