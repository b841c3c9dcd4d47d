// Stand-in for the QuadFlask colour picker (com.github.QuadFlask:colorpicker, not served by Maven
// Central): instead of a colour wheel, rows of plain colour swatches spread evenly around the hue
// circle (full saturation and value), under a bar that shows the selected colour.

package com.flask.colorpicker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout

/**
 * Starts with [initialColor] selected; a click on a swatch selects that swatch's colour. Each
 * swatch's tag is its colour (an Int), so `findViewWithTag<View>(color)` finds it.
 */
class ColorPickerView internal constructor(
    context: Context,
    initialColor: Int,
    density: Int
) : LinearLayout(context) {

    /** The wheel shapes of the real library; this stand-in draws every one as swatch rows. */
    @Suppress("ClassName")
    enum class WHEEL_TYPE {
        FLOWER
    }

    var selectedColor: Int = initialColor
        private set

    private val preview = View(context)
    private val swatches = mutableListOf<View>()

    init {
        require(density > 0) { "density must be positive: $density" }
        orientation = VERTICAL
        val gap = dp(4)
        setPadding(dp(16), dp(8), dp(16), dp(8))

        addView(preview, LayoutParams(LayoutParams.MATCH_PARENT, dp(32)).apply { bottomMargin = gap })

        var row: LinearLayout? = null
        for (i in 0 until density) {
            if (i % SWATCHES_PER_ROW == 0) {
                row = LinearLayout(context).apply { orientation = HORIZONTAL }
                addView(row, LayoutParams(LayoutParams.MATCH_PARENT, dp(40)).apply { bottomMargin = gap })
            }
            val color = Color.HSVToColor(floatArrayOf(360f * i / density, 1f, 1f))
            val swatch = View(context).apply {
                tag = color
                contentDescription = String.format("#%06X", color and 0xFFFFFF)
                setOnClickListener { select(color) }
            }
            swatches.add(swatch)
            row!!.addView(swatch, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply {
                leftMargin = gap / 2
                rightMargin = gap / 2
            })
        }
        select(initialColor)
    }

    private fun select(color: Int) {
        selectedColor = color
        preview.background = box(color, 0)
        for (swatch in swatches) {
            val swatchColor = swatch.tag as Int
            swatch.background = box(swatchColor, if (swatchColor == color) dp(3) else 0)
        }
    }

    /** A rounded box of [color], outlined in dark grey when [stroke] is not 0. */
    private fun box(color: Int, stroke: Int) = GradientDrawable().apply {
        setColor(color)
        cornerRadius = dp(4).toFloat()
        if (stroke > 0) setStroke(stroke, Color.DKGRAY)
    }

    private fun dp(value: Int) = (value * resources.displayMetrics.density + 0.5f).toInt()

    private companion object {
        const val SWATCHES_PER_ROW = 6
    }
}
