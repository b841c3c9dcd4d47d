// Stand-in for the QuadFlask colour picker (not served by Maven Central): builds an
// android.app.AlertDialog with a ColorPickerView of `density` swatches, the caller's extra view
// under it, and OK / Cancel buttons; OK hands the selected colour to the ColorPickerClickListener.

package com.flask.colorpicker.builder

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import com.flask.colorpicker.ColorPickerView

class ColorPickerDialogBuilder private constructor(
    context: Context,
    theme: Int,
    private val extraView: View
) {

    companion object {
        /** [theme] is the dialog's theme; [extraView] is shown under the swatches. */
        @JvmStatic
        fun with(context: Context, theme: Int, extraView: View): ColorPickerDialogBuilder =
            ColorPickerDialogBuilder(context, theme, extraView)
    }

    private val builder = AlertDialog.Builder(context, theme)
    private var initialColor = 0xFFFFFFFF.toInt()
    private var density = 8
    private var positiveText: CharSequence? = null
    private var positiveListener: ColorPickerClickListener? = null

    fun setTitle(title: String): ColorPickerDialogBuilder {
        builder.setTitle(title)
        return this
    }

    /** The colour selected when the dialog opens, and handed over if no swatch is clicked. */
    fun initialColor(initialColor: Int): ColorPickerDialogBuilder {
        this.initialColor = initialColor
        return this
    }

    /** Accepted for the real library's shape; the swatch rows look the same for every type. */
    @Suppress("UNUSED_PARAMETER")
    fun wheelType(wheelType: ColorPickerView.WHEEL_TYPE): ColorPickerDialogBuilder = this

    /** How many colours are offered around the hue circle. */
    fun density(density: Int): ColorPickerDialogBuilder {
        this.density = density
        return this
    }

    fun setPositiveButton(text: CharSequence, onClickListener: ColorPickerClickListener): ColorPickerDialogBuilder {
        positiveText = text
        positiveListener = onClickListener
        return this
    }

    fun setNegativeButton(text: CharSequence, onClickListener: DialogInterface.OnClickListener): ColorPickerDialogBuilder {
        builder.setNegativeButton(text, onClickListener)
        return this
    }

    fun build(): AlertDialog {
        val context = builder.context
        val pickerView = ColorPickerView(context, initialColor, density)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(pickerView)
            (extraView.parent as? ViewGroup)?.removeView(extraView)
            addView(extraView)
        }
        builder.setView(ScrollView(context).apply { addView(content) })
        positiveListener?.let { listener ->
            builder.setPositiveButton(positiveText) { dialog, _ ->
                val color = pickerView.selectedColor
                listener.onClick(dialog, color, arrayOf(color))
            }
        }
        return builder.create()
    }
}
