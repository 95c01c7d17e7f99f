/*
 * Drives the whole app inside a Robolectric test. It starts BackendStub on PORT, launches
 * MainActivity on a network that reports internet access, and then steps the main looper so that
 * queued and delayed work runs. The helpers share two pieces of state, the backend and the
 * activity controller: launch must run before activity, navHost or any tap, and stop tears both
 * down and stops Koin so the next test starts fresh. Every tap goes through tap, which asserts
 * that the view is visible, sized and enabled and that it is really hit at its middle before
 * sending touch events through the window root. The companion holds the view-tree helpers that
 * need no state: descriptions, hit testing and contrast checks.
 */
package app.start

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.GridView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.ColorUtils
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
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
import java.text.DateFormatSymbols
import java.time.LocalDate
import java.time.Duration

/**
 * Runs the program the way it starts: the backend stand-in on port 8089 (the port of the url_*
 * strings), the manifest's App (which starts Koin) and MainActivity, optionally opened with a data
 * URI. Used by the tests and by StartApp.
 */
class ProgramRun {

    /**
     * Null until startBackend runs. home starts the backend only while this is null, and stop sets
     * it back to null.
     */
    private var backend: BackendStub? = null
    /**
     * Set by launch. The activity getter uses !!, so reading activity before launch throws.
     */
    var controller: ActivityController<MainActivity>? = null

    val activity: MainActivity
        get() = controller!!.get()

    fun startBackend() {
        backend = BackendStub.start(PORT)
    }

    /** Launches MainActivity (created, started, resumed, visible); a non-null uri is its data. */
    fun launch(uri: String? = null): MainActivity {
        // Runs before the activity is built, so the internet capability is already in place when
        // the create, start and resume steps run.
        connectNetwork()
        val intent = Intent(Intent.ACTION_MAIN)
        intent.setClassName("com.proyecto.be24fit", MainActivity::class.java.name)
        if (uri != null) {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(uri)
        }
        // setup drives the activity through create, start, post-create, resume and visible in one
        // call.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return activity
    }

    /** The host's device is online: its active network has the INTERNET capability. */
    private fun connectNetwork() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capabilities are attached to the handle of the current active network, so only that
        // network reports INTERNET.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Runs what the main looper holds, then one frame's time of delayed work (layout passes). */
    fun idle() {
        // idleMainLooper runs only the tasks already due. idleFor then moves the looper clock
        // forward 16 ms, so work posted with a delay up to that length also runs.
        ShadowLooper.idleMainLooper()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }

