package ru.pelnovia.gbixahue.eyeoffate.ui.eye.color_picker

/**
 * Интерфейс для обратных вызовов [ColorPicker]
 */
interface OnColorPickerListener {
    /**
     * Срабатывает при **нажатии** кнопки ОК в диалоговом окне выбора цвета
     *
     * @param selectedColor: [Int] цвет, выбранный пользователем.
     * @param isEnabled: [Boolean] автоматическое изменение цветовой палитры.
     */
    fun onDialogPrompted(selectedColor: Int, isEnabled: Boolean)
}
