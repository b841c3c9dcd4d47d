// Stands in for the synthetic view properties the retired kotlin-android-extensions plugin generated for layout a_main.
package kotlinx.android.synthetic.main.a_main

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import ru.pelnovia.gbixahue.eyeoffate.R
import ru.pelnovia.gbixahue.eyeoffate.widget.AnswerTextView

val Activity.answerTextView: AnswerTextView
    get() = findViewById(R.id.answerTextView)

val Activity.eyeView: ImageView
    get() = findViewById(R.id.eyeView)

val Activity.btnShowAnswer: Button
    get() = findViewById(R.id.btnShowAnswer)

val Activity.btnOptions: Button
    get() = findViewById(R.id.btnOptions)

val Activity.btnShare: Button
    get() = findViewById(R.id.btnShare)
