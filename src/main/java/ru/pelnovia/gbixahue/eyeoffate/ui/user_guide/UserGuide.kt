/*
 * Fills the guide's TextViews in an already inflated layout with localized text. init stores the
 * view and its resources, then calls setText once per section. Each call builds one caption plus
 * an optional dash list into a single string. Section 2 takes its items from several string ids
 * via getStringList, and the thanks section takes them from a string array.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.user_guide

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import ru.pelnovia.gbixahue.eyeoffate.R

class UserGuide {

    private lateinit var contentView: View
    private lateinit var res: Resources

    /**
     * Must run before setText or getStringList, since both read the lateinit fields set here.
     */
    fun init(view: View) {
        contentView = view
        res = contentView.context.resources

        setText(R.id.guide_1, R.string.guide_1, null)
        setText(R.id.guide_2, R.string.guide_2, getStringList(
                R.string.guide_2_1,
                R.string.guide_2_2,
                R.string.guide_2_3
        ))
        setText(R.id.guide_3, R.string.guide_3, null)
        setText(R.id.guide_4, R.string.guide_4, null)
        setText(R.id.guide_5, R.string.guide_5, null)

        val stringArray = res.getStringArray(R.array.special_thanks_to).toList()

        setText(R.id.guide_special_thanks, R.string.guide_special_thanks, stringArray)
    }

    private fun getStringList(vararg content: Int) : List<String> {
        val list = mutableListOf<String>()

        content.forEach {
            list.add(res.getString(it))
        }

        return list
    }

    /**
     * Example: caption "Tips" with ["a","b"] gives "    Tips\r\n- a\r\n- b\r\n"; null or empty
     * content leaves only the indented caption, and guide_3 gets no indent.
     */
    private fun setText(textViewId: Int, captionId: Int, content: List<String>?) {
        val builder = StringBuilder()

        val space = if (captionId == R.string.guide_3) "" else "    "
        builder.append(space)

        builder.append(res.getString(captionId))

        if (content != null && content.isNotEmpty()) {
            builder.append("\r\n")
        }

        content?.forEach { contentString ->
            builder.append("- $contentString")
            builder.append("\r\n")
        }

        val view = contentView.findViewById<TextView>(textViewId)

        // If the id is not in the layout, findViewById returns null and that section is skipped
        // without error.
        view?.apply {
            text = builder.toString()
        }
    }

}
