package app.start

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.prefs.entries.DeviceIdPreferences
import app.prefs.entries.LoginPreferences
import com.google.android.material.textfield.TextInputLayout
import com.zalnerix.health.services.SyncDataFitService
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType
import com.zalnerix.health.ui.activities.ManualRegisterWeightActivity
import com.zalnerix.healthscore.ui.activities.HealthScoreActivity
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import app.common.livedata.FitnessHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.zalnerix.home.HomeActivity
import com.zalnerix.settings.ui.SettingsActivity

/**
 * Jobs 39-45 (manual weighing, weighing history, fitness-test results, FitQuest score, health
 * score, Google Fit connect, sync and unlink), each run from the program's start: ana logs in by URI, Home opens, and
 * the screen is reached from the diary or started with the intent the program builds for it; the
 * backend stand-in answers from ana's seeded weighings and tests.
 */
@RunWith(RobolectricTestRunner::class)
class WeightJobsTest {

    /**
     * A fresh ProgramRun comes with each test instance, so each test logs in on its own.
     */
    private val run = ProgramRun()

    @After
    fun stop() {
        // The run is stopped first, then the process-wide sign-in store is emptied.
        run.stop()
        // Google's sign-in store is process-wide: the next test starts with no account linked.
        com.google.android.gms.auth.api.signin.internal.zbn.zbc(RuntimeEnvironment.getApplication()).zbd()
    }

    private fun home(): Activity {
        return run.home()
    }

    /** HealthTestActivity as the profile's nav_to_health_test action starts it. */
    private fun healthTest(from: Activity, type: ProgressProfileOptionsType): HealthTestActivity {
        // The option type alone picks which health-test screen the activity shows.
        val intent = Intent(from, HealthTestActivity::class.java)
            .putExtra("healthTestArguments", HealthTestArguments(null, type) as android.os.Parcelable)
        return Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
    }

