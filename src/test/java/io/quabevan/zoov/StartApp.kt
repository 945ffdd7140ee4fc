package io.quabevan.zoov

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.DialogFragment
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.view.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): the app from its manifest in Robolectric, with the backend stand-in on
 * this machine and the seeded user signed in (`-Dstart.signedOut=true`: no one signed in). It
 * launches MainActivity as the launcher does, runs it for a few seconds (`-Dstart.seconds=N`) and
 * writes a PNG of each screen it reaches to target/screens/. It types nothing and clicks nothing.
 *
 * Not part of `mvn test` (pom.xml excludes it); run with `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class StartApp : BackendTest() {

    private val screens = File(System.getProperty("user.dir"), "target/screens")

    @Test
    fun start() {
        screens.mkdirs()
        screens.listFiles()?.forEach { it.delete() }
        if (System.getProperty("start.signedOut") != "true") AppStart.signIn(backend)
        println("[start] signed in: ${Session.userHasCredentials()}")

        val activity = AppStart.launch().get()
        var count = 0
        var last: String? = null
        val seconds = System.getProperty("start.seconds")?.toLongOrNull() ?: 5
        AppStart.runUntil(seconds * 1000, afterStep = {
            val name = AppStart.destinationName(activity) ?: "none"
            if (name != last) {
                last = name
                val file = File(screens, "${++count}-$name.png")
                save(activity, file)
                println("[start] screen $name -> $file")
            }
        })
        println("[start] backend requests: ${backend.requests}")
    }

    /** Draws the activity's window, and a dialog destination's window on top, into [file]. */
    private fun save(activity: MainActivity, file: File) {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val dialog = navHost?.childFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.lastOrNull()?.dialog
        dialog?.window?.decorView?.let { drawCentered(it, canvas, bitmap) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun drawCentered(view: View, canvas: Canvas, bitmap: Bitmap) {
        canvas.save()
        canvas.translate((bitmap.width - view.width) / 2f, (bitmap.height - view.height) / 2f)
        view.draw(canvas)
        canvas.restore()
    }
}
