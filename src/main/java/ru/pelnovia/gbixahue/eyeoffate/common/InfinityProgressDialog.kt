/*
 * Shows a transparent, non-cancelable dialog holding an animated progress image that Glide loads
 * from a raw resource. The initializer builds everything once: it centers the window horizontally,
 * then adds a vertical LinearLayout wrapping the image as the dialog's content, reusing one
 * wrap-content params object for both.
 */
package ru.pelnovia.gbixahue.eyeoffate.common

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import ru.pelnovia.gbixahue.eyeoffate.R

class InfinityProgressDialog(context: Context) : Dialog(context, R.style.TransparentDialog) {

    private val iv: ImageView

    init {

        val lp = window.attributes.apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }

        // Writing the attributes back is what makes the window apply the new gravity.
        window?.attributes = lp

        setTitle(null)
        // Back presses cannot close it, so callers must dismiss it themselves.
        setCancelable(false)
        setOnCancelListener(null)

        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL

        val layoutParams = getOrientationParams(context)

        layout.layoutParams = layoutParams

        iv = ImageView(context)
        Glide.with(context).load(R.raw.progress).override(150).into(iv)

        layout.addView(iv, layoutParams)

        addContentView(layout, layoutParams)

    }

    private fun getOrientationParams(context: Context): LinearLayout.LayoutParams {
        val params = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        val orientation = context.resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.bottomMargin = 0
        } else {
            params.bottomMargin = 0
            params.marginStart = 0
        }
        return params
    }


}
