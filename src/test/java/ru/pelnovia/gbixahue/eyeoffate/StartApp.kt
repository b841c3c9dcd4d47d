package ru.pelnovia.gbixahue.eyeoffate

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: not a test (its name keeps it out of `mvn test`). Under Robolectric it creates
 * EyeApplication from the manifest, launches the launcher activity, lets the answers load,
 * prints what the screen shows and saves its picture to target/eye-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val activity = launchEye().get()
        val root = activity.window.decorView
        println("Screen of ${activity.javaClass.simpleName}:")
        printViews(root, "  ")

        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/eye-screen.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: $file")
    }

    private fun printViews(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()
        if (id != null) {
            val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
            println("$indent$id (${view.javaClass.simpleName})$text")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), indent)
    }
}
