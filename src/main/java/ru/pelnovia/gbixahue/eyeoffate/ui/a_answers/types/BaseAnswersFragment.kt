/*
 * Shared base for the answer-list pages: it sets up a vertical RecyclerView with dividers and
 * carries out the ViewAnswers calls a presenter makes. Subclasses supply the adapter and the
 * answer type. The list is wired only to whatever answerAdapter holds when onViewCreated runs.
 * Updates go through that adapter: setAnswers replaces every item, and updateAnswer redraws a
 * single row.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.eyeoffate.model.AnswerModel
import ru.pelnovia.gbixahue.eyeoffate.repository.AnswerType
import ru.pelnovia.gbixahue.library.android.widget.recycler.RvBaseAdapter
import ru.pelnovia.gbixahue.library.arch.mvp.view.BaseMvpFragment

abstract class BaseAnswersFragment : BaseMvpFragment(), ViewAnswers {

    abstract fun getAdapter(): RvBaseAdapter<AnswerModel, *>
    abstract fun getType(): AnswerType

    /**
     * Null until a subclass assigns it; while it is null, setAnswers and updateAnswer do nothing
     * and the RecyclerView gets no adapter. It must be set before onViewCreated, since that is the
     * only place the adapter is attached.
     */
    protected var answerAdapter: RvBaseAdapter<AnswerModel, *>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setBackgroundColor(Color.DKGRAY)
        view.findViewById<RecyclerView>(R.id.rv_answers).layoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL, false
        )
        view.findViewById<RecyclerView>(R.id.rv_answers)
            .addItemDecoration(
                DividerItemDecoration(
                    view.findViewById<RecyclerView>(R.id.rv_answers).context,
                    DividerItemDecoration.VERTICAL
                )
            )
        view.findViewById<RecyclerView>(R.id.rv_answers).adapter = answerAdapter
    }

    override fun setAnswers(list: List<AnswerModel>) {
        answerAdapter?.setItems(list)
        // A full refresh is used because the whole list may have changed.
        answerAdapter?.notifyDataSetChanged()
    }

    override fun showMessage(messageId: Int) {
        Toast.makeText(context, messageId, Toast.LENGTH_LONG).show()
    }

    override fun updateAnswer(position: Int) {
        // The position must match the row's index in the list last passed to setAnswers.
        answerAdapter?.notifyItemChanged(position)
    }
}
