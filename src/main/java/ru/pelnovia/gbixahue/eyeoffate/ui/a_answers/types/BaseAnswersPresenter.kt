/*
 * Shared presenter logic for the answer pages. Once the view is created, it loads answers of the
 * subclass's type from the repository into the view. It also handles enable toggles from list
 * rows: it flips the item, saves the new state, tracks the change and redraws the row.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types

import ru.pelnovia.gbixahue.eyeoffate.model.AnswerModel
import ru.pelnovia.gbixahue.eyeoffate.repository.AnswerType
import ru.pelnovia.gbixahue.eyeoffate.repository.RepositoryAnswers
import ru.pelnovia.gbixahue.library.arch.mvp.presenter.BaseMvpPresenter
import ru.pelnovia.gbixahue.library.tools.analysis.ATrack
import ru.pelnovia.gbixahue.library.tools.analysis.event.TrackerEvent

abstract class BaseAnswersPresenter<V : ViewAnswers>(protected val answersRepository: RepositoryAnswers) :
    BaseMvpPresenter<V>(), PresenterAnswers<V> {

    abstract fun getType(): AnswerType

    override fun viewCreated() {
        super.viewCreated()
        initAnswersView()
    }

    protected open fun initAnswersView() {
        // With no attached view, the safe call skips the whole expression, so the repository is
        // not queried.
        view?.setAnswers(answersRepository.getAnswers(getType()))
    }

    override fun onEnabledStateChanged(position: Int, item: AnswerModel) {
        // The flag is flipped first so that the saved state and the event match the new value. For
        // example, an enabled item becomes false, the repository receives false and the event type
        // is Disabled.
        item.isEnabled = !item.isEnabled
        answersRepository.changeEnableState(item.id, item.type, item.isEnabled)
        eventAnswerModified(if (item.isEnabled) "Enabled" else "Disabled")
        view?.updateAnswer(position)
    }

    protected fun eventAnswerModified(modificationType: String) {
        ATrack.send(
            TrackerEvent("Event", "Modify answers")
            .withValues("Type", modificationType)
        )
    }
}
