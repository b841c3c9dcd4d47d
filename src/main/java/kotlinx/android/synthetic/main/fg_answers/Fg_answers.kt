// Stands in for the synthetic view properties the retired kotlin-android-extensions plugin generated for layout fg_answers.
package kotlinx.android.synthetic.main.fg_answers

import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.pelnovia.gbixahue.eyeoffate.R

val Fragment.tv_provoke_user: TextView
    get() = view!!.findViewById(R.id.tv_provoke_user)
