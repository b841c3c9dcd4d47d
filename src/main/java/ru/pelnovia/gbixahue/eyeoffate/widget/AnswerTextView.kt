package ru.pelnovia.gbixahue.eyeoffate.widget

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import com.romainpiel.shimmer.ShimmerViewBase
import com.romainpiel.shimmer.ShimmerViewHelper

/**
 * A shimmering text view, as the library's ShimmerTextView, that also shrinks its text at once,
 * whenever the size or the text is set, until the text fits inside the view.
 */
class AnswerTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs), ShimmerViewBase {

    /**
     * Not yet assigned while TextView's own constructor calls the overrides below.
     */
    private lateinit var shimmerViewHelper: ExtShimmerViewHelper

    init {
        shimmerViewHelper = ExtShimmerViewHelper(this, paint, attrs)
        shimmerViewHelper.primaryColor = currentTextColor
    }

    override fun getGradientX() = shimmerViewHelper.gradientX

    override fun setGradientX(gradientX: Float) {
        shimmerViewHelper.gradientX = gradientX
    }

    override fun isShimmering() = shimmerViewHelper.isShimmering

    override fun setShimmering(isShimmering: Boolean) {
        shimmerViewHelper.isShimmering = isShimmering
    }

    override fun isSetUp() = shimmerViewHelper.isSetUp

    override fun setAnimationSetupCallback(callback: ShimmerViewHelper.AnimationSetupCallback?) {
        shimmerViewHelper.setAnimationSetupCallback(callback)
    }

    override fun getPrimaryColor() = shimmerViewHelper.primaryColor

    override fun setPrimaryColor(primaryColor: Int) {
        shimmerViewHelper.primaryColor = primaryColor
    }

    override fun getReflectionColor() = shimmerViewHelper.reflectionColor

    override fun setReflectionColor(reflectionColor: Int) {
        shimmerViewHelper.reflectionColor = reflectionColor
    }

    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        if (::shimmerViewHelper.isInitialized) shimmerViewHelper.primaryColor = currentTextColor
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        fitText()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        fitText()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (::shimmerViewHelper.isInitialized) shimmerViewHelper.extOnSizeChanged()
    }

    override fun onDraw(canvas: Canvas) {
        if (::shimmerViewHelper.isInitialized) shimmerViewHelper.onDraw()
        super.onDraw(canvas)
    }

    /**
     * Lowers the text size in 5 % steps until the text fits the view's inner width and height;
     * nothing happens before the view has a size.
     */
    private fun fitText() {
        val innerWidth = width - compoundPaddingLeft - compoundPaddingRight
        val innerHeight = height - compoundPaddingTop - compoundPaddingBottom
        if (innerWidth <= 0 || innerHeight <= 0) return
        var size = textSize
        while (size > 1f && !fits(size, innerWidth, innerHeight)) size *= 0.95f
        if (size != textSize) super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    private fun fits(size: Float, innerWidth: Int, innerHeight: Int): Boolean {
        val textPaint = TextPaint(paint).apply { textSize = size }
        @Suppress("DEPRECATION")
        val layout = StaticLayout(text, textPaint, innerWidth, Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier, lineSpacingExtra, includeFontPadding)
        // Whole words only: a word wider than the view would otherwise be broken inside.
        return layout.height <= innerHeight && text.split(' ', '\n').all { textPaint.measureText(it) <= innerWidth }
    }
}
