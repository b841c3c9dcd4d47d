/*
 * Shows a colour-wheel dialog with an extra checkbox view and reports the chosen colour and the
 * checkbox state to the listener set through setOnSelectedColorListener. chooseColor inflates the
 * checkbox layout and keeps the checkbox in a field through initCheckBox. The OK callback reads
 * that field later. If no listener has been set before OK is pressed, the choice is dropped, and
 * Cancel does nothing.
 */
package ru.pelnovia.gbixahue.eyeoffate.ui.eye.color_picker

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerClickListener
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import ru.pelnovia.gbixahue.eyeoffate.R

/**
 * Простое решение для диалога который запрашивает у пользователя выбор цвета.
 *
 * Слушатель обратного вызова, который будет получать выполнение [OnColorPickerListener.onDialogPrompted]
 * Нажатие кнопки ОК.
 */
class ColorPicker {

    /**
     * Holds the checkbox of the dialog built by the latest chooseColor call, and is read only when
     * OK is pressed; it stays null until a layout containing R.id.chbColorAutoChange has been
     * inflated.
     */
    private var chbAutoColor: CheckBox? = null
    /**
     * Optional; while null, pressing OK has no effect.
     */
    private var onColorPickerListener: OnColorPickerListener? = null

    /**
     * Установите listener события [OnColorPickerListener]
     */
    fun setOnSelectedColorListener(pickerListener: OnColorPickerListener) {
        onColorPickerListener = pickerListener
    }

    /**
     * Вызовите этот метод, когда вы хотите, чтобы диалог запрашивал у пользователя выбор цвета.
     */
    fun chooseColor(context: Context, color: Int, autoChange: Boolean) {
        // Inflated without a parent, and handed to the builder together with the dialog theme.
        val view = LayoutInflater.from(context).inflate(R.layout.w_check_box, null) as ViewGroup
        // This must run before the dialog is shown, so the checkbox reference and its initial
        // state are in place before the user can press OK.
        initCheckBox(view, autoChange)

        // The wheel starts at the passed colour, and the OK listener receives the picked colour as
        // its second argument, i.
        ColorPickerDialogBuilder
                .with(context, R.style.BaseAppDialogTheme, view)
                .setTitle(context.getString(R.string.dialog_title_choose_color))
                .initialColor(color)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setPositiveButton(context.getString(R.string.common_ok),
                        ColorPickerClickListener { _, i, _ ->
                            if (onColorPickerListener != null) {
                                // If no checkbox was ever found, false is reported as the
                                // auto-change flag.
                                onColorPickerListener!!.onDialogPrompted(i, chbAutoColor?.isChecked
                                        ?: false)
                            }
                        })
                .setNegativeButton(context.getString(R.string.common_cancel)) { _, _ -> }
                .build()
                .show()
    }

    /**
     * Инициализация CheckBox.
     */
    private fun initCheckBox(viewGroup: ViewGroup, autoChange: Boolean) {
        // findViewById can give null here, and then the field keeps its earlier value instead of
        // being cleared.
        viewGroup.findViewById<CheckBox>(R.id.chbColorAutoChange)?.let {
            chbAutoColor = it
            it.isChecked = autoChange
        }
    }
}
