/*
 * Binds one answer row: a checkbox showing the answer's enabled state and its text in the app
 * language, plus a delete button for user-created answers. Clicks report the holder's current
 * adapter position and the bound item to whichever optional listeners were given.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.a_answers.types.rv

import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.eyeoffate.common.localeManager
import ru.pelnovia.gbixahue.eyeoffate.model.AnswerModel
import ru.pelnovia.gbixahue.eyeoffate.repository.AnswerType
import ru.pelnovia.gbixahue.library.android.widget.recycler.vh.RvBaseVH
import ru.pelnovia.gbixahue.library.extensions.views.show

class AnswerVH(
    view: View,
    private val stateChangeListener: OnAnswerStateChanged? = null,
    private val onItemDeleteListener: OnAnswerDeleteClickListener? = null
) : RvBaseVH<AnswerModel>(view) {

    val cbxAnswer = view.findViewById<CheckBox>(R.id.cbx_answer)
    val btnDelete = view.findViewById<ImageButton>(R.id.btn_delete_answer)

    override fun bind(item: AnswerModel) {
        cbxAnswer.isChecked = item.isEnabled
        cbxAnswer.setOnClickListener {
            // The position is read from adapterPosition when the click happens, not at bind time,
            // so it follows the row if items shift after binding; the listener receives no checked
            // value.
            stateChangeListener?.onEnabledStateChanged(
                position = adapterPosition,
                item = item
            )
        }
        cbxAnswer.text = item.translations[localeManager.appLanguage]
        // Only USER answers make the delete button visible and wire it to the delete listener.
        if (item.type == AnswerType.USER) {
            btnDelete.show(show = true)
            btnDelete.setOnClickListener {
                onItemDeleteListener?.onDeleteClicked(
                    position = adapterPosition,
                    item = item
                )
            }
        }
    }
}
