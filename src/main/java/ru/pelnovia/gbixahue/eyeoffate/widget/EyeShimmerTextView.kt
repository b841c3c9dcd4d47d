/*
 * Ties a Shimmer animation on one AnswerTextView to the activity lifecycle: it starts on each
 * resume and is cancelled on stop.
 */
package ru.pelnovia.gbixahue.eyeoffate.widget

import android.view.View
import com.romainpiel.shimmer.Shimmer
import ru.pelnovia.gbixahue.library.android.activity.LifeCycleListener

class EyeShimmerTextView(private val textView: AnswerTextView): Shimmer(), LifeCycleListener {

    override fun activityResumed() {
        start(textView)
    }

    override fun activityOnStop() {
        cancel()
    }

}
