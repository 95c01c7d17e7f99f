package app.start

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.Zaltalin.TgApp.MainActivity
import com.proyecto.be24fit.R
import org.junit.Assert.assertTrue
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendStub
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Runs the program the way it starts: the backend stand-in on port 8089 (the port of the url_*
 * strings), the manifest's App (which starts Koin) and MainActivity, optionally opened with a data
 * URI. Used by the tests and by StartApp.
 */
class ProgramRun {

    private var backend: BackendStub? = null
    var controller: ActivityController<MainActivity>? = null

    val activity: MainActivity
        get() = controller!!.get()

    fun startBackend() {
        backend = BackendStub.start(PORT)
    }

    /** Launches MainActivity (created, started, resumed, visible); a non-null uri is its data. */
    fun launch(uri: String? = null): MainActivity {
        connectNetwork()
        val intent = Intent(Intent.ACTION_MAIN)
        intent.setClassName("com.proyecto.be24fit", MainActivity::class.java.name)
        if (uri != null) {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(uri)
        }
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return activity
    }

    /** The host's device is online: its active network has the INTERNET capability. */
    private fun connectNetwork() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Runs what the main looper holds, then one frame's time of delayed work (layout passes). */
    fun idle() {
        ShadowLooper.idleMainLooper()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }

    /** Idles the main looper, with short sleeps for the background calls, until the check holds. */
    fun waitUntil(timeoutMs: Long = 15000, check: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            if (check()) return true
            Thread.sleep(50)
        }
        idle()
        return check()
    }

    /** Idles until nothing changes on screen for a while (the screen has settled). */
    fun settle(quietMs: Long = 1500, timeoutMs: Long = 15000, shown: () -> Activity = { activity }) {
        val end = System.currentTimeMillis() + timeoutMs
        var last = ""
        var since = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            idle()
            val now = describe(shown()).joinToString("\n") + startedActivity()
            if (now != last) {
                last = now
                since = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - since >= quietMs) {
                return
            }
            Thread.sleep(50)
        }
    }

    fun navHost(): NavHostFragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_main) as NavHostFragment

    fun destinationId(): Int? = navHost().navController.currentDestination?.id

    fun destinationName(): String =
        destinationId()?.let { activity.resources.getResourceEntryName(it) } ?: "none"

    /** The class name of the activity MainActivity started last (Home is an activity), or null. */
    fun startedActivity(): String? = shadowOf(activity).peekNextStartedActivity()?.component?.className

    /** MainActivity, or the activity it started, launched in turn under Robolectric. */
    fun shownActivity(): Activity {
        val started = shadowOf(activity).peekNextStartedActivity() ?: return activity
        val name = started.component?.className ?: return activity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        shadowOf(activity).nextStartedActivity
        return Robolectric.buildActivity(type, started).setup().get()
    }

    inline fun <reified T : View> view(id: Int): T = activity.findViewById<T>(id)

    /**
     * Opens the app with the URI (ana's by default), starting the stand-in first unless it runs;
     * a member with several centres picks the one at centrePosition of the list. Home, once
     * MainActivity starts it, is launched and returned.
     */
    fun home(uri: String = LoginJobsTest.ANA_URI, centrePosition: Int? = null): Activity {
        if (backend == null) startBackend()
        launch(uri)
        if (centrePosition != null) {
            assertTrue(waitUntil { destinationId() == R.id.selectorCenterFragment })
            val list = view<RecyclerView>(R.id.list_selector_center)
            assertTrue(waitUntil { list.findViewHolderForAdapterPosition(centrePosition) != null })
            list.findViewHolderForAdapterPosition(centrePosition)!!.itemView.performClick()
            view<View>(R.id.btn_confirm_selector_center).performClick()
        }
        assertTrue("Home is started", waitUntil { startedActivity() == LoginJobsTest.HOME })
        return shownActivity()
    }

    /** The stand-in's record of the member with that idUser. */
    fun member(idUser: Int): JsonObject = backend!!.member(idUser)!!

    /** Fills the log-in screen, once it shows, with the e-mail and password, and taps log in. */
    fun logIn(email: String, password: String) {
        check(waitUntil { destinationId() == R.id.login && activity.findViewById<EditText>(R.id.et_login_username) != null })
        view<EditText>(R.id.et_login_username).setText(email)
        view<EditText>(R.id.et_login_password).setText(password)
        val button = view<Button>(R.id.btn_login)
        check(button.isEnabled) { "the log-in button is enabled by the filled fields" }
        button.performClick()
    }

    /** The views of the dialog shown last (a DialogFragment's), described as by describe(). */
    fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { describeView(it) } ?: emptyList()

    /** Taps the view with that id in the dialog shown last. */
    fun clickInDialog(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    }

    /** Taps the item with that id in the popup menu shown last, on its list's row. */
    fun tapMenuItem(id: Int) {
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        list.performItemClick(null, (0 until list.count).first { (list.adapter.getItem(it) as MenuItem).itemId == id }, 0)
    }

    /** The row of the list with a view showing that text, scrolled to as a member would, once one shows. */
    fun rowShowing(list: RecyclerView, text: String): View {
        var row: View? = null
        assertTrue("a row shows $text", waitUntil {
            row = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull {
                list.scrollToPosition(it)
                idle()
                list.findViewHolderForAdapterPosition(it)?.itemView?.takeIf { v -> describeView(v).any { line -> line.endsWith(" $text") } }
            }
            row != null
        })
        return row!!
    }

    /** What a member does outside the app, such as opening an e-mail's link: a GET to the stand-in. */
    fun openLink(path: String): Int =
        (URL(backend!!.url() + path).openConnection() as HttpURLConnection).responseCode

    fun stop() {
        controller?.pause()?.stop()?.destroy()
        controller = null
        backend?.stop()
        backend = null
        stopKoin()
    }

    companion object {
        const val PORT = 8089

        /** Each shown view as "class id text", in tree order. */
        fun describe(activity: Activity): List<String> = describeView(activity.window.decorView)

        fun describeView(root: View): List<String> {
            val lines = mutableListOf<String>()
            fun walk(view: View) {
                if (!view.isShown) return
                val id = if (view.id != View.NO_ID) {
                    try {
                        view.resources.getResourceEntryName(view.id)
                    } catch (e: Exception) {
                        view.id.toString()
                    }
                } else "-"
                val text = (view as? TextView)?.text?.toString()?.replace('\n', ' ') ?: ""
                lines.add("${view.javaClass.simpleName} $id $text".trimEnd())
                if (view is ViewGroup) {
                    for (i in 0 until view.childCount) walk(view.getChildAt(i))
                }
            }
            walk(root)
            return lines
        }
    }
}
