package com.rj.payinjoy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.LoginReq
import com.rj.payinjoy.im.ImHelper
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Drives the app's screens under Robolectric the way a user does, against the backend stand-in.
 * Seeded accounts: 13800000001 / abc12345 (user role), 13800000002 / mgr12345 (manager role).
 */
object Screens {
    const val USER = "13800000001"
    const val USER_PSW = "abc12345"
    const val MANAGER = "13800000002"
    const val MANAGER_PSW = "mgr12345"

    /** Starts the backend stand-in (once per JVM; later calls reload its seed). */
    fun backend() = BackendServer.start()

    /** Logs in through the app's AuthRepo, as the login page does, so pages open as that account; [im] also logs into IM. */
    fun login(phone: String = USER, psw: String = USER_PSW, im: Boolean = false) {
        backend()
        val me = API.AUTH.login(LoginReq.createPswLogin(phone, psw)).subscribeOn(Schedulers.from(API.provideThreadExecutor)).blockingFirst()
        if (!im) return
        var imLoggedIn = false
        ImHelper.login(me.imUsername, me.imPassword) { imLoggedIn = true } // as LoginSuccessHandler does
        waitUntil("the IM login") { imLoggedIn }
    }

    /** Runs the main looper until [done] holds: requests answer on the app's executor threads. */
    fun waitUntil(what: String = "the screen", timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Runs the intent a page started last, as Android would, and returns the new activity. */
    fun <A : Activity> next(from: Activity): A {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: shadowOf(from).nextStartedActivity ?: error("nothing was started")
        return launch(intent)
    }

    /** Opens the page that [jump] (a Navigator.jumpToXxx) starts from the application, as a tap elsewhere in the app would. */
    fun <A : Activity> start(jump: (android.content.Context) -> Unit): A {
        val app = RuntimeEnvironment.getApplication()
        jump(app)
        return launch(shadowOf(app).nextStartedActivity)
    }

    /**
     * Opens the page that [asker] started for a result, lets [pick] act on it and, once it finishes, hands its
     * result to [asker] as Android would: Robolectric records a page started for a result but never returns it.
     */
    fun <A : Activity> pickFor(asker: Activity, pick: (A) -> Unit) {
        val request = shadowOf(asker).nextStartedActivityForResult ?: error("nothing was started for a result")
        val page = launch<A>(request.intent)
        pick(page)
        waitUntil("the picked page to finish") { page.isFinishing }
        shadowOf(asker).receiveResult(request.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> launch(intent: Intent): A =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).setup().visible().get()

    /** Every shown text of the activity's views, in order. */
    fun texts(activity: Activity): List<String> = mutableListOf<String>().also { collect(activity.window.decorView, it) }

    fun shows(activity: Activity, text: String) = texts(activity).any { it.contains(text) }

    fun waitForText(activity: Activity, text: String) = waitUntil("\"$text\" in ${texts(activity)}") { shows(activity, text) }

    /** Clicks the first shown view whose text is [text]. */
    fun click(activity: Activity, text: String) {
        waitForText(activity, text)
        tap(find(activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == text }!!)
    }

    /** Taps [view] as a user does: the pages ignore a second tap on a view within 500 ms. */
    fun tap(view: View) {
        Thread.sleep(550)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun tap(page: Activity, id: Int) = tap(page.findViewById<View>(id))

    /** Taps the list row that shows [text] ([exact]ly, or within its text) where a finger would: the nearest view around the text that takes clicks. */
    fun clickRow(activity: Activity, text: String, exact: Boolean = false) = clickRow(activity.window.decorView, text, exact)

    fun clickRow(root: View, text: String, exact: Boolean = false) {
        val shown = { find(root) { it is TextView && it.isShown && it.text.toString().let { t -> t == text || !exact && t.contains(text) } } }
        waitUntil("\"$text\" in ${mutableListOf<String>().also { collect(root, it) }}") { shown() != null }
        var row: View = shown()!!
        while (!row.hasOnClickListeners() && row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits until the latest toast says [text]. */
    fun toastIs(text: CharSequence) = waitUntil("toast \"$text\", was ${ShadowToast.getTextOfLatestToast()}") {
        ShadowToast.getTextOfLatestToast() == text.toString()
    }

    /** Waits until the app starts an activity, [page] if given (others are passed over), and returns its intent. */
    fun started(page: Class<*>? = null): Intent {
        var found: Intent? = null
        waitUntil("${page?.simpleName ?: "a page"} to start") {
            found = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { page == null || it.component?.className == page.name }
            found != null
        }
        return found!!
    }

    /** Holds a QR code of [text] before the camera stand-in while [scan] runs. */
    fun <T> cameraSees(text: String, scan: () -> T): T {
        val frame = File.createTempFile("frame", ".png").apply { deleteOnExit() }
        val bits = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val image = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 300) for (y in 0 until 300) image.setRGB(x, y, if (bits[x, y]) 0 else 0xFFFFFF)
        ImageIO.write(image, "png", frame)
        System.setProperty(camera.CameraStandIn.FRAME_PROPERTY, frame.path)
        try {
            return scan()
        } finally {
            System.clearProperty(camera.CameraStandIn.FRAME_PROPERTY)
        }
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    /** The first view in [view]'s tree, [view] included, that [match] accepts. */
    fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }
}
