/*
 * Starts the app the way the system would, through run.launch, with or without a deep-link URI,
 * and follows where the start-up flow leads. Each test then polls either run.destinationId() for
 * the navigation destination shown inside MainActivity, or run.startedActivity() for the activity
 * it asked to start, such as Home. The backend is started before every test and the run is stopped
 * after it. relaunch destroys the current activity and launches again within the same test. The
 * route tests rely on that: a session stored by one launch decides where the next launch goes.
 */
package app.start

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Jobs 1-4 (log in with e-mail and password, pick an account, pick a centre, log in from another
 * app), the launch route's branches and a failed log-in, each run as the program runs: the
 * manifest's App, MainActivity, the real fragments and the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    /**
     * A new instance is created per test, so the stored session and the started activity do not
     * leak between tests through this field.
     */
    private val run = ProgramRun()

    @Before
    fun start() {
        // The backend must be running before any launch, because log-in, URI tokens and settings
        // loading all go through it.
        run.startBackend()
    }

    @After
    fun stop() {
        run.stop()
    }

    private fun logIn(email: String, password: String) {
        run.logIn(email, password)
    }

    /**
     * Home is detected by the class name of the activity the app asked to start, not by a live
     * Home instance.
     */
    private fun waitForHome() =
        assertTrue("Home is started", run.waitUntil { run.startedActivity() == HOME })

    /** The app is opened again, as after Back left it. */
    private fun relaunch(uri: String? = null) {
        // Driving the controller through pause, stop and destroy ends the old activity properly
        // before run.launch builds a fresh one.
        run.controller!!.pause().stop().destroy()
        run.launch(uri)
    }

    /** Job 1: ana has one account and one centre; her settings load and she goes home. Back on the log-in screen leaves. */
    @Test
    fun job1_logInWithEmailAndPasswordGoesHome() {
        run.launch()
        assertTrue(run.waitUntil { run.destinationId() == R.id.login })
        // the system's Back, as the activity takes it (the log-in screen has no Back of its own)
        run.activity.onBackPressedDispatcher.onBackPressed()
        run.idle()
        assertTrue("Back on the log-in screen leaves the app", run.activity.isFinishing)
        relaunch()
        logIn("ana@example.com", "Ana.2026")
        waitForHome()
        // Reaching Home also finishes the launching activity, so Back from Home cannot return to
        // the log-in screen.
        assertTrue(run.activity.isFinishing)
    }

    /** Job 2: pablo has two accounts; he is asked to pick one, and the first goes home. */
    @Test
    fun job2_pickOneOfSeveralAccounts() {
        run.launch()
        logIn("pablo@example.com", "Pablo.2026")
        // A member with two accounts is sent to the account selector instead of Home.
        assertTrue(run.waitUntil { run.destinationId() == R.id.accountSelectorFragment })
        val list = run.view<RecyclerView>(R.id.rv_account_selector)
        assertTrue(run.waitUntil { list.findViewHolderForAdapterPosition(1) != null })
        // position 0 is the list's header
        run.tap(
            list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.item_click_account_selector)
        )
        val access = run.view<Button>(R.id.btn_access_to_account)
        // The access button is enabled only after an account is picked, so this also shows that
        // the tap registered.
        assertTrue(access.isEnabled)
        run.tap(access)
        waitForHome()
    }

    /** Job 3: lucia (three centres) arrives from another app and picks a centre, then goes home. The centres' Back leaves. */
    @Test
    fun job3_pickACentreWhenTheMemberHasSeveral() {
        run.launch(LUCIA_URI)
        assertTrue(run.waitUntil { run.destinationId() == R.id.selectorCenterFragment })
        // The centre selector's own back arrow, iv_back, closes the app just as the system Back
        // does on the log-in screen.
        run.tap(run.view<View>(R.id.iv_back))
        assertTrue("Back on the centres leaves the app", run.activity.isFinishing)
        relaunch(LUCIA_URI)
        assertTrue(run.waitUntil { run.destinationId() == R.id.selectorCenterFragment })
        val list = run.view<RecyclerView>(R.id.list_selector_center)
        // Three centres fill three rows with no header, so position 1 here is the second centre.
        assertTrue(run.waitUntil { list.adapter?.itemCount == 3 && list.findViewHolderForAdapterPosition(1) != null })
        run.tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        val confirm = run.view<Button>(R.id.btn_confirm_selector_center)
        assertTrue(confirm.isEnabled)
        run.tap(confirm)
        waitForHome()
    }

    /** Job 4: ana opens the app from another app with her token and goes home without typing. */
    @Test
    fun job4_logInFromAnotherAppByUri() {
        // The URI's token and userId replace typing credentials; the test fails only if Home is
        // never reached.
        run.launch(ANA_URI)
        waitForHome()
    }

    /** Route: no stored session shows the log-in screen. */
    @Test
    fun route_noSessionShowsLogIn() {
        run.launch()
        assertTrue(run.waitUntil { run.destinationId() == R.id.login })
        // Stays null because nothing beyond MainActivity was started.
        assertEquals(null, run.startedActivity())
    }

    /** Route: a stored session (ana logged in before) loads the settings and goes home. */
    @Test
    fun route_storedSessionGoesHome() {
        run.launch()
        logIn("ana@example.com", "Ana.2026")
        waitForHome()
        // After Home is reached, destroying the activity and launching again exercises the
        // stored-session branch of the launch route.
        run.controller!!.pause().stop().destroy()
        run.launch()
        waitForHome()
    }

    /** Route: a stored session with a temporary password goes to the new-password screen. */
    @Test
    fun route_storedSessionWithTemporaryPasswordAsksForANewOne() {
        run.launch()
        logIn("marta@example.com", "Temporal.1")
        assertTrue(run.waitUntil { run.destinationId() == R.id.createNewPasswordFragment })
        // A temporary password is kept with the stored session, so a fresh launch still goes to
        // the new-password screen rather than Home.
        run.controller!!.pause().stop().destroy()
        run.launch()
        assertTrue(run.waitUntil { run.destinationId() == R.id.createNewPasswordFragment })
    }

    /** Route: a URI whose token the backend does not know goes to the log-in screen. */
    @Test
    fun route_unknownUriTokenShowsLogIn() {
        // An unknown token goes back to the log-in screen instead of failing silently.
        run.launch("$URI_BASE?token=wrong-token&userId=nobody")
        assertTrue(run.waitUntil { run.destinationId() == R.id.login })
    }

    /** A wrong password stays on the log-in screen with the incorrect-login message. */
    @Test
    fun failedLogInShowsTheMessageAndStays() {
        run.launch()
        logIn("ana@example.com", "wrong")
        val message = run.activity.getString(R.string.txt_incorrect_login)
        // The toast is the only feedback for a wrong password; the test waits for it because the
        // answer arrives asynchronously.
        assertTrue(run.waitUntil { ShadowToast.getTextOfLatestToast() == message })
        assertEquals(R.id.login, run.destinationId())
        assertEquals(null, run.startedActivity())
    }

    companion object {
        const val HOME = "com.zalnerix.home.HomeActivity"
        /**
         * Both deep links below are built on this scheme and host, adding a token and an external
         * userId as query parameters.
         */
        const val URI_BASE = "members://login"
        const val ANA_URI = "$URI_BASE?token=app-token-ana&userId=ana-ext-1001"
        const val LUCIA_URI = "$URI_BASE?token=app-token-lucia&userId=lucia-ext-1004"
    }
}
