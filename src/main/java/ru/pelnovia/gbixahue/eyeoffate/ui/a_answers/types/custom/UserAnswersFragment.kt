/*
 * Shows the user's own answers and the dialog for adding one. initComponent builds a
 * UserAnswersPresenter over the application repository and gives it to RvCustomAnswersAdapter in
 * both constructor slots. If the host implements FabController, its FAB clicks are routed to the
 * presenter. The presenter then calls back into addAnswer, removeAnswer, showAddAnswerDialog and
 * showAddAnswersText. The tv_provoke_user hint is shown while the list is empty and hidden once an
 * answer is added.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import ru.pelnovia.gbixahue.eyeoffate.EyeApplication
import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.eyeoffate.model.AnswerModel
import ru.pelnovia.gbixahue.eyeoffate.repository.AnswerType
import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.FabController
import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.BaseAnswersFragment
import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.rv.RvCustomAnswersAdapter
import ru.pelnovia.gbixahue.library.android.widget.recycler.RvBaseAdapter
import ru.pelnovia.gbixahue.library.arch.mvp.presenter.MvpPresenter
import ru.pelnovia.gbixahue.library.arch.mvp.view.MvpView
import ru.pelnovia.gbixahue.library.extensions.components.stringFrom
import ru.pelnovia.gbixahue.library.extensions.views.show

class UserAnswersFragment : BaseAnswersFragment(), ViewUserAnswers {

    private lateinit var answersPresenter: PresenterUserAnswers
    private var fabController: FabController? = null

    /**
     * When the host is not a FabController, fabController stays null and initComponent registers
     * no FAB listener, so the add dialog cannot be opened from the FAB.
     */
    override fun onAttach(context: Context?) {
        (context as? FabController)?.let { fabController = it }
        super.onAttach(context)
    }

    /**
     * answersPresenter is lateinit, so calling this before initComponent throws
     * UninitializedPropertyAccessException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getMvpPresenter(): MvpPresenter<in MvpView>? = answersPresenter as MvpPresenter<in MvpView>

    override fun initComponent() {
        answersPresenter = UserAnswersPresenter(EyeApplication.answersRepository)
        answerAdapter = RvCustomAnswersAdapter(answersPresenter, answersPresenter)
        fabController?.setOnFabClickListener {
            answersPresenter.onAddAnswerClicked()
        }
    }

    override fun getType() = AnswerType.USER

    override fun getAdapter(): RvBaseAdapter<AnswerModel, *> = answerAdapter!!

    override fun getLayoutId() = R.layout.fg_answers

    /**
     * Hides the empty-list hint before appending, because the list is no longer empty.
     */
    override fun addAnswer(answer: AnswerModel) {
        view!!.findViewById<TextView>(R.id.tv_provoke_user).show(false)
        answerAdapter?.addItem(answer)
    }

    /**
     * Acts only when the adapter is an RvCustomAnswersAdapter; removing the last item (itemCount
     * 0) brings the hint back.
     */
    override fun removeAnswer(position: Int) {
        (answerAdapter as? RvCustomAnswersAdapter)?.let {
            it.removeFromPosition(position)
            if (it.itemCount == 0) {
                view!!.findViewById<TextView>(R.id.tv_provoke_user).show(true)
            }
        }
    }

    /**
     * Returns without a dialog when the fragment has no context, for example when it is detached.
     */
    override fun showAddAnswerDialog() {
        val context = context ?: return
        val alertBuilder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dlg_add_answer, null)
        alertBuilder.setView(view)
        // Declared before the buttons so the cancel lambda can reference it; it is assigned on the
        // create line, before any button can be clicked.
        var dialog: AlertDialog? = null
        alertBuilder.setNegativeButton(R.string.common_cancel) { _, _ -> dialog?.dismiss()}
        // The text is read from et_answer when the button is clicked, not when the dialog is
        // built; if that view is missing, nothing is submitted.
        alertBuilder.setPositiveButton(R.string.answer_dlg_add) { _, _ ->
            val answerText = view.findViewById<TextView?>(R.id.et_answer)?.text
            answerText?.let {
                answersPresenter.onAddAnswerSubmit(it.toString())
            }
        }
        alertBuilder.setCancelable(true)
        dialog = alertBuilder.create()
        // Asks for the soft keyboard to appear together with the dialog, so the user can type at
        // once.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.show()
    }

    override fun showAddAnswersText() {
        val context = context ?: return
        view!!.findViewById<TextView>(R.id.tv_provoke_user).show(true)
        view!!.findViewById<TextView>(R.id.tv_provoke_user).text = context.stringFrom(R.string.answer_title_provoke_to_add)
    }
}
