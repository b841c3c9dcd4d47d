// Stand-in for the QuadFlask colour picker (not served by Maven Central): the OK listener of
// ColorPickerDialogBuilder.

package com.flask.colorpicker.builder

import android.content.DialogInterface

fun interface ColorPickerClickListener {
    /** [allColors] holds the selected colours; this picker has one, [lastSelectedColor]. */
    fun onClick(d: DialogInterface, lastSelectedColor: Int, allColors: Array<Int>?)
}
