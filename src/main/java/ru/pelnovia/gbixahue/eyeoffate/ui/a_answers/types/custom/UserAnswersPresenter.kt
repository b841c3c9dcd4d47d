/*
 * Loads the user's own answers from the repository and turns view events into repository changes:
 * add on submit, remove on delete. After each change it tells the view to update its list or show
 * an error.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.custom

import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.eyeoffate.common.localeManager
import ru.pelnovia.gbixahue.eyeoffate.model.AnswerModel
import ru.pelnovia.gbixahue.eyeoffate.repository.AnswerType
import ru.pelnovia.gbixahue.eyeoffate.repository.RepositoryAnswers
import ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.BaseAnswersPresenter

class UserAnswersPresenter(answersRepository: RepositoryAnswers) :
    BaseAnswersPresenter<ViewUserAnswers>(answersRepository),
    PresenterUserAnswers {

    /**
     * An empty repository result shows the prompt-to-add text instead of an empty list.
     */
    override fun initAnswersView() {
        val answers: List<AnswerModel> = answersRepository.getAnswers(getType())
        if (answers.isEmpty()) {
            view?.showAddAnswersText()
        } else {
            view?.setAnswers(answers)
        }

    }

    override fun getType() = AnswerType.USER

    override fun onAddAnswerClicked() {
        view?.showAddAnswerDialog()
    }

    override fun onAddAnswerSubmit(answer: String) {
        // An empty string is dropped before any analytics event or repository call.
        if (answer.isEmpty()) return
        // The event fires before the repository call, so it is logged even when adding fails.
        eventAnswerModified("Add")
        val model = answersRepository.addUserAnswer(answer, localeManager.appLanguage)
        // A null model from the repository means the add failed, and an error message is shown
        // instead.
        if (model == null) {
            view?.showMessage(R.string.err_cant_add_answer)
        } else {
            view?.addAnswer(model)
        }
    }

    /**
     * The repository is updated first, then the row at the given adapter position is removed from
     * the view.
     */
    override fun onDeleteClicked(position: Int, item: AnswerModel) {
        eventAnswerModified("Delete")
        answersRepository.removeUserAnswer(item)
        view?.removeAnswer(position)
    }
}
