/*
 * Subclasses the shimmer library's ShimmerViewHelper only to add extOnSizeChanged, a public method
 * that forwards to the helper's onSizeChanged.
 */
package ru.pelnovia.gbixahue.eyeoffate.widget

import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.romainpiel.shimmer.ShimmerViewHelper

class ExtShimmerViewHelper(view: View,
                           paint: Paint,
                           attributeSet: AttributeSet?)
    : ShimmerViewHelper(view, paint, attributeSet) {
    fun extOnSizeChanged() {
        onSizeChanged()
    }
}
