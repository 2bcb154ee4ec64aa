package com.norlanor.norvovia

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.SharedServer
import java.io.File

/**
 * The README's start command (not a test: surefire's default names leave it out; run it with
 * `-Dtest=StartApp`). It starts the stand-in API server, lets Robolectric create the application
 * from the manifest and launch the launcher activity as Android would, follows each activity that
 * the start path starts, and reports what the screen shows: the visible texts, and a PNG of the
 * window under target/start/.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4a60") // a device has one
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = Robolectric.buildActivity(
            Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch
        ).setup().get()
        val out = File("target/start").apply { mkdirs() }
        var step = 0
        while (true) {
            val next = settle(activity)
            report(activity, File(out, "${step++}-${activity.javaClass.simpleName}.png"))
            if (next == null || step > 4) break
            activity = Robolectric.buildActivity(
                Class.forName(next.component!!.className).asSubclass(Activity::class.java), next
            ).setup().get()
        }
        SharedServer.server.stop()
    }

    /**
     * Runs the main looper until the activity starts another one or 15 s have passed, and 2 s more
     * for the screen's own answers (its popups).
     */
    private fun settle(activity: Activity): Intent? {
        val until = System.currentTimeMillis() + 15_000
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity
            Thread.sleep(50)
        }
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        return next
    }

    private fun report(activity: Activity, png: File) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        texts(root).forEach { println("   $it") }
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.forEach { popup ->
            println("   [popup ${popup.javaClass.simpleName}] " + (popup.dialog?.window?.decorView?.let(::texts) ?: emptyList()).joinToString(" | "))
        }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap)) // the first frame starts the pictures' cross-fades
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            root.draw(Canvas(bitmap))
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   screenshot: ${png.path}")
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
