/*
 * Brings the app to Home with the default member URI, then starts the virtual classes activity
 * directly and checks its category list, search filter, details view, premium dialog and video
 * launch. Each test builds that activity itself with start, apart from ProgramRun's controller,
 * and polls with run.waitUntil while the lists fill from BackendStub's answers. The After method
 * stops the shared run, so every test begins with a new backend and a new Koin.
 */
package app.start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.be24fit.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 36 for ana (member 1001), after she logs in: the on-demand virtual classes (DalvoTixActivity,
 * started as the centre option starts it).
 */
@RunWith(RobolectricTestRunner::class)
class RoutineJobsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own ProgramRun.
     */
    private val run = ProgramRun()

    @After
    fun stop() {
        run.stop()
    }

    private fun home(): Activity {
        // Must run first: it starts the backend and brings the member to Home before the virtual
        // classes activity is built.
        return run.home()
    }

    /** Starts the activity with the intent the navigation action builds (no arguments). */
    private fun start(className: String): Activity {
        // The intent names only the class and carries no action, data or extras.
        val intent = Intent().setClassName("com.proyecto.be24fit", className)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun texts(activity: Activity): List<String> = ProgramRun.describe(activity)

    @Test
    fun job36_virtualClassesListTheCentrePacksAndOpenAFreeVideo() {
        home()
        val classes = start(DALVOTIX)
        val list = classes.findViewById<RecyclerView>(R.id.rv_groups_virtual_classes)
        // Two categories come back from the backend for this member.
        assertTrue("the categories of the packs are listed", run.waitUntil { list.adapter?.itemCount == 2 })
        val picture = { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ImageView>(R.id.iv_photo_options) }
        assertTrue("a class's picture loads at its row's size", run.waitUntil {
            // 120 dp in pixels, truncated; at density 1.0 the row's picture must be exactly 120 px
            // high.
            picture()?.let { it.drawable != null && it.height == (120 * it.resources.displayMetrics.density).toInt() } == true
        })
        // A search of four letters or more lists the matching videos of every category.
        classes.findViewById<TextInputEditText>(R.id.et_virtual_classes).setText("intervals")
        // This wait's result is not checked; the next line asserts the count so that a failure
        // shows the numbers.
        run.waitUntil { list.adapter?.itemCount == 1 }
        assertEquals(1, list.adapter?.itemCount)
        run.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue("the free video opens its details", run.waitUntil {
            classes.findViewById<TextView>(R.id.tv_title_virtual_class)?.text?.toString() == "Intervals"
        })
        assertTrue("its picture loads", run.waitUntil { classes.findViewById<ImageView>(R.id.preview_youtube_video).let { it.drawable != null && it.width > 0 && it.height > 0 } })
        run.tap(classes.findViewById<View>(R.id.btn_play_youtube))
        // Takes the intent the play button started and consumes it from the queue. Its data and
        // its fixed target package are then compared.
        val custom = shadowOf(classes).nextStartedActivity
        assertEquals("https://videos.example.com/cycling-intervals", custom.dataString)
        assertEquals("com.android.chrome", custom.`package`)
    }

    @Test
    fun job36_aPremiumVideoWithoutUrlAsksForTheSubscriptionInsteadOfOpening() {
        home()
        // Cast to FragmentActivity to reach supportFragmentManager.
        val classes = start(DALVOTIX) as FragmentActivity
        val list = classes.findViewById<RecyclerView>(R.id.rv_groups_virtual_classes)
        assertTrue(run.waitUntil { list.adapter?.itemCount == 2 })
        classes.findViewById<TextInputEditText>(R.id.et_virtual_classes).setText("power")
        // As in the first test, the wait is not asserted. The tap below fails if row 0 is not
        // bound.
        run.waitUntil { list.adapter?.itemCount == 1 }
        run.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        run.idle()
        // Goes down two levels: the activity's first fragment, then its first child. The
        // confirmation dialog is looked up by tag in that child's manager.
        val host = classes.supportFragmentManager.fragments.first().childFragmentManager.fragments.first()
        assertTrue("the premium dialog is shown", host.childFragmentManager.findFragmentByTag("DialogConfirmation") != null)
        // The details layout is never inflated, so the title view is missing.
        assertTrue("no details are shown", classes.findViewById<View>(R.id.tv_title_virtual_class) == null)
    }

    @Test
    fun job36_aSearchWithoutMatchesSaysSo() {
        home()
        val classes = start(DALVOTIX)
        val list = classes.findViewById<RecyclerView>(R.id.rv_groups_virtual_classes)
        assertTrue(run.waitUntil { list.adapter?.itemCount == 2 })
        classes.findViewById<TextInputEditText>(R.id.et_virtual_classes).setText("zumba")
        val empty = classes.findViewById<TextView>(R.id.tv_info_not_content)
        // No category matches this word, so the empty-state text must become visible.
        assertTrue(run.waitUntil { empty.visibility == View.VISIBLE })
        // Compares against the string resource, so the expected text follows the test's locale.
        assertEquals(classes.getString(R.string.txt_search_without_results), empty.text.toString())
    }

    companion object {
        /**
         * Fully qualified, because start loads the class by name with Class.forName.
         */
        const val DALVOTIX = "com.zalnerix.dalvotix.ui.activity.DalvoTixActivity"
    }
}