    /**
     * Collects every TextView's text under the view, depth-first and in child order.
     */
    private fun texts(view: View): List<String> {
        val found = mutableListOf<String>()
        if (view is TextView) found.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) found.addAll(texts(view.getChildAt(i)))
        return found
    }

    private fun shows(activity: Activity, text: String) = texts(activity.window.decorView).any { it.contains(text) }

    /**
     * Maps the nav controller's current destination id to its resource entry name, such as
     * "parq_fragment". It gives "none" when no destination is set, so a mismatch reads clearly in
     * the failure list.
     */
    private fun destination(activity: HealthTestActivity): String =
        activity.navController.currentDestination?.id?.let { activity.resources.getResourceEntryName(it) } ?: "none"

    /** Job 41: each test type opens its own screen, titled, with ana's seeded results. */
    @Test
    fun job41_fitnessTestResultsShowPerTest() {
        val home = home()
        val expected = mapOf(
            ProgressProfileOptionsType.PARQ to "parq_fragment",
            ProgressProfileOptionsType.TRACING to "tracing_fragment",
            ProgressProfileOptionsType.MEASUREMENTS to "measurements_fragment",
            ProgressProfileOptionsType.STRENGTH_TEST to "strength_fragment",
            ProgressProfileOptionsType.BLOOD_PRESSURE to "blood_pressure_fragment",
            ProgressProfileOptionsType.FLEXIBILITY_TEST to "flexibility_fragment",
            ProgressProfileOptionsType.COOPER_TEST to "cooper_fragment",
            ProgressProfileOptionsType.ROCKPORT_TEST to "rockport_fragment",
            ProgressProfileOptionsType.VO2_TEST to "vO2_fragment",
            ProgressProfileOptionsType.MICROFIT_TEST to "microfit_fragment",
            ProgressProfileOptionsType.NUTRITIONAL_ANALYSIS to "nutritional_analysis_fragment"
        )
        // Screens with the wrong destination or a missing title are collected instead of asserted
        // at once, so one run reports every failing type together.
        val wrong = mutableListOf<String>()
        for ((type, fragment) in expected) {
            val activity = healthTest(home, type)
            run.settle(shown = { activity })
            // Prints each screen's described view tree to the test output, whether or not it
            // fails.
            println("== $type\n" + ProgramRun.describe(activity).joinToString("\n"))
            if (destination(activity) != fragment || !shows(activity, activity.getTestTitle())) wrong.add("$type")
            // Fails only if the no-data line is both shown and blank. A missing view gives null,
            // which is not true, so it passes.
            assertFalse("$type: no blank no-data line", activity.findViewById<TextView>(R.id.tv_not_data_test)?.let { it.isShown && it.text.isBlank() } == true)
            // For flexibility, the first row's holder must have no date view.
            if (type == ProgressProfileOptionsType.FLEXIBILITY_TEST) assertEquals("the chart's header shows no row's date", null,
                activity.findViewById<RecyclerView>(R.id.recycler_flexibility_test).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_date_table_test_info))
            if (type == ProgressProfileOptionsType.TRACING) {
                // Its document opens in the browser, which gets a PDF from its address.
                run.tap(run.rowShowing(activity.findViewById(R.id.recycler_tracing), "tracing-1001.pdf"))
                val document = URL(shadowOf(activity).nextStartedActivity.dataString).openConnection() as HttpURLConnection
                assertEquals("application/pdf", document.contentType)
                // A PDF file starts with the bytes "%PDF-", so the body is checked for that prefix
                // as well as the content type.
                assertTrue(String(document.inputStream.readBytes()).startsWith("%PDF-"))
            }
            // The row at position 1 must hold exactly these three children, in this order.
            if (type == ProgressProfileOptionsType.PARQ) assertEquals("number, question, answer", listOf(R.id.tv_parq_question_number, R.id.tv_parq_question, R.id.tv_parq_answer),
                (activity.findViewById<RecyclerView>(R.id.recycler_par_q).findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup).let { row -> (0 until row.childCount).map { row.getChildAt(it).id } })
        }
        assertEquals("screens without their title", emptyList<String>(), wrong)

        // Blood pressure, by touch from Profile ▸ Progress: the last reading's values, each under its name.
        run.tap(home.findViewById<View>(R.id.action_profile))
        // Re-evaluated on every poll, it returns the first option whose texts include the
        // blood-pressure label, or null until one is laid out.
        val option = { home.findViewById<ViewGroup>(R.id.layout_process_profile_buttons)?.let { list ->
            (0 until list.childCount).map(list::getChildAt).firstOrNull { texts(it).contains(home.getString(R.string.btn_txt_blood_preassure)) } } }
        assertTrue(run.waitUntil { option() != null })
        run.tap(option()!!.findViewById(R.id.cardview_item_option))
        val started = shadowOf(home).nextStartedActivity
        assertEquals(HealthTestActivity::class.java.name, started?.component?.className)
        val pressure = Robolectric.buildActivity(HealthTestActivity::class.java, started).setup().get()
        assertTrue(run.waitUntil { pressure.findViewById<TextView>(R.id.tv_systotic_value)?.isShown == true })
        val chart = pressure.findViewById<View>(R.id.line_chart_blood_pressure_test)
        // The height is in pixels, so 150 dp is scaled by density first.
        assertTrue("the chart has room for its axis numbers", chart.height >= 150 * chart.resources.displayMetrics.density)
        val lines = ProgramRun.describe(pressure)
        // Each pair is a label string and the describe line expected for its value: the view's id
        // name, then the reading.
        for ((name, value) in listOf(R.string.txt_systotic_blood_pressure to "tv_systotic_value 118.0",
                R.string.txt_diastotic_blood_pressure to "tv_diastotic_value 76.0", R.string.txt_heart_rate to "tv_pulse_value 61.0")) {
            // The value line must come straight after the line that ends with its label. at > 0
            // fails both when the value is missing (-1) and when it has no line before it.
            val at = lines.indexOfFirst { it.endsWith(" $value") }
            assertTrue("$value under its name", at > 0 && lines[at - 1].endsWith(" - " + pressure.getString(name)))
        }
    }

    /** Job 43: the health score shows the seven areas' cards, the metabolic age and the summed score. */
    @Test
    fun job43_healthScoreShowsAreasAndTotal() {
        // Only the login and Home are needed; the score activity is then built with no intent.
        home()
        val activity = Robolectric.buildActivity(HealthScoreActivity::class.java).setup().get()
        run.settle(shown = { activity })
        println("== HS\n" + ProgramRun.describe(activity).joinToString("\n"))
        // The text is compared literally, including the Spanish suffix.
        assertEquals("+ 3 años", activity.findViewById<TextView>(R.id.tv_metabolic_age_health_score).text.toString())
        // Seven area cards are inflated into this container.
        assertEquals(7, activity.findViewById<ViewGroup>(R.id.ly_inflate_health_score_data).childCount)
        assertTrue(activity.findViewById<TextView>(R.id.tv_info_score_health_score).text.endsWith("/1000"))
    }

    /** The manual register's screen, which the diary's weight card starts. */
    private fun openManualRegister(home: Activity): Activity {
        assertTrue("the diary's weight card offers the manual register", run.waitUntil {
            // The weight card is the diary's last one, below the first screen.
            home.findViewById<RecyclerView>(R.id.rv_main_diary)?.let { rv -> rv.adapter?.let { rv.scrollToPosition(it.itemCount - 1) } }
            home.findViewById<View>(R.id.btn_manual_register_weight)?.isShown == true
        })
        // The tap goes to the inner button inside the card's include.
        run.tap(home.findViewById<View>(R.id.btn_manual_register_weight).findViewById<View>(R.id.item_button_with_icon))
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ManualRegisterWeightActivity::class.java.name, started?.component?.className)
        val form = Robolectric.buildActivity(ManualRegisterWeightActivity::class.java, started).setup().get()
        // Waits for Save to show, so callers get a form that is already laid out.
        assertTrue("the manual register form shows", run.waitUntil { form.findViewById<View>(R.id.btn_save_weighing)?.isShown == true })
        return form
    }

    /** The screen over Home is closed, not Home: once uncovered, Home shows the diary again. */
    private fun backOnHome(home: Activity, closed: Activity) {
        assertTrue("the screen closes", run.waitUntil { closed.isFinishing })
        assertFalse("and not Home", home.isFinishing)
        run.shown!!.pause().stop().restart().resume()
        assertTrue("Home shows the diary", run.waitUntil { home.findViewById<View>(R.id.rv_main_diary)?.isShown == true })
    }

    /**
     * Job 39: a weight typed in the diary's manual register is saved and heads the history shown
     * next, whose Back returns to Home, its weight card showing 63.5.
     */
    @Test
    fun job39_registerWeightByHandFromTheDiary() {
        val home = home()
        val register = openManualRegister(home)
        // The member is metric here, so the feet field stays hidden.
        assertFalse("a metric member is asked no feet and inches", register.findViewById<View>(R.id.et_height_feet_information).isShown)
        // Only the direct children of the container that holds the weight field are checked.
        val form = register.findViewById<View>(R.id.et_weight_layout).parent as ViewGroup
        assertTrue("no close icon among the fields", (0 until form.childCount).none { form.getChildAt(it).id == R.id.iv_close })
        // The weighing was four days ago: one tap on the date opens the calendar.
        val day = LocalDate.now().minusDays(4)
        run.tap(register.findViewById<View>(R.id.et_date_information))
        // The cast fails if the tap opened any dialog other than a date picker.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        assertTrue("OK and Cancel read on the dialog", ProgramRun.buttonsRead(picker))
        // DatePicker months are zero-based, so April (monthValue 4) is passed as 3.
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        run.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        register.findViewById<EditText>(R.id.et_weight_information).setText("63.5")
        run.tap(register.findViewById<View>(R.id.btn_save_weighing))
        // The saved entry is found by its weight and by dateScale starting with the picked day in
        // ISO form.
        assertTrue("the weighing keeps its day", run.waitUntil {
            run.member(1001).getAsJsonArray("weighings").any {
                it.asJsonObject.get("weight").asDouble == 63.5 && it.asJsonObject.get("dateScale").asString.startsWith(day.toString())
            }
        })
        val started = HealthTestActivity::class.java.name
        // peek leaves the intent queued for nextStartedActivity below.
        assertTrue("the history is opened", run.waitUntil { shadowOf(register).peekNextStartedActivity()?.component?.className == started })
        assertTrue(register.isFinishing)
        assertFalse("Home stays under the history", home.isFinishing)
        val history = Robolectric.buildActivity(HealthTestActivity::class.java, shadowOf(register).nextStartedActivity).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.recycler_weight_info)
        // The adapter count is expected to be 5 once the new weighing is listed.
        assertTrue("four weighings are listed", run.waitUntil { list.isShown && list.adapter?.itemCount == 5 })
        // The expected text uses the default locale's decimal mark. Row 1 is scrolled to on each
        // poll so it gets laid out.
        assertTrue("the new one shows 63.5", run.waitUntil { list.scrollToPosition(1); shows(history, "%.1f".format(63.5)) })
        // Scrolls back to the top so the header row at position 0, whose left icon acts as Back,
        // has a holder.
        list.scrollToPosition(0)
        assertTrue(run.waitUntil { list.findViewHolderForAdapterPosition(0) != null })
        run.tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_left_assistant))
        backOnHome(home, history)
        assertTrue("the weight card shows the new weight", run.waitUntil {
            home.findViewById<View>(R.id.layout_last_weight_info).findViewById<TextView>(R.id.tv_info_rectangle_left_middle).text.toString() == "%.1f".format(63.5)
        })
    }

    /**
     * The manual register refuses a weight out of range with the range's message, and sends
     * nothing; its Close returns to Home.
     */
    @Test
    fun manualWeightOutOfRangeIsRefused() {
        val home = home()
        val register = openManualRegister(home)
        // 250 is above the upper bound of 200.9 shown in the message.
        register.findViewById<EditText>(R.id.et_weight_information).setText("250")
        run.tap(register.findViewById<View>(R.id.btn_save_weighing))
        run.idle()
        // The bound is formatted with "%.1f" in the default locale, so the expected text follows
        // the same decimal mark.
        assertEquals("Enter a value between 1 and ${"%.1f".format(200.9)}.", register.findViewById<TextInputLayout>(R.id.et_weight_layout).error?.toString())
        run.settle(shown = { register })
        // takeIf drops any started activity whose name lacks "HealthTest", so only a history start
        // makes this fail.
        assertEquals(null, shadowOf(register).peekNextStartedActivity()?.component?.className?.takeIf { it.contains("HealthTest") })
        // The close icon is looked up inside the toolbar, since the form itself has none.
        run.tap(register.findViewById<View>(R.id.toolbar_component).findViewById<View>(R.id.iv_close))
        backOnHome(home, register)
    }

    /** A member in feet and pounds registers 160 lb at 5 ft 11 in: the weighing's BMI is 22.4 (180 cm). */
    @Test
    fun manualWeightInFeetAndInchesKeepsTheHeight() {
        run.startBackend()
        run.member(1001).getAsJsonObject("settings").getAsJsonObject("regionalConfiguration").apply {
            addProperty("centimetersText", "in")
            addProperty("kilogramsText", "lb")
        }
        val register = openManualRegister(home())
        val day = LocalDate.now().minusDays(1)
        run.tap(register.findViewById<View>(R.id.et_date_information))
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        run.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        // 160 lb is about 72.57 kg, which the lookup below expects between 72.5 and 72.6.
        register.findViewById<EditText>(R.id.et_weight_information).setText("160")
        register.findViewById<EditText>(R.id.et_height_feet_information).setText("5")
        // 5 ft 11 in is 71 in, about 180.3 cm.
        register.findViewById<EditText>(R.id.et_height_inches_information).setText("11")
        run.tap(register.findViewById<View>(R.id.btn_save_weighing))
        // Any started activity is taken as the sign that the save went through.
        assertTrue("the weighing is saved", run.waitUntil { shadowOf(register).peekNextStartedActivity() != null })
        // weighingType 5 together with the weight range picks out this test's entry.
        val saved = run.member(1001).getAsJsonArray("weighings").first { it.asJsonObject.get("weighingType").asInt == 5 && it.asJsonObject.get("weight").asDouble in 72.5..72.6 }
        // 72.57 / (1.80 × 1.80) gives 22.40, and the zero delta requires exactly 22.4.
        assertEquals(22.4, saved.asJsonObject.get("imc").asDouble, 0.0)
    }

    /** Runs the block with the Google Fit stand-in's day (fit.data): 8432 steps, a night's sleep, a run. */
    private fun withFitDay(block: () -> Unit) {
        // The day's data is written to a temporary file, and only its path travels in the
        // property.
        val fit = File.createTempFile("fit", ".json")
        fit.writeText("""{"steps": 8432, "distance": 6120.5, "calories": 2240, "activeMinutes": 54, "heartRate": 71,
            "sleep": [{"start": "23:40", "end": "07:05"}],
            "sessions": [{"activity": "running", "name": "Run", "start": "00:10", "end": "00:55", "calories": 420}]}""")
        System.setProperty("fit.data", fit.path)
        // finally clears the property even when the block's assertions fail, so later tests see no
        // Fit day.
        try {
            block()
        } finally {
            System.clearProperty("fit.data")
        }
    }

    /** Stand-in for Google's sign-in screen: the account it stores once the fitness permissions are granted. */
    private fun grantFitPermissions(context: Activity) {
        // Uses the same scopes as the app's FitnessHelper options, so a permission check against
        // those options finds them granted. The !! fails if they are null.
        val scopes = FitnessHelper.fitnessOptions.impliedScopes!!.toSet()
        val account = GoogleSignInAccount.zaa("1", null, "ana@example.com", null, null, null, null, Long.MAX_VALUE / 1000, "1", scopes)
        // Stored for the default sign-in options in the process-wide store that stop clears.
        com.google.android.gms.auth.api.signin.internal.zbn.zbc(context).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account)
    }

    /** Job 44: with Google Fit linked, the sync service sends yesterday and today; the server's last sync is today. */
    @Test
    fun job44_fitSyncSendsTheDaysToTheServer() = withFitDay {
        val home = home()
        // A fixed device id, matching the path that lastSync queries.
        DeviceIdPreferences(home).saveDeviceId("1001_device")
        // The service is created and started with flags 0 and start id 1, without going through
        // Home.
        Robolectric.buildService(SyncDataFitService::class.java).create().startCommand(0, 1)
        val token = LoginPreferences(home).getAccessToken()
        val today = LocalDate.now().toString()
        // 20000 is passed as waitUntil's limit. The body must contain today's ISO date.
        assertTrue("the server's last sync is today", run.waitUntil(20000) { lastSync(token).contains(today) })
    }

    /**
     * Job 44: Profile ▸ Progress ▸ link, accepted in the dialog, asks Google for the fitness
     * permissions; granted, the device is registered and the dialog closes, Progress shows the
     * day's Fit data and Settings offers the unlink.
     */
    @Test
    fun job44_connectGoogleFitRegistersTheDevice() = withFitDay {
        // Home with its controller: Google's screen will cover it and return to it.
        run.startBackend()
        // Logs in through the launch URI and waits until the first activity has started Home.
        run.launch(LoginJobsTest.ANA_URI)
        assertTrue(run.waitUntil { run.startedActivity() == LoginJobsTest.HOME })
        // The controller is kept so Home's pause and resume can be driven around the sign-in round
        // trip.
        val controller = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(run.activity).nextStartedActivity).setup()
        val home = controller.get()
        run.tap(home.findViewById<View>(R.id.action_profile))
        assertTrue("the sync-devices option shows", run.waitUntil { home.findViewById<View>(R.id.btn_link_to_health_app)?.isShown == true })
        run.tap(home.findViewById<View>(R.id.btn_link_to_health_app).findViewById<View>(R.id.cardview_item_option))
        assertTrue("the dialog shows", run.waitUntil { run.dialogTexts().isNotEmpty() })
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's decor must be wider than half of Home's, for example more than 540 px on a
        // 1080 px screen.
        assertTrue("the dialog draws across the screen", dialog.window!!.decorView.width > home.window.decorView.width / 2)
        run.clickInDialog(R.id.btn_confirm_google_fit)
        // The request intent is recorded, not launched, so the test answers it itself.
        val asked = shadowOf(home).nextStartedActivityForResult
        assertEquals("Google's permission screen is asked", "com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
            asked?.intent?.component?.className)
        // Google's screen covers Home, the permissions are granted there, and it answers on the way back.
        controller.pause()
        // The account is stored while Home is paused, before the result arrives, so Home finds the
        // permissions granted when it handles the result.
        grantFitPermissions(home)
        shadowOf(home).receiveResult(asked!!.intent, Activity.RESULT_OK, Intent())
        controller.resume()
        assertTrue("the server has the device", run.waitUntil {
            // The registered device id must start with the member id and an underscore.
            run.member(1001).getAsJsonObject("fitDevice")?.get("deviceId")?.asString?.startsWith("1001_") == true
        })
        assertTrue("the dialog closes", run.waitUntil { !dialog.isShowing })
        // The app keeps the same device id that the server recorded.
        assertEquals(run.member(1001).getAsJsonObject("fitDevice").get("deviceId").asString, DeviceIdPreferences(home).getDeviceId())
        assertTrue("Progress shows the day's steps", run.waitUntil {
            home.findViewById<View>(R.id.item_app_fit_steps).isShown && home.findViewById<View>(R.id.item_app_fit_steps)
                .findViewById<TextView>(R.id.tv_info_app_fit_subtitle).text.toString() == "8432 steps"
        })
        val steps = home.findViewById<ViewGroup>(R.id.item_app_fit_steps)
        // The title must come before the value among the card's children.
        assertTrue("the title sits over its value", steps.indexOfChild(steps.findViewById(R.id.tv_info_app_fit_title)) < steps.indexOfChild(steps.findViewById(R.id.tv_info_app_fit_subtitle)))
        // Once linked, the link option is hidden.
        assertTrue(!home.findViewById<View>(R.id.btn_link_to_health_app).isShown)
        // The right icon in the profile header opens Settings.
        run.tap(home.findViewById<View>(R.id.header_assistant_main_profile).findViewById<View>(R.id.iv_right_assistant))
        // Drains started intents until the Settings one, skipping any others. first throws if none
        // is found.
        val opened = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == SettingsActivity::class.java.name }
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, opened).setup().get()
        assertTrue("Settings offers the unlink", run.waitUntil { settings.findViewById<View>(R.id.settings_unlink_google_fit)?.isShown == true })
    }

    /** Settings, opened from the diary's header once the diary shows. */
    private fun settings(home: Activity): SettingsActivity {
        // Waits until the header icon has its listener and the diary title exists before tapping.
        assertTrue(run.waitUntil { home.findViewById<View>(R.id.iv_right_assistant)?.hasOnClickListeners() == true })
        assertTrue(run.waitUntil { home.findViewById<View>(R.id.tv_diary_activity_title) != null })
        run.tap(home.findViewById<View>(R.id.iv_right_assistant))
        return Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /** Job 45: with no Google account linked, Settings offers no unlink row. */
    @Test
    fun job45_noUnlinkRowWithoutALinkedAccount() {
        val settings = settings(run.home())
        assertTrue(run.waitUntil { settings.findViewById<View>(R.id.settings_sign_off)?.isShown == true })
        // The unlink row exists but is hidden.
        assertFalse(settings.findViewById<View>(R.id.settings_unlink_google_fit).isShown)
    }

    /** Job 45: with Google Fit linked, Settings' unlink button signs the account out and hides itself. */
    @Test
    fun job45_unlinkGoogleFitFromSettings() {
        val home = run.home()
        // The account is stored before Settings opens, so Settings sees a linked account.
        grantFitPermissions(home)
        val settings = settings(home)
        assertTrue("the unlink button shows", run.waitUntil { settings.findViewById<View>(R.id.settings_unlink_google_fit)?.isShown == true })
        run.tap(settings.findViewById<View>(R.id.settings_unlink_google_fit))
        run.idle()
        // Checks for GONE in particular, not just for being hidden.
        assertEquals(View.GONE, settings.findViewById<View>(R.id.settings_unlink_google_fit).visibility)
        // Checks the toast for the success string.
        assertEquals(settings.getString(R.string.txt_unlink_google_fit_success), ShadowToast.getTextOfLatestToast())
        // After the unlink, no account is signed in.
        assertEquals(null, GoogleSignIn.getLastSignedInAccount(settings))
    }

    /**
     * Sends a GET with the token header and reads the whole body as text. HttpURLConnection's
     * inputStream throws on an error status, which fails the surrounding wait.
     */
    private fun lastSync(token: String): String {
        val connection = URL("http://127.0.0.1:8089/members/health/device/1001_device/last-sync").openConnection() as HttpURLConnection
        connection.setRequestProperty("token", token)
        return connection.inputStream.bufferedReader().readText()
    }
}
