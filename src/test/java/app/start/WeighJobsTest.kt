package app.start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.prefs.entries.LoginPreferences
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType
import com.zalnerix.health.ui.activities.RegisterWeightActivity
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowListPopupWindow

/**
 * Jobs 37, 38, 40 and 42 (weighing on the Bluetooth scale, the scale profile, deleting a weighing from the history, the
 * FitQuest score), each run from the program's start: ana logs in by URI and Home opens; the scale
 * stand-in replays the bytes given in the system property scale.bytes.
 */
@RunWith(RobolectricTestRunner::class)
class WeighJobsTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own ProgramRun. Only
     * process-wide state, such as system properties, has to be reset by hand in stop.
     */
    private val run = ProgramRun()

    @After
    fun stop() {
        // Cleared before run.stop, so a later test that sets no bytes never replays these packets,
        // even if stopping throws.
        System.clearProperty("scale.bytes")
        run.stop()
    }

    /**
     * Walks the tree depth-first and collects the text of every TextView in child order. Views
     * that are neither a TextView nor a ViewGroup add nothing, so an empty tree gives an empty
     * list.
     */
    private fun texts(view: View): List<String> {
        val found = mutableListOf<String>()
        if (view is TextView) found.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) found.addAll(texts(view.getChildAt(i)))
        return found
    }

    /**
     * Matches substrings, so a short label also matches a longer line that contains it.
     */
    private fun shows(activity: Activity, text: String) = texts(activity.window.decorView).any { it.contains(text) }

    /**
     * Builds the intent with a null first argument and the chosen option type. setup then takes
     * the activity through create, start and resume in one call.
     */
    private fun healthTest(from: Activity, type: ProgressProfileOptionsType): HealthTestActivity {
        val intent = Intent(from, HealthTestActivity::class.java)
            .putExtra("healthTestArguments", HealthTestArguments(null, type) as android.os.Parcelable)
        return Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
    }

    private fun weighings() = run.member(1001).getAsJsonArray("weighings").map { it.asJsonObject }

    /** The weighing's permissions granted, location and Bluetooth on, and the scale profile saved. */
    private fun scaleReady(app: Application) {
        // Granted on the application's shadow, so any activity created afterwards passes its
        // permission checks without a system prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Both the default adapter and the BluetoothManager's adapter are switched on, whichever
        // of the two the weighing screen queries.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        // The scale profile was saved (job 38): the flag its view model stores.
        app.getSharedPreferences("BasculeConfigPreferences", Context.MODE_PRIVATE).edit()
            .putBoolean("BasculeConfigPreferences_RESPONSE", true).commit()
    }

    /** Scrolls Home's diary to its weight card and presses the card's weighing button: the weighing's screen, which Home starts. */
    private fun openWeighing(home: Activity): Activity {
        // The scroll is repeated on every poll because the weight card only exists as a view once
        // the list has laid out its last item. waitUntil keeps polling until the button is on
        // screen.
        assertTrue("the diary's weight card offers the weighing", run.waitUntil {
            home.findViewById<RecyclerView>(R.id.rv_main_diary)?.let { rv -> rv.adapter?.let { rv.scrollToPosition(it.itemCount - 1) } }
            home.findViewById<View>(R.id.btn_register_new_weight)?.isShown == true
        })
        // The tap goes to the inner button view inside the card's include, not to its outer
        // container.
        run.tap(home.findViewById<View>(R.id.btn_register_new_weight).findViewById<View>(R.id.item_button_with_icon))
        // Robolectric records started intents but does not launch them, so the test builds the
        // activity by hand. The class check fails early if the tap started something else.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(RegisterWeightActivity::class.java.name, started?.component?.className)
        return Robolectric.buildActivity(RegisterWeightActivity::class.java, started).setup().get()
    }

    /** The screen over Home is closed, not Home: once uncovered, Home shows the diary again. */
    private fun backOnHome(home: Activity, closed: Activity) {
        // isFinishing turns true as soon as finish is called, before the activity is destroyed,
        // and that is all this check needs.
        assertTrue("the screen closes", run.waitUntil { closed.isFinishing })
        assertFalse("and not Home", home.isFinishing)
        // Cycles the controller that ProgramRun holds as shown through pause, stop, restart and
        // resume, as if the covering screen had gone away. This lets Home's resume-time work run
        // again.
        run.shown!!.pause().stop().restart().resume()
        assertTrue("Home shows the diary", run.waitUntil { home.findViewById<View>(R.id.rv_main_diary)?.isShown == true })
    }

    /**
     * Job 37: the diary's weight card opens the weighing; the scale's two packets (72.5 kg,
     * impedance 500) are decoded, the details show the weight, and saving sends it to the server
     * and shows the history, whose Back returns to Home, its weight card showing 72.5.
     */
    @Test
    fun job37_weighOnTheScaleAndSave() {
        System.setProperty("scale.bytes", "AB 11 9D 00 00 00 00 00 00 00 EA 07 0C 0C 09 1E 00 00 00 AB 0A 9E D5 02 1E 00 F4 01 00 00 00")
        val home = run.home()
        val app = RuntimeEnvironment.getApplication()
        scaleReady(app)
        val weighing = openWeighing(home)
        // Needs an exact element match on a TextView's text, so the value must read "72.5 kg" with
        // a dot.
        assertTrue("the details show the weighed 72.5", run.waitUntil { texts(weighing.window.decorView).contains("72.5 kg") })
        for (bar in listOf(R.id.progressbar_muscle_weight_details, R.id.progressbar_grease_weight_details)) {
            assertTrue("the muscle and fat bars show their shares", weighing.findViewById<ProgressBar>(bar).progress > 0)
        }
        // readDown passes only if the listed views appear in this top-to-bottom order within the
        // decor view.
        assertTrue("the weight heads the details, Save comes last", ProgramRun.readDown(weighing.window.decorView, R.id.header_assistant,
            R.id.tv_weight_details_title, R.id.recycler_weight_data_details, R.id.progressbar_grease_weight_details, R.id.btn_save_weighing))
        // The count is taken before the tap, so the wait below looks for exactly one new entry and
        // not just a non-empty list.
        val before = weighings().size
        run.tap(weighing.findViewById<View>(R.id.btn_save_weighing))
        assertTrue("the weighing is saved", run.waitUntil { weighings().size == before + 1 })
        val saved = weighings()[0]
        assertEquals(72.5, saved.get("weight").asDouble, 0.001)
        assertEquals(7, saved.get("weighingType").asInt)
        assertTrue("its muscle mass was computed", saved.get("massMuscle").asDouble > 0.0)
        // peek leaves the intent queued, so nextStartedActivity can still take it below once the
        // wait succeeds.
        assertTrue("the history is opened", run.waitUntil {
            shadowOf(weighing).peekNextStartedActivity()?.component?.className == HealthTestActivity::class.java.name
        })
        assertTrue(weighing.isFinishing)
        assertFalse("Home stays under the history", home.isFinishing)
        val history = Robolectric.buildActivity(HealthTestActivity::class.java, shadowOf(weighing).nextStartedActivity).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.recycler_weight_info)
        assertTrue(run.waitUntil { list.findViewHolderForAdapterPosition(0) != null })
        // The first row's left header icon acts as the history's Back.
        run.tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_left_assistant))
        backOnHome(home, history)
        assertTrue("the weight card shows the new weight", run.waitUntil {
            // The expected text is built with "%.1f" in the JVM default locale, so it reads 72.5
            // in a dot-decimal locale and 72,5 in a comma one.
            home.findViewById<View>(R.id.layout_last_weight_info).findViewById<TextView>(R.id.tv_info_rectangle_left_middle).text.toString() == "%.1f".format(72.5)
        })
    }

    /**
     * Job 38: with no scale profile saved, the weighing opens the profile form first; the height,
     * birth date, gender and activity level filled in are sent to the server and the scale then
     * counts as configured.
     */
    @Test
    fun job38_configureTheScaleProfile() {
        // No location or Bluetooth shadows are set and the profile flag is left unset, so opening
        // the weighing leads to the profile form.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        // The weighing's screen opens the profile form.
        val weighing = openWeighing(run.home())
        assertTrue("the profile form is opened", run.waitUntil { weighing.findViewById<View>(R.id.et_height_internacional_information)?.isShown == true })
        // The member's regional settings are metric unless a test changes them, so the feet field
        // stays hidden.
        assertFalse("a metric member is asked no feet and inches", weighing.findViewById<View>(R.id.et_height_feet_information).isShown)
        // Child 0 of the container that holds Save must be the close icon.
        assertEquals("Close heads the form", R.id.iv_close, (weighing.findViewById<View>(R.id.bt_save_data_access).parent as ViewGroup).getChildAt(0).id)
        // Each field must carry its own hint label, resolved from the string resources and read
        // through ProgramRun.labelOf.
        for ((id, label) in listOf(R.id.et_date_information to R.string.txt_date_of_birth, R.id.et_height_feet_information to R.string.txt_feet, R.id.et_height_inches_information to R.string.txt_inches))
            assertEquals(weighing.getString(label), ProgramRun.labelOf(weighing.findViewById(id)))
        weighing.findViewById<TextView>(R.id.et_height_internacional_information).text = "181"
        weighing.findViewById<TextView>(R.id.et_date_information).text = "14/05/1990"
        // Each dropdown is opened by a tap, then the item at the given zero-based position in the
        // most recent popup list is tapped.
        for ((id, position) in listOf(R.id.spinner_gender to 1, R.id.spinner_activity_level to 2)) {
            run.tap(weighing.findViewById<AutoCompleteTextView>(id))
            run.tapItem(ShadowListPopupWindow.getLatestListPopupWindow().listView!!, position)
        }
        // The picked gender shows under its label.
        val gender = weighing.findViewById<AutoCompleteTextView>(R.id.spinner_gender)
        assertEquals(weighing.getString(R.string.txt_gender), ProgramRun.labelOf(gender))
        assertTrue(gender.text.isNotBlank())
        run.tap(weighing.findViewById<View>(R.id.bt_save_data_access))
        assertTrue("the profile is sent", run.waitUntil { run.member(1001).has("scaleProfile") })
        val sent = run.member(1001).getAsJsonObject("scaleProfile")
        assertEquals(181, sent.get("height").asInt)
        // The day/month/year text typed in the form reaches the server in ISO year-month-day
        // order.
        assertEquals("1990-05-14", sent.get("birthdate").asString)
        assertEquals(1, sent.get("gender").asInt)
        // Gender picked at position 1 is expected as 1, and activity level picked at position 2 is
        // expected as 3.
        assertEquals(3, sent.get("activityLevel").asInt)
        // This is the same flag that scaleReady writes directly.
        assertTrue("the scale counts as configured", run.waitUntil {
            app.getSharedPreferences("BasculeConfigPreferences", Context.MODE_PRIVATE).getBoolean("BasculeConfigPreferences_RESPONSE", false)
        })
    }

    /**
     * Job 38 in a centre that measures height in feet and inches: the form shows ana's 170 cm as
     * 5 ft 7 in, a height out of range gets the range in feet and inches, and 5 ft 7 in is sent
     * as 170 cm.
     */
    @Test
    fun job38_scaleProfileInFeetAndInches() {
        // The backend is started first so the member's settings can be edited before Home loads
        // them.
        run.startBackend()
        // Setting the centimetres text to "in" switches the form to feet and inches.
        run.member(1001).getAsJsonObject("settings").getAsJsonObject("regionalConfiguration").addProperty("centimetersText", "in")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val weighing = openWeighing(run.home())
        val feet = { weighing.findViewById<TextView>(R.id.et_height_feet_information) }
        assertTrue("the profile form is opened", run.waitUntil { feet()?.isShown == true })
        // 170 cm is 66.9 in, which rounds to 67 in, that is 5 ft 7 in.
        assertEquals("5 ft 7 in", "${feet().text} ft ${weighing.findViewById<TextView>(R.id.et_height_inches_information).text} in")
        // 2 ft (24 in) is below 3 ft 4 in (40 in), so Save shows the range message instead of
        // sending.
        feet().text = "2"
        run.tap(weighing.findViewById<View>(R.id.bt_save_data_access))
        assertTrue(run.waitUntil { run.dialogTexts().any { it.contains("between 3 ft 4 in and 9 ft 6 in") } })
        // After the dialog is accepted, the form keeps the typed inches, so only the feet field
        // needs changing.
        run.clickInDialog(R.id.btn_accept)
        feet().text = "5"
        run.tap(weighing.findViewById<View>(R.id.bt_save_data_access))
        assertTrue("the profile is sent", run.waitUntil { run.member(1001).has("scaleProfile") })
        // 5 ft 7 in is 67 in, which is 170.18 cm, and it is expected back as 170.
        assertEquals(170, run.member(1001).getAsJsonObject("scaleProfile").get("height").asInt)
    }

    /**
     * Without bytes from a scale the weighing times out and says so, offering to retry; Retry, and
     * the weighing's Close, return to Home.
     */
    @Test
    fun weighingWithoutAScaleShowsTheError() {
        val home = run.home()
        val app = RuntimeEnvironment.getApplication()
        scaleReady(app)
        val weighing = openWeighing(home)
        // The progress view showing means the search for the scale has started.
        assertTrue(run.waitUntil { weighing.findViewById<View>(R.id.progress_bascule)?.isShown == true })
        assertEquals("Close heads the weighing", R.id.iv_close, (weighing.findViewById<View>(R.id.progress_bascule).parent as ViewGroup).getChildAt(0).id)
        // Advances the main looper's clock by 21 seconds at once, so a timeout posted on it fires
        // without any real waiting.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(21))
        val message = home.getString(R.string.txt_weigh_error_message)
        assertTrue("the error is shown", run.waitUntil { run.dialogTexts().any { it.contains(message) } })
        // The error dialog's cancel button is expected to close the weighing and leave Home
        // underneath.
        run.clickInDialog(R.id.btn_cancel)
        backOnHome(home, weighing)
        // A second weighing, opened from the same Home, checks that its close icon also ends only
        // the covering screen.
        val closed = openWeighing(home)
        run.tap(closed.findViewById<View>(R.id.iv_close))
        backOnHome(home, closed)
    }

    /** Job 40: a weighing ana registered by hand is deleted from the history, on the server too. */
    @Test
    fun job40_deleteAWeighingFromTheHistory() {
        val home = run.home()
        val post = URL("http://127.0.0.1:8089/member/1001/weight/manual").openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("token", LoginPreferences(home).getAccessToken())
        post.setRequestProperty("Content-Type", "application/json")
        // birthdate is today's date in ISO form. The other fields give the entry its weight,
        // height and body values.
        post.outputStream.use { it.write("""{"birthdate": "${java.time.LocalDate.now()}", "weight": 63.5, "height": 170, "bodyFat": 24.0, "muscleMass": 45.0, "waterPercentage": 53.0}""".toByteArray()) }
        // Integer division keeps only the hundreds, so any 2xx code passes: for example, 201
        // becomes 200.
        assertEquals(200, post.responseCode / 100 * 100)
        // The id of the newest entry is kept so the server can be checked after the delete.
        val id = weighings()[0].get("id").asInt

        // The history is opened straight from Home's context with the history option, not through
        // Home's menus.
        val activity = healthTest(home, ProgressProfileOptionsType.WEIGING_HISTORY)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_weight_info)
        // The adapter count is expected to go from 5 here to 4 after the delete.
        assertTrue("four weighings are listed", run.waitUntil { list.isShown && list.adapter?.itemCount == 5 })
        assertFalse("with weighings, no no-data line", activity.findViewById<View>(R.id.tv_not_data_test).isShown)
        val chart = activity.findViewById<View>(R.id.line_chart_weight_info)
        // 150 dp is converted to pixels with the screen density: at density 2 the chart must be at
        // least 300 px tall.
        assertTrue("the chart has room for its axis numbers", chart.height >= 150 * chart.resources.displayMetrics.density)
        // The scroll is repeated on each poll until position 1 has a laid-out view holder.
        assertTrue(run.waitUntil { list.scrollToPosition(1); list.findViewHolderForAdapterPosition(1) != null })
        assertEquals("a weighing's row: date, hour, value and delete", 4,
            (list.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup).childCount)
        run.tap(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btn_delete_info))
        // Lets the tap's dialog transaction run before the fragment managers are searched.
        run.idle()
        // The dialog lives in the child fragment manager of the page the nav host currently shows,
        // so it is looked up there by its tag.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val page = host.childFragmentManager.primaryNavigationFragment!!
        val dialog = page.childFragmentManager.findFragmentByTag("DELETE_SCALE_DIALOG") as DialogFragment
        val yes = activity.getString(R.string.btn_txt_yes)
        // Depth-first search for the first TextView that reads the localised yes text. It returns
        // null if none is found, and the !! below turns that into a failure.
        fun find(view: View): View? {
            if (view is TextView && view.text.toString() == yes) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        run.tap(find(dialog.requireView())!!)
        assertTrue("three weighings are left", run.waitUntil { list.isShown && list.adapter?.itemCount == 4 })
        assertTrue("the server no longer has it", weighings().none { it.get("id").asInt == id })
    }

    /** Job 42: the FitQuest screen lays out its rows with the scores. */
    @Test
    fun job42_fitQuestScoreShowsItsRows() {
        val activity = healthTest(run.home(), ProgressProfileOptionsType.FQ_SCORE)
        // settle runs pending work while this activity counts as the shown one.
        run.settle(shown = { activity })
        val list = activity.findViewById<RecyclerView>(R.id.recycler_fit_quest)
        assertTrue("rows are laid out", run.waitUntil { list.childCount > 0 })
        val row = list.getChildAt(0)
        // containsAll needs whole-text matches, so one TextView must read exactly "Overall" and
        // another exactly "100".
        assertTrue("the first row holds the overall score", texts(row).containsAll(listOf("Overall", "100")))
        val info = activity.findViewById<View>(R.id.snackbar_health_test)
        // Index 1 of getLocationInWindow's output is the view's top edge in window coordinates.
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        // The info's top must be at or below the list's bottom edge: with the list at 100 and 500
        // tall, the info must start at 600 or lower.
        assertTrue("the info and its buttons show below the list, not over it", info.isShown && top(info) >= top(list) + list.height)
    }
}
