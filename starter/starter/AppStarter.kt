package starter

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import game.offline.free.ludo.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Starts the app as a phone's launcher would (its Application, then the launcher activity of the
 * manifest) on Robolectric's Android, lets it settle, writes a PNG of the screen to the path given
 * as the first argument and prints the texts on screen.
 * Run: mvn -q test-compile exec:exec@start -Dshot=screen.png
 */
object AppStarter {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("starter.shot", File(args.firstOrNull() ?: "screen.png").absolutePath)
        // Robolectric needs a JUnit runner to build its Android sandbox; Launch is not a test.
        val result = JUnitCore().run(Launch::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-hdpi")
    class Launch {
        @Test
        fun launch() {
            val launcherIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            val activity = Robolectric.buildActivity(MainActivity::class.java, launcherIntent).setup().get()
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(100)
            }
            // Every window on screen, the activity's first, then dialogs above it (centred).
            val windows = WindowManagerGlobal.getInstance().viewRootNames
                .mapNotNull { WindowManagerGlobal.getInstance().getRootView(it) }
                .filter { it.isShown }
            val screen = activity.window.decorView
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            for (window in windows) {
                canvas.save()
                if (window !== screen) {
                    canvas.drawColor(0x66000000)
                    canvas.translate((screen.width - window.width) / 2f, (screen.height - window.height) / 2f)
                }
                window.draw(canvas)
                canvas.restore()
            }
            val shot = File(System.getProperty("starter.shot")!!)
            shot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen written to $shot (${bitmap.width}x${bitmap.height})")
            windows.forEach { printTexts(it) }
        }

        private fun printTexts(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) println(view.text)
            if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }
    }
}
