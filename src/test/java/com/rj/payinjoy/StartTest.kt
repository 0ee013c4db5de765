package com.rj.payinjoy

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command, not a test: opens the app's launcher activity with the backend stand-in running, as a user
 * opens the app, prints what the screen shows and draws it to target/start-screen.png.
 * Left out of the default test run (pom.xml); run it with: mvn -B -o -q test -Dtest=StartTest (drop -o on a first build)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun start() {
        Screens.backend()
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName) ?: error("no launcher activity")
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().visible().get()
        Screens.waitUntil { true }
        println("Started ${activity.javaClass.name} (${app.javaClass.name}), backend stand-in at ${System.getProperty("payinjoy.api.base.url")}")
        println("Screen: ${Screens.texts(activity)}")
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        if (dialog != null) println("Dialog: ${describe(dialog.window!!.decorView)}")

        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        dialog?.window?.decorView?.let {
            canvas.translate((screen.width - it.width) / 2f, (screen.height - it.height) / 2f)
            it.draw(canvas)
        }
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Drew the screen to ${png.absolutePath}")
    }

    /** The dialog's texts, buttons marked [like this]. */
    private fun describe(view: View): List<String> =
        if (!view.isShown) emptyList()
        else if (view is TextView) listOf(if (view is android.widget.Button) "[${view.text}]" else view.text.toString()).filter { it.isNotEmpty() }
        else if (view is ViewGroup) (0 until view.childCount).flatMap { describe(view.getChildAt(it)) }
        else emptyList()
}