    /** Idles the main looper, with short sleeps for the background calls, until the check holds. */
    fun waitUntil(timeoutMs: Long = 15000, check: () -> Boolean): Boolean {
        // The timeout uses wall-clock time, while idle uses the looper's own clock. The 50 ms
        // sleep gives threads outside the looper time to answer between checks.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            if (check()) return true
            Thread.sleep(50)
        }
        // After the deadline there is one more idle and check, so false means the check still
        // failed after a final pass.
        idle()
        return check()
    }

    /** Idles until nothing changes on screen for a while (the screen has settled). */
    fun settle(quietMs: Long = 1500, timeoutMs: Long = 15000, shown: () -> Activity = { activity }) {
        val end = System.currentTimeMillis() + timeoutMs
        // last starts empty, so the first snapshot always counts as a change and starts the quiet
        // timer. With quietMs 1500 and 50 ms sleeps, about 30 identical snapshots in a row end the
        // wait. On timeout the method returns without failing.
        var last = ""
        var since = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            idle()
            // The class name of a started activity is appended, so starting Home counts as a
            // change even when the views stay the same.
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

    /**
     * Null while the nav controller has no current destination.
     */
    fun destinationId(): Int? = navHost().navController.currentDestination?.id

    fun destinationName(): String =
        destinationId()?.let { activity.resources.getResourceEntryName(it) } ?: "none"

    /** The class name of the activity MainActivity started last (Home is an activity), or null. */
    fun startedActivity(): String? = shadowOf(activity).peekNextStartedActivity()?.component?.className

    /** The controller of the activity that shownActivity launched last (Home), to cover and uncover it. */
    var shown: ActivityController<Activity>? = null

    /** MainActivity, or the activity it started, launched in turn under Robolectric. */
    fun shownActivity(): Activity {
        // Peeks first so that, when nothing was started, MainActivity itself is returned and the
        // queue is left untouched.
        val started = shadowOf(activity).peekNextStartedActivity() ?: return activity
        val name = started.component?.className ?: return activity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        // Consumes the intent, so startedActivity then reports the next one queued, or null.
        shadowOf(activity).nextStartedActivity
        // The activity is built from the started intent itself, so its data and extras carry over.
        // The controller is kept in shown.
        return Robolectric.buildActivity(type, started).setup().also { shown = it }.get()
    }

    /**
     * The result is not checked for null. A missing id fails only where the view is used.
     */
    inline fun <reified T : View> view(id: Int): T = activity.findViewById<T>(id)

    /**
     * Opens the app with the URI (ana's by default), starting the stand-in first unless it runs;
     * a member with several centres picks the one at centrePosition of the list. Home, once
     * MainActivity starts it, is launched and returned.
     */
    fun home(uri: String = LoginJobsTest.ANA_URI, centrePosition: Int? = null): Activity {
        // A test may call startBackend first and edit member records. Those edits are kept because
        // this starts the backend only when none runs.
        if (backend == null) startBackend()
        launch(uri)
        if (centrePosition != null) {
            // With centrePosition set, the app must show the centre selector, and the wait lasts
            // until the row at that position is bound.
            assertTrue(waitUntil { destinationId() == R.id.selectorCenterFragment })
            val list = view<RecyclerView>(R.id.list_selector_center)
            assertTrue(waitUntil { list.findViewHolderForAdapterPosition(centrePosition) != null })
            tap(list.findViewHolderForAdapterPosition(centrePosition)!!.itemView)
            tap(view<View>(R.id.btn_confirm_selector_center))
        }
        // Compares class names, so Home counts as reached only once MainActivity has queued its
        // start.
        assertTrue("Home is started", waitUntil { startedActivity() == LoginJobsTest.HOME })
        return shownActivity()
    }

    /**
     * Taps the view as a member's finger does: scrolls it into sight, checks that it is shown, has
     * a size, is enabled, lies in its window and shows a word or a picture, and that the touch at its
     * middle reaches it and not another view over it; then sends down and up there through the
     * window's root view.
     */
    fun tap(view: View) {
        // Idles first so pending layout has run before the checks read sizes and positions.
        idle()
        val name = nameOf(view)
        assertTrue("$name is shown", view.isShown)
        // Passing true for immediate asks the scrolling parents to bring all of the view's bounds
        // into sight. The idle after it lets the new scroll position lay out.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idle()
        assertTrue("$name has a size (${view.width}x${view.height})", view.width > 0 && view.height > 0)
        assertTrue("$name is enabled", view.isEnabled)
        assertTrue("$name shows a word or a picture", showsSomething(view))
        val root = view.rootView
        // Only dialog windows are checked here. For an activity root, hidesBehind returns at once.
        hidesBehind(root)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // Window coordinates of the middle. For example, a 100x50 view at (40, 200) is touched at
        // (90, 225).
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        assertTrue("$name's middle ($x, $y) lies in its window (${root.width}x${root.height})",
            x >= 0 && y >= 0 && x < root.width && y < root.height)
        // takerAt repeats the way touch dispatch picks a target, so a view covered by another
        // clickable view fails here rather than silently missing the tap.
        val taker = takerAt(root, x, y)
        assertTrue("the touch on $name lands on ${taker?.let { nameOf(it) }}", reaches(taker, view))
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down and up share one timestamp as both down time and event time, with no meta
            // state, so the press has zero length.
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        idle()
        // A list's item click and a view's unpressing follow the press's duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration() + 16L))
    }

    /**
     * A full-screen dialog that dims the screen behind it (not a floating one, a bottom sheet or an
     * undimmed loading veil) hides that screen: an opaque background over the whole window.
     */
    private fun hidesBehind(root: View) {
        // Finds the shown dialog whose decor view is this root. For any other root, there is
        // nothing to check.
        val dialog = ShadowDialog.getShownDialogs().firstOrNull { it.window?.decorView === root } ?: return
        val window = dialog.window!!
        // The three exemptions are floating windows, bottom sheets and windows without
        // FLAG_DIM_BEHIND. Only a dimming, full-window dialog must cover what lies behind it.
        if (window.isFloating || dialog is BottomSheetDialog || window.attributes.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND == 0) return
        val screen = root.resources.displayMetrics
        // Both rules must hold: the root's background reports OPAQUE, and the root matches the
        // display's pixel width and height exactly.
        assertTrue("${dialog.javaClass.simpleName} draws an opaque background over the whole window",
            root.background?.opacity == PixelFormat.OPAQUE && root.width == screen.widthPixels && root.height == screen.heightPixels)
    }

    /** Taps the row or cell at that position of a list or grid, once it is laid out. */
    fun tapItem(list: AdapterView<*>, position: Int) {
        assertTrue("${nameOf(list)} lays out item $position", waitUntil {
            // setSelection is called on each pass, because the adapter may still be empty on the
            // first ones.
            list.setSelection(position)
            // The child index is relative to the first visible row. For example, with first
            // visible 3, position 5 and childCount 4, the index is 2, which is in range.
            position - list.firstVisiblePosition in 0 until list.childCount
        })
        tap(list.getChildAt(position - list.firstVisiblePosition))
    }

    /** Home ▸ Profile ▸ Calendar: the calendar's list, its day's logs read. */
    fun profileCalendar(home: Activity): RecyclerView {
        tap(home.findViewById<View>(R.id.action_profile))
        assertTrue(waitUntil { home.findViewById<TabLayout>(R.id.tab_layout_main_profile) != null })
        // Tab index 1 is the one this path uses as Calendar.
        tap(home.findViewById<TabLayout>(R.id.tab_layout_main_profile).getTabAt(1)!!.view)
        val list = { home.findViewById<RecyclerView>(R.id.recycler_workouts) }
        // Waits for more than one item, that is, at least one item after the first.
        assertTrue(waitUntil { list()?.adapter?.let { it.itemCount > 1 } == true })
        return list()
    }

    /** The day tapped in the calendar's month grid (the month before first, if it is there), once it shows. */
    fun pickCalendarDay(list: RecyclerView, day: LocalDate) {
        // Scrolls back to position 0 and reads the holder again on each call, because holders can
        // be recycled between calls. The !! throws until the list has bound position 0, hence the
        // wait on the next line.
        val month = { list.also { it.scrollToPosition(0) }.findViewHolderForAdapterPosition(0)!!.itemView }
        assertTrue(waitUntil { list.findViewHolderForAdapterPosition(0) != null })
        // Compares the month only, not the year, and taps the left arrow once, so only the current
        // month and the one before it can be reached.
        if (day.month != LocalDate.now().month) tap(month().findViewById(R.id.iv_left_arrow))
        assertTrue(waitUntil {
            // months is indexed from 0 while monthValue starts at 1; March gives months[2]. The
            // name comes from the default locale.
            month().findViewById<TextView>(R.id.tv_date_text).text.contains(DateFormatSymbols.getInstance().months[day.monthValue - 1], ignoreCase = true)
        })
        val grid = month().findViewById<GridView>(R.id.calendar_my_activity)
        // Picks the first shown cell whose day text equals the number. first throws when no cell
        // matches.
        tap((0 until grid.childCount).map(grid::getChildAt)
            .first { it.isShown && it.findViewById<TextView>(R.id.tv_unit_day).text.toString() == day.dayOfMonth.toString() })
        assertTrue("the day picked is shown", waitUntil {
            // The header must start with the two-digit day and a space; day 7 gives "07 ".
            month().findViewById<TextView>(R.id.tv_date_text).text.startsWith("%02d ".format(day.dayOfMonth))
        })
    }

    /** The stand-in's record of the member with that idUser. */
    fun member(idUser: Int): JsonObject = backend!!.member(idUser)!!

    /** The stand-in's permissions of that member's centre, to change before the app reads them. */
    fun centrePermission(idUser: Int): JsonObject =
        member(idUser).getAsJsonObject("settings").getAsJsonObject("centerSettingAndPermission").getAsJsonObject("centerPermission")

    /** The stand-in's diary of that member has no diet: the server's 6005, none started. */
    fun withoutDiet(idUser: Int) {
        // Edits the member's stored diary in place. It only has an effect if made before the app
        // requests it.
        member(idUser).getAsJsonObject("diary").apply {
            remove("diet")
            add("dietError", JsonObject().apply { addProperty("code", 6005) })
        }
    }

    /** Fills the log-in screen, once it shows, with the e-mail and password, and taps log in. */
    fun logIn(email: String, password: String) {
        // check throws IllegalStateException rather than an assertion failure when the screen
        // never shows.
        check(waitUntil { destinationId() == R.id.login && activity.findViewById<EditText>(R.id.et_login_username) != null })
        view<EditText>(R.id.et_login_username).setText(email)
        view<EditText>(R.id.et_login_password).setText(password)
        val button = view<Button>(R.id.btn_login)
        check(button.isEnabled) { "the log-in button is enabled by the filled fields" }
        tap(button)
    }

    /** The views of the dialog shown last (a DialogFragment's) once it is laid out, described as by describe(). */
    fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.takeIf { it.isLaidOut }
            ?.let { hidesBehind(it); describeView(it) } ?: emptyList()

    /** Taps the view with that id in the dialog shown last. */
    fun clickInDialog(id: Int) {
        tap(ShadowDialog.getLatestDialog().findViewById<View>(id))
    }

    /** Taps the item with that id in the popup menu shown last, on its list's row. */
    fun tapMenuItem(id: Int) {
        // The latest popup's content is taken to be a ListView. The row is found by the MenuItem
        // id, and first throws if no item has it.
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        tapItem(list, (0 until list.count).first { (list.adapter.getItem(it) as MenuItem).itemId == id })
    }

    /** The row of the list with a view showing that text, scrolled to as a member would, once one shows. */
    fun rowShowing(list: RecyclerView, text: String): View {
        var row: View? = null
        assertTrue("a row shows $text", waitUntil {
            // Each pass of waitUntil starts again from position 0 and scrolls to every position in
            // turn. The idle lets that row bind before its holder is read.
            row = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull {
                list.scrollToPosition(it)
                idle()
                // describeView lines end with the view's text after a space, so "TextView tv_name
                // Yoga" matches text "Yoga". A text that only ends with the wanted word also
                // matches.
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
        // Pauses, stops and destroys the activity before the backend stops. stopKoin lets the next
        // launch's App start Koin again.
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

        /**
         * Uses the resource entry name when the id has one. Otherwise it falls back to the numeric
         * id, for example for ids made at run time.
         */
        fun nameOf(view: View): String = view.javaClass.simpleName + " " +
            if (view.id == View.NO_ID) "(no id)" else try {
                view.resources.getResourceEntryName(view.id)
            } catch (e: Exception) {
                view.id.toString()
            }

        /** The views with those ids under root are shown, in that order down the screen, each one's top under the one before's. */
        fun readDown(root: View, vararg ids: Int): Boolean = ids.map { root.findViewById<View>(it) }.let { views ->
            views.all { it.isShown } && views.map { IntArray(2).also(it::getLocationOnScreen)[1] }.zipWithNext().all { (a, b) -> a < b }
        }

        /** The label shown over a field (its TextInputLayout's hint), or null. */
        fun labelOf(field: View): String? =
            generateSequence(field.parent) { it.parent }.filterIsInstance<TextInputLayout>().firstOrNull()?.hint?.toString()

        /**
         * The text reads against what its own background fills with in its state (its tint where it
         * is tinted, white where it fills none): a contrast of 4.5 or more, its colour laid over that
         * fill as drawn.
         */
        fun readable(text: TextView): Boolean {
            // The tint list comes first, then the colour list of the background's current drawable
            // if that is a GradientDrawable. Each is read for the view's drawable state, and white
            // is used when neither applies.
            val fill = (text.backgroundTintList ?: (text.background?.current as? GradientDrawable)?.color)
                ?.getColorForState(text.drawableState, Color.WHITE) ?: Color.WHITE
            // Blends a translucent text colour over the fill, so the alpha of the text colour
            // lowers the contrast.
            val shown = ColorUtils.compositeColors(text.currentTextColor, fill)
            val (light, dark) = listOf(ColorUtils.calculateLuminance(shown), ColorUtils.calculateLuminance(fill)).sortedDescending()
            // The lighter luminance plus 0.05 is divided by the darker plus 0.05. Black on white
            // gives 1.05/0.05 = 21 and passes. Luminance 0.2 on white gives 1.05/0.25 = 4.2 and
            // fails.
            return (light + 0.05) / (dark + 0.05) >= 4.5
        }

        /** The dialog's OK and Cancel read against its background colour (their ripples fill nothing): a contrast of 4.5 or more. */
        fun buttonsRead(dialog: AlertDialog): Boolean {
            // Reads colorBackground from the dialog's theme, with white when it is unset, and
            // recycles the typed array after reading.
            val paper = dialog.context.obtainStyledAttributes(intArrayOf(android.R.attr.colorBackground)).run { getColor(0, Color.WHITE).also { recycle() } }
            return listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE).all { ColorUtils.calculateContrast(dialog.getButton(it).currentTextColor, paper) >= 4.5 }
        }

        /** A word, or a picture, shown by the view or by a shown view inside it. */
        private fun showsSomething(view: View): Boolean {
            // A hidden or zero-sized view never counts, and neither does anything inside it.
            if (!view.isShown || view.width == 0 || view.height == 0) return false
            // A hint counts as a word even when the text is blank.
            if (view is TextView && (view.text.isNotBlank() || !view.hint.isNullOrBlank())) return true
            if (view is ImageView && view.drawable != null) return true
            if (view is CompoundButton && view.buttonDrawable != null) return true
            if (view is SwitchCompat && view.thumbDrawable != null) return true
            // Containers count only through their children, searched depth first.
            return view is ViewGroup && (0 until view.childCount).any { showsSomething(view.getChildAt(it)) }
        }

        /** The view that takes a touch at (x, y) of the window, as ViewGroup hands it on: topmost child first. */
        private fun takerAt(view: View, x: Float, y: Float): View? {
            // INVISIBLE and GONE views take no touch, and neither do their children.
            if (view.visibility != View.VISIBLE) return null
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            // Bounds are half-open: a view at x 0 with width 100 takes x 99 but not x 100.
            if (x < at[0] || y < at[1] || x >= at[0] + view.width || y >= at[1] + view.height) return null
            if (view is ViewGroup) {
                // Children are tried from last to first, so a later sibling drawn on top wins
                // where two overlap.
                for (i in view.childCount - 1 downTo 0) takerAt(view.getChildAt(i), x, y)?.let { return it }
            }
            // A non-clickable view gives null, so the search goes on to earlier siblings and then
            // to the parent.
            return view.takeIf { it.isClickable || it.isLongClickable || it is AdapterView<*> }
        }

        /**
         * The touch reaches the view meant: it takes it; or a view that holds it does, with nothing
         * clickable between; or, where the view meant is a plain container, a view inside it does.
         */
        private fun reaches(taker: View?, meant: View): Boolean {
            // The first case applies when the meant view is itself not clickable and the taker
            // lies somewhere inside it.
            if (taker != null && !meant.isClickable && !meant.isLongClickable &&
                generateSequence(taker.parent as? View) { it.parent as? View }.any { it === meant }
            ) return true
            // Walks up from the meant view towards the root. For example, a TextView in a
            // clickable row is reached when the row takes the touch. If a clickable row sits
            // between the TextView and a clickable card that takes the touch, the result is false.
            var view: View? = meant
            while (view != null) {
                if (view === taker) return true
                if (view !== meant && (view.isClickable || view.isLongClickable)) return false
                view = view.parent as? View
            }
            return false
        }

        fun describeView(root: View): List<String> {
            val lines = mutableListOf<String>()
            fun walk(view: View) {
                // A hidden view is skipped along with its whole subtree.
                if (!view.isShown) return
                // Views without an id show "-"; ids without a resource name show their number.
                val id = if (view.id != View.NO_ID) {
                    try {
                        view.resources.getResourceEntryName(view.id)
                    } catch (e: Exception) {
                        view.id.toString()
                    }
                } else "-"
                // Newlines become spaces, so each view stays on exactly one line.
                val text = (view as? TextView)?.text?.toString()?.replace('\n', ' ') ?: ""
                // trimEnd drops the trailing space when there is no text, giving for example
                // "FrameLayout -".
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
