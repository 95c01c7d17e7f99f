/*
 * Drives the settings screens end to end under Robolectric. Each test logs in through ProgramRun,
 * taps Home's header button to launch SettingsActivity, moves its NavHostFragment to one screen,
 * acts there, and checks both the views and the local server. openSettings must run first in every
 * test because it sets the lateinit home and settings that every other helper reads. Server-side
 * effects are checked through server(), which sends raw HTTP requests with the saved session
 * token, so the checks see the server's state and not the app's cached copy. Outcomes of actions
 * are read from the newest ResultDialogFragment under the nav host.
 */
package app.start

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.dialog.listeners.ResultDialogFragment
import app.repository.ChangeLanguageRepository
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.MainActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.proyecto.be24fit.R
import com.zalnerix.settings.ui.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * Jobs 58-64 (settings) and 13 (log out): from Home's header settings button to SettingsActivity
 * and its screens, the stand-in answering.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    /**
     * One harness per test instance; stop() releases it after every test, whether the test passed
     * or failed.
     */
    private val run = ProgramRun()
    /**
     * Both are set only by openSettings; reading either one before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var home: Activity
    private lateinit var settings: AppCompatActivity

    @After
    fun stop() {
        run.stop()
    }

    /** Logs in by URI (lucia picks her first centre), then opens Settings from the diary's header. */
    private fun openSettings(uri: String = LoginJobsTest.ANA_URI) {
        // centrePosition 0 is passed only for LUCIA_URI. Every other URI passes null and leaves
        // the centre step to ProgramRun.home.
        home = run.home(uri, centrePosition = if (uri == LoginJobsTest.LUCIA_URI) 0 else null)
        // Tapping before the header button has its click listener would do nothing, and
        // nextStartedActivity below would then be null.
        assertTrue(run.waitUntil { home.findViewById<View>(R.id.iv_right_assistant)?.hasOnClickListeners() == true })
        // the diary builds its cards once its ad and poll requests answer; Home stays resumed under Robolectric
        if (uri == LoginJobsTest.ANA_URI) assertTrue(run.waitUntil { home.findViewById<View>(R.id.tv_diary_activity_title) != null })
        // Home does not navigate itself here; the tap only records an intent on Home's shadow.
        run.tap(home.findViewById<View>(R.id.iv_right_assistant))
        // nextStartedActivity removes the intent from the shadow's queue, so each started activity
        // can be read only once.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component?.className)
        // Robolectric does not start the next activity on its own. The activity is built from
        // Home's recorded intent, and setup() drives it through create, start and resume.
        settings = Robolectric.buildActivity(SettingsActivity::class.java, started).setup().get()
        // The sign-off row appearing shows that the main settings menu is inflated and ready for
        // taps.
        assertTrue(run.waitUntil { settings.findViewById<View>(R.id.settings_sign_off) != null })
    }

    /**
     * The host is looked up afresh on every call. The cast fails if fragmentNavHost holds another
     * kind of fragment.
     */
    private fun navHost() =
        settings.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment

    /**
     * Taps a menu row and waits for the nav controller to reach the expected destination. It then
     * idles the looper so the new fragment's views exist before the caller reads them.
     */
    private fun open(button: Int, destination: Int) {
        run.tap(settings.findViewById<View>(button))
        assertTrue(run.waitUntil { navHost().navController.currentDestination?.id == destination })
        run.idle()
    }

    /**
     * lastOrNull returns the newest dialog when several have been added, as in the second-download
     * test, and null when none is shown.
     */
    private fun shownDialog(): ResultDialogFragment? =
        navHost().childFragmentManager.fragments.filterIsInstance<ResultDialogFragment>().lastOrNull()

    /**
     * The caller's type argument decides the cast, so a wrong view type fails where the result is
     * used, with ClassCastException.
     */
    private fun <T : View> view(id: Int): T = settings.findViewById(id)

    private fun text(id: Int) = view<TextView>(id).text.toString()

    private fun string(id: Int) = settings.getString(id)

    /**
     * Returns the field's label through ProgramRun.labelOf; tests compare it with string
     * resources, not literal text.
     */
    private fun label(id: Int) = ProgramRun.labelOf(view<View>(id))

    /**
     * Reads the token the app saved at log-in. It is an empty string when absent, which the
     * log-out test relies on after sign-off.
     */
    private fun token() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE).getString("accessToken", "")!!

    /** The stand-in's answer to a request: HTTP status and JSON body (null when none). */
    private fun server(method: String, path: String, body: String? = null): Pair<Int, JsonObject?> {
        // The relative path is appended to the local server's port. The token header is what ties
        // the request to the logged-in session.
        val connection = URL("http://127.0.0.1:${ProgramRun.PORT}/$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("token", token())
        connection.setRequestProperty("Content-Type", "application/json")
        // doOutput is set and the body written only when a body is given; GET calls send headers
        // alone.
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        // Reading responseCode sends the request and waits for the answer.
        val status = connection.responseCode
        // For statuses of 400 and above, HttpURLConnection's inputStream throws, so the error
        // stream is read instead. That stream can be null, which the safe calls below turn into an
        // empty text.
        val stream = if (status < 400) connection.inputStream else connection.errorStream
        val text = stream?.bufferedReader()?.readText().orEmpty()
        // The body is parsed only when it starts with "{". For example, a 401 with an empty body
        // gives (401, null), and a JSON array body also gives a null object.
        return status to (if (text.isBlank() || !text.trim().startsWith("{")) null else JsonParser().parse(text).asJsonObject)
    }

    /**
     * Centre -1 is the path the app's settings use here. The !! makes a non-JSON answer fail the
     * test at once.
     */
    private fun serverSettings() = server("GET", "settings/center/-1").second!!

    /**
     * Only the status is kept: 200 for accepted credentials and 401 for rejected ones, as job59
     * and the rules test compare.
     */
    private fun logInStatus(email: String, password: String) =
        server("POST", "login/app/list", "{\"email\":\"$email\",\"password\":\"$password\"}").first

    /**
     * Fills current, new and repeat in that order, so the form sees all three values before any
     * tap on save.
     */
    private fun fillPassword(current: String, new: String, repeat: String) {
        view<EditText>(R.id.et_current_password_data_access).setText(current)
        view<EditText>(R.id.et_new_password_data_access).setText(new)
        view<EditText>(R.id.et_repeat_new_password_data_access).setText(repeat)
    }

    /** Job 58: the personal data screen shows what the server holds for ana. */
    @Test
    fun job58_personalDataShowsTheMembersData() {
        // The personal data screen is reached from the menu row below.
        openSettings()
        open(R.id.settings_personal_information, R.id.personalInformationSettingsFragment)
        // The fields fill asynchronously from the server's answer, so the email is polled before
        // the other fields are read.
        assertTrue(run.waitUntil { text(R.id.et_email_personal_information) == "ana@example.com" })
        assertEquals("Ana", text(R.id.et_name_personal_information))
        assertEquals("Garcia", text(R.id.et_lastname_personal_information))
        // The seven field labels are compared in order with their string resources. One missing or
        // swapped label makes the two lists differ.
        assertEquals(
            listOf(R.string.txt_name, R.string.txt_surname, R.string.txt_email, R.string.txt_date_of_birth, R.string.txt_height, R.string.txt_weight, R.string.txt_gender).map(::string),
            listOf(R.id.et_name_personal_information, R.id.et_lastname_personal_information, R.id.et_email_personal_information,
                R.id.et_date_of_birth_personal_information, R.id.et_height_personal_information, R.id.et_weight_personal_information,
                R.id.et_gender_personal_information).map(::label)
        )
    }

    /** Job 59: ana changes her password; the next log-in takes the new one and not the old. */
    @Test
    fun job59_changeThePasswordThenLogInWithTheNewOne() {
        openSettings()
        open(R.id.settings_access_information, R.id.dataAccessSettingsFragment)
        // Layout order is checked by top coordinates, where a smaller top means higher on the
        // screen.
        assertTrue("the new password comes before its repetition",
            view<View>(R.id.et_new_password_layout).top < view<View>(R.id.et_repeat_new_password_layout).top)
        assertEquals(string(R.string.txt_username), label(R.id.et_username_data_access))
        // The username field holds the member's email from the session.
        assertEquals("ana@example.com", text(R.id.et_username_data_access))
        assertEquals(string(R.string.txt_current_password), label(R.id.et_current_password_data_access))
        // With every password field empty, the save button stays disabled.
        assertFalse("nothing typed: save is off", view<Button>(R.id.bt_save_data_access).isEnabled)
        fillPassword("Ana.2026", "Nueva.2027", "Nueva.2027")
        assertTrue(view<Button>(R.id.bt_save_data_access).isEnabled)
        // Saving sends the current and new passwords to the server, and the reply shows as a
        // result dialog.
        run.tap(view<Button>(R.id.bt_save_data_access))
        assertTrue(run.waitUntil { shownDialog() != null })
        // The dialog's subtitle tells success from failure, so it is compared with the success
        // string.
        assertEquals(string(R.string.txt_password_update_success), shownDialog()!!.resultData!!.subtitle)
        // Both log-ins go straight to the server: the new password is accepted and the old one now
        // gets 401.
        assertEquals(200, logInStatus("ana@example.com", "Nueva.2027"))
        assertEquals(401, logInStatus("ana@example.com", "Ana.2026"))
    }

    /** Job 60: English is picked from the server's list, sent and stored; Home is restarted. */
    @Test
    fun job60_changeTheLanguage() {
        openSettings()
        open(R.id.settings_change_language, R.id.changeLanguageFragment)
        val list = view<RecyclerView>(R.id.recycler_language)
        // Waits both for five languages and for row 1 to be bound;
        // findViewHolderForAdapterPosition returns null for positions not yet laid out.
        assertTrue(run.waitUntil { list.adapter?.itemCount == 5 && list.findViewHolderForAdapterPosition(1) != null })
        // Row 1 is the entry whose code the later checks expect to be "en".
        run.tap(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item_click_change_language))
        // Picking a language turns save on.
        assertTrue(view<Button>(R.id.bt_save_language).isEnabled)
        run.tap(view<Button>(R.id.bt_save_language))
        // peekNextStartedActivity leaves the intent queued, so it can be polled repeatedly without
        // consuming it.
        assertTrue(run.waitUntil { shadowOf(settings).peekNextStartedActivity()?.component?.className == LoginJobsTest.HOME })
        // Home finishes because the language change restarts it.
        assertTrue("the old Home is closed by SIGN_OFF", home.isFinishing)
        assertTrue(settings.isFinishing)
        // The stored code is read from the repository in Koin's global container, the same
        // instance the app uses.
        assertEquals("en", GlobalContext.get().get<ChangeLanguageRepository>().getLanguageCode())
        // The server's copy must also say "en", which shows the choice was sent and not only
        // stored locally.
        assertEquals("en", serverSettings().getAsJsonObject("language").get("codeLanguage").asString)
    }

    /** Job 61: notifications and polls are turned off; the server and the stored flags follow. */
    @Test
    fun job61_turnOffNotificationsAndPolls() {
        openSettings()
        open(R.id.settings_notification_notice, R.id.notificationNoticesSettingsFragment)
        val notifications = view<SwitchCompat>(R.id.switch_terms_conditions_push_email)
        val polls = view<SwitchCompat>(R.id.switch_receive_poll)
        // Both switches start on, so each tap below turns one off.
        assertTrue(notifications.isChecked && polls.isChecked)
        run.tap(notifications)
        run.tap(polls)
        // The flags are read from the SettingsRepository the app holds in Koin.
        val preferences = GlobalContext.get().get<SettingsRepository>().settingsPreferences
        // The switches report their changes asynchronously, so the stored flags are polled until
        // both are false.
        assertTrue(run.waitUntil { !preferences.memberPreferenceNotification && !preferences.memberPermissionWantPolls })
        val server = serverSettings()
        // The server keeps the notification flag under
        // memberPreference.notifications.wantPreference and the poll flag under
        // memberPermission.wantPolls.
        assertFalse(server.getAsJsonObject("memberPreference").getAsJsonObject("notifications").get("wantPreference").asBoolean)
        assertFalse(server.getAsJsonObject("memberPermission").get("wantPolls").asBoolean)
    }

    /** Job 62: lucia, whose assistant is on, turns it off; the permission changes on the server. */
    @Test
    fun job62_turnTheAssistantOff() {
        openSettings(LoginJobsTest.LUCIA_URI)
        // The assistant row is visible for this member, whose assistant starts on.
        assertEquals(View.VISIBLE, view<View>(R.id.settings_assistant_config).visibility)
        open(R.id.settings_assistant_config, R.id.assistantConfigFragment)
        val switch = view<SwitchCompat>(R.id.switch_assistant_config)
        assertTrue(switch.isChecked)
        run.tap(switch)
        val repository = GlobalContext.get().get<SettingsRepository>()
        // Waits for the repository's isActiveOnBoarding flag to turn false after the request
        // answers.
        assertTrue(run.waitUntil { !repository.getMemberPermission().isActiveOnBoarding })
        assertFalse(switch.isChecked)
        // The server's memberPermission must agree with the switch.
        assertFalse(serverSettings().getAsJsonObject("memberPermission").get("isActiveOnBoarding").asBoolean)
    }

    /** Job 63: the request of a copy of the data is sent and confirmed. */
    @Test
    fun job63_requestADownloadOfMyData() {
        openSettings()
        open(R.id.settings_data_download, R.id.dataDownloadSettingsFragment)
        // Sending the request makes the server prepare a copy of the member's data.
        run.tap(view<Button>(R.id.bt_send_data))
        assertTrue(run.waitUntil { shownDialog() != null })
        // The subtitle string confirms that the request was accepted.
        assertEquals(string(R.string.txt_your_wish_is_my_command), shownDialog()!!.resultData!!.subtitle)
    }

    /** Job 64: the terms of use, then (back in the menu) the account-deletion information. */
    @Test
    fun job64_readTheTermsAndTheAccountDeletionInformation() {
        openSettings()
        open(R.id.settings_terms_of_use, R.id.termsOfUseSettingsFragment)
        // Terms and account deletion share one generic text layout, so the same title and message
        // ids are read on both screens.
        assertEquals(string(R.string.btn_txt_terms_of_use), text(R.id.title_generic_text_settings))
        assertEquals(string(R.string.txt_large_generic), text(R.id.message_generic_text_settings))
        // Splitting on spaces and needing more than three parts rules out an empty body or a
        // single placeholder word.
        assertTrue("the body is a sentence", text(R.id.message_generic_text_settings).split(" ").size > 3)
        // The close icon goes back to the main settings menu, where the next row can be tapped.
        run.tap(view<View>(R.id.iv_close))
        assertTrue(run.waitUntil { navHost().navController.currentDestination?.id == R.id.mainSettingsFragment })
        open(R.id.settings_delete_account, R.id.deleteAccountSettingsFragment)
        assertEquals(string(R.string.btn_txt_delete_account), text(R.id.title_generic_text_settings))
        assertEquals(string(R.string.txt_delete_account), text(R.id.message_generic_text_settings))
        // Guards against a screen that shows its title again as its body.
        assertNotEquals("the body does not repeat the title", text(R.id.title_generic_text_settings), text(R.id.message_generic_text_settings))
    }

    /** Job 20 from Settings: the frequent questions open the centre's FAQ page. */
    @Test
    fun job20_openTheFrequentQuestions() {
        openSettings()
        // The FAQ row opens a view intent for the centre's page rather than a settings screen.
        run.tap(view<View>(R.id.settings_frecuent_questions))
        assertEquals("https://www.example.com/faq", shadowOf(settings).nextStartedActivity?.data?.toString())
    }

    /** Job 13: log out: the server drops the token, the session is cleared, Home and Settings close, log-in shows. */
    @Test
    fun job13_logOut() {
        openSettings()
        // The token is saved first because token() returns "" once sign-off clears the session.
        val oldToken = token()
        run.tap(view<View>(R.id.settings_sign_off))
        // Sign-off starts MainActivity from Settings; the intent is peeked so it stays queued for
        // the build at the end.
        assertTrue(run.waitUntil { shadowOf(settings).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name })
        assertTrue("Home is closed by SIGN_OFF", run.waitUntil { home.isFinishing })
        // An empty token shows the stored session was cleared.
        assertEquals("", token())
        // A raw request with the old token gets 401, which shows the server dropped it as well.
        val connection = URL("http://127.0.0.1:${ProgramRun.PORT}/settings/center/-1").openConnection() as HttpURLConnection
        connection.setRequestProperty("token", oldToken)
        assertEquals(401, connection.responseCode)
        // nextStartedActivity now consumes the MainActivity intent that was peeked earlier.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_main) as NavHostFragment
        // MainActivity's own nav graph must land on the log-in destination.
        assertTrue(run.waitUntil { host.navController.currentDestination?.id == R.id.login })
        // Back on the log-in screen must close the app; with Settings still open beneath it, Back
        // would land there instead.
        main.onBackPressedDispatcher.onBackPressed()
        run.idle()
        assertTrue("Back on the log-in screen leaves the app, no Settings under it", main.isFinishing && settings.isFinishing)
    }

    /** The password form's rules: fields required, the new password's pattern, the repetition, the current one. */
    @Test
    fun passwordChangeRulesAndAWrongCurrentPassword() {
        openSettings()
        open(R.id.settings_access_information, R.id.dataAccessSettingsFragment)
        fillPassword("Ana.2026", "Nueva.2027", "")
        // One empty field is enough to keep save disabled.
        assertFalse("an empty field keeps save disabled", view<Button>(R.id.bt_save_data_access).isEnabled)
        // "short" fails the new password's pattern, so save puts the requirements text on the new
        // password's layout and nothing is sent.
        fillPassword("Ana.2026", "short", "short")
        run.tap(view<Button>(R.id.bt_save_data_access))
        assertEquals(string(R.string.txt_password_valid_requirements), view<TextInputLayout>(R.id.et_new_password_layout).error)
        // The two new passwords differ, so the error goes on the repeat field's layout.
        fillPassword("Ana.2026", "Nueva.2027", "Otra.2027")
        run.tap(view<Button>(R.id.bt_save_data_access))
        assertEquals(string(R.string.txt_passwords_do_not_match), view<TextInputLayout>(R.id.et_repeat_new_password_layout).error)
        // A form that passes every local check reaches the server, which rejects the wrong current
        // password.
        fillPassword("Wrong.2026", "Nueva.2027", "Nueva.2027")
        run.tap(view<Button>(R.id.bt_save_data_access))
        assertTrue(run.waitUntil { shownDialog() != null })
        // The failure text appears in text1 of the result dialog, not in its subtitle.
        assertEquals(string(R.string.txt_password_update_error_message_1), shownDialog()!!.resultData!!.text1)
        // The old password still logs in, so the failed attempt changed nothing.
        assertEquals(200, logInStatus("ana@example.com", "Ana.2026"))
    }

    /** A second download request while the first is being prepared gets the server's error. */
    @Test
    fun aSecondDownloadRequestShowsTheError() {
        openSettings()
        open(R.id.settings_data_download, R.id.dataDownloadSettingsFragment)
        // The first request is accepted and shows its dialog.
        run.tap(view<Button>(R.id.bt_send_data))
        assertTrue(run.waitUntil { shownDialog() != null })
        // The second tap comes while the first copy is still being prepared, and the server
        // refuses it.
        run.tap(view<Button>(R.id.bt_send_data))
        // Polls until the newest dialog carries the error subtitle; shownDialog picks the newest
        // one.
        assertTrue(run.waitUntil { shownDialog()?.resultData?.subtitle == string(R.string.txt_something_didnt_go_well) })
    }
}
