/*
 * Drives the account flows end to end under Robolectric through ProgramRun. Each test starts the
 * local backend, launches the app on its log-in screen, types into real views, taps them, and
 * waits on navigation destinations, dialog lines or started activities. Validation failures are
 * read from TextInputLayout errors and outcomes from dialog texts. A backend change is proven by
 * closing the app, clearing the stored session and logging in again. The private helpers open the
 * shared starting points, so each test begins from a fresh launch and owns its whole path.
 */
package app.start

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.be24fit.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs 5-9 of the account (recover a password, replace a temporary one, accept the terms, sign up,
 * verify the e-mail), each from the log-in screen of the running program, the stand-in answering.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * JUnit builds a new instance for every test, so each test gets its own ProgramRun and app
     * state.
     */
    private val run = ProgramRun()

    @Before
    fun start() {
        // The backend must be up before any launch, because the first screens already call it.
        run.startBackend()
    }

    @After
    fun stop() {
        // This runs after every test, even a failing one, so the backend never outlives its test.
        run.stop()
    }

    /**
     * Resolved through the running activity, so it exists only after launch.
     */
    private fun string(id: Int) = run.activity.getString(id)

    /**
     * Each dialog line ends with its text after a space, so the text must be the line's last part;
     * waitUntil returns false instead of throwing when the line never appears.
     */
    private fun dialogShows(text: String) = run.waitUntil { run.dialogTexts().any { it.endsWith(" $text") } }

    /** Closes the app and opens it again with no stored session, on the log-in screen. */
    private fun startAgainLoggedOut() {
        // The activity is walked through pause, stop and destroy in order, as a real close would
        // be, before a new one is launched.
        run.controller!!.pause().stop().destroy()
        // Clearing the PreferenciaLogin file drops the stored session; commit writes
        // synchronously, so the relaunch already reads the cleared values.
        RuntimeEnvironment.getApplication().getSharedPreferences("PreferenciaLogin", 0).edit().clear().commit()
        run.launch()
    }

    private fun openResetPassword() {
        run.launch()
        // Without a stored session the app lands on the log-in destination, and every reset test
        // starts from there.
        assertTrue(run.waitUntil { run.destinationId() == R.id.login })
        run.tap(run.view<android.view.View>(R.id.tv_forgotten_password))
        assertTrue(run.waitUntil { run.destinationId() == R.id.resetPasswordFragment })
    }

    private fun sendResetTo(email: String) {
        run.view<EditText>(R.id.et_email_reset).setText(email)
        run.tap(run.view<Button>(R.id.btn_reset_password))
    }

    /** Job 5: a member's e-mail gets the recovery e-mail; the screen says it was sent. */
    @Test
    fun job5_recoverAForgottenPassword() {
        openResetPassword()
        sendResetTo("ana@example.com")
        // The sent message arrives in a dialog only after the backend answers, hence the wait.
        assertTrue(dialogShows(string(R.string.txt_email_sent)))
    }

    /** Job 5's rules: a malformed e-mail is refused on the field; an unknown one is named as not found. */
    @Test
    fun resetPassword_malformedAndUnknownEmails() {
        openResetPassword()
        // The address lacks an at sign, so the field refuses it locally and no dialog is expected.
        sendResetTo("ana.example.com")
        assertEquals(string(R.string.error_email), run.view<TextInputLayout>(R.id.et_email_reset_layout).error)
        // A well-formed address the backend does not know reaches the server and comes back as a
        // not-found dialog.
        sendResetTo("nobody@example.com")
        assertTrue(dialogShows(string(R.string.txt_user_not_found)))
        // A second dialog line ends with the typed address, so the message names the address that
        // was refused.
        assertTrue(run.dialogTexts().any { it.endsWith(" nobody@example.com") })
    }

    /** Job 6: marta replaces her temporary password, goes home, and the next log-in takes the new one. */
    @Test
    fun job6_replaceATemporaryPassword() {
        run.launch()
        // Logging in with the temporary password sends the member to the create-new-password
        // screen instead of home.
        run.logIn("marta@example.com", "Temporal.1")
        assertTrue(run.waitUntil { run.destinationId() == R.id.createNewPasswordFragment })
        // Vertical order is checked by pixels: the first field's bottom edge must not sit below
        // the repeat field's top edge.
        assertTrue("the new password is asked before its repetition",
            run.view<View>(R.id.et_new_password_layout).bottom <= run.view<View>(R.id.et_repeat_new_password_layout).top)
        run.view<EditText>(R.id.et_new_password).setText("Nueva.2026")
        run.view<EditText>(R.id.et_repeat_new_password).setText("Nueva.2026")
        run.tap(run.view<Button>(R.id.btn_create_new_password))
        // Only the backend's success answer produces this dialog.
        assertTrue(dialogShows(string(R.string.txt_password_updated_successfully)))
        // The result's header stands once, at the top above its button, with one close icon.
        val ids = run.dialogTexts().map { it.split(" ")[1] }
        // The counts are taken in the listed order, so the expected list (1, 1) means exactly one
        // header title and exactly one close icon.
        assertEquals(listOf(1, 1), listOf("header_title_double_text", "iv_close").map { id -> ids.count { it == id } })
        // An earlier index means the header is read before the default button.
        assertTrue(ids.indexOf("header_title_double_text") < ids.indexOf("btn_result_screen_default"))
        run.clickInDialog(R.id.btn_result_screen_default)
        // HOME is the home activity's class name, kept in LoginJobsTest.
        assertTrue(run.waitUntil { run.startedActivity() == LoginJobsTest.HOME })

        // A cold restart without a session means the next log-in goes through the backend again.
        startAgainLoggedOut()
        // Reaching home with the new password proves the backend stored it in place of the
        // temporary one.
        run.logIn("marta@example.com", "Nueva.2026")
        assertTrue(run.waitUntil { run.startedActivity() == LoginJobsTest.HOME })
    }

    /** Job 6's rules: a password without digits, or two that differ, is refused with its message. */
    @Test
    fun newPassword_weakOrMismatchedIsRefused() {
        run.launch()
        run.logIn("marta@example.com", "Temporal.1")
        assertTrue(run.waitUntil { run.destinationId() == R.id.createNewPasswordFragment })
        // Eight letters with no digit fail the password rules even though both fields match.
        run.view<EditText>(R.id.et_new_password).setText("abcdefgh")
        run.view<EditText>(R.id.et_repeat_new_password).setText("abcdefgh")
        run.tap(run.view<Button>(R.id.btn_create_new_password))
        // The requirements error lands on the first field's layout.
        assertEquals(string(R.string.txt_password_valid_requirements),
            run.view<TextInputLayout>(R.id.et_new_password_layout).error)
        run.view<EditText>(R.id.et_new_password).setText("Nueva.2026")
        // A password that passes the rules but differs from its repetition is refused on the
        // repetition's layout instead.
        run.view<EditText>(R.id.et_repeat_new_password).setText("Nueva.2027")
        run.tap(run.view<Button>(R.id.btn_create_new_password))
        assertEquals(string(R.string.txt_passwords_do_not_match),
            run.view<TextInputLayout>(R.id.et_repeat_new_password_layout).error)
        // Neither refusal navigates away, so the screen stays on the same destination.
        assertEquals(R.id.createNewPasswordFragment, run.destinationId())
    }

    /** Pablo logs in and picks his second account, which has not accepted the terms: the terms screen. */
    private fun termsOfPablosSecondAccount() {
        run.launch()
        run.logIn("pablo@example.com", "Pablo.2026")
        // This member has several accounts, so the log-in stops at the account selector.
        assertTrue(run.waitUntil { run.destinationId() == R.id.accountSelectorFragment })
        val list = run.view<androidx.recyclerview.widget.RecyclerView>(R.id.rv_account_selector)
        // The holder stays null until the list has laid out that row, so the test waits for it
        // before tapping.
        assertTrue(run.waitUntil { list.findViewHolderForAdapterPosition(2) != null })
        // The tap goes to the row's inner clickable view, not to the whole item view.
        run.tap(
            list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<android.view.View>(R.id.item_click_account_selector)
        )
        // Confirming the chosen account moves on; because this account has not accepted the terms,
        // the next destination is the terms screen.
        run.tap(run.view<Button>(R.id.btn_access_to_account))
        assertTrue(run.waitUntil { run.destinationId() == R.id.termsConditionsFragment })
    }

    /** Job 7: pablo's second account has not accepted the terms; he accepts them and goes home. */
    @Test
    fun job7_acceptTheTermsThenGoOn() {
        termsOfPablosSecondAccount()
        val accept = run.view<Button>(R.id.btn_terms_conditions)
        // Switching the general terms switch on is what enables the accept button.
        run.tap(run.view<SwitchCompat>(R.id.switch_terms_conditions_general))
        assertTrue(accept.isEnabled)
        run.tap(accept)
        assertTrue(run.waitUntil { run.startedActivity() == LoginJobsTest.HOME })
    }

    /** Job 7: the accept button stays off until the terms switch is on, and goes off with it. */
    @Test
    fun job7_theAcceptButtonFollowsTheTermsSwitch() {
        // All checks below are made on the terms screen, before anything is accepted.
        termsOfPablosSecondAccount()
        val accept = run.view<Button>(R.id.btn_terms_conditions)
        val terms = run.view<SwitchCompat>(R.id.switch_terms_conditions_general)
        val sentence = run.view<TextView>(R.id.text_terms_conditions_general_message)
        // The sentence must be visible, must not be blank, and must share the switch's parent, so
        // that it reads as the switch's own label.
        assertTrue("the switch's row reads what it accepts", sentence.isShown && sentence.text.isNotBlank() && sentence.parent === terms.parent)
        assertFalse("the terms are not accepted yet", accept.isEnabled)
        run.tap(terms)
        assertTrue(accept.isEnabled)
        // Turning the switch back off must disable the button again, not leave it enabled.
        run.tap(terms)
        assertFalse(accept.isEnabled)
        // Toggling the switch never starts an activity; only the accept button moves on.
        assertEquals(null, run.startedActivity())
    }

    /** Job 9: noe must verify her e-mail; before the link is opened she is told so, after it she goes home. */
    @Test
    fun job9_verifyTheEmailThenContinue() {
        run.launch()
        run.logIn("noe@example.com", "Noe.2026")
        // Before the e-mail is verified, this account's log-in stops on the verify-e-mail
        // destination.
        assertTrue(run.waitUntil { run.destinationId() == R.id.sign_up_verify_email })
        run.tap(run.view<Button>(R.id.btn_verify_email))
        // Before the link is opened, the backend still reports the address as unverified.
        assertTrue(dialogShows(string(R.string.txt_not_verify_email)))
        // The result dialog has to be dismissed before the screen's button can be tapped again.
        run.clickInDialog(R.id.btn_result_screen_default)

        // openLink calls the backend's verification path directly and returns its HTTP status; 200
        // means the address is now marked verified.
        assertEquals(200, run.openLink("account/verify-email?email=noe@example.com"))
        run.tap(run.view<Button>(R.id.btn_verify_email))
        // The same button now gets the verified answer, because the backend's state changed
        // between the two taps.
        assertTrue(dialogShows(string(R.string.txt_verified_email)))
        run.clickInDialog(R.id.btn_result_screen_default)
        assertTrue(run.waitUntil { run.startedActivity() == LoginJobsTest.HOME })
    }

    /**
     * Job 8: a new member fills the sign-up tab, picks a centre, goes through the steps (gender,
     * birth date, height, terms) and the account is created: the verify-e-mail screen follows, and
     * logging in with the new account reaches that check.
     */
    @Test
    fun job8_registerANewAccount() {
        // Sign-up needs its fields filled and its centres loaded before the centre picker will
        // open.
        openSignUpFilledIn()
        // One tap opens the centre picker, which closes with its close button, and opens again.
        run.tap(run.view<android.view.View>(R.id.spinner_sign_up))
        // The picker is a dialog, so it is found through ShadowDialog's latest dialog rather than
        // the activity's views.
        assertTrue(run.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        run.clickInDialog(R.id.iv_close)
        // After the close icon, the same dialog object must report that it is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        run.tap(run.view<android.view.View>(R.id.spinner_sign_up))
        // The wait targets the reopened dialog's first centre row, which exists only once the list
        // has bound its data.
        assertTrue(run.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.recycler_sign_up_center)?.findViewHolderForAdapterPosition(0) != null })
        // The dialog is held in a variable because later lookups must use this dialog, not
        // whichever dialog is latest.
        val picker = ShadowDialog.getLatestDialog()
        run.tap(picker.findViewById<RecyclerView>(R.id.recycler_sign_up_center).findViewHolderForAdapterPosition(0)!!.itemView)
        // Idling runs the work the row tap posted, so the selection is applied before confirming.
        run.idle()
        run.tap(picker.findViewById<Button>(R.id.btn_confirm_selector_center))
        run.idle()
        // Next turns on only after a centre is confirmed, because the fields were filled earlier.
        assertTrue(run.view<Button>(R.id.btn_sign_up_next).isEnabled)
        run.tap(run.view<Button>(R.id.btn_sign_up_next))
        // The steps run in a separate activity, which the test identifies by its class name.
        assertTrue(run.waitUntil { run.startedActivity() == "com.zalnerix.login.activity.MainStepsSignUpActivity" })

        val steps = run.shownActivity()
        // Waits until the view is shown, then looks it up; the boolean from waitUntil is dropped,
        // so the lookup happens either way.
        fun <T : android.view.View> stepView(id: Int) = run.waitUntil { steps.findViewById<android.view.View>(id)?.isShown == true }
            .let { steps.findViewById<T>(id) }
        // The height is compared in pixels: 48 times the density, so at a density of 2 the card
        // must be at least 96 pixels tall.
        assertTrue("a gender is a card of a button's height", stepView<android.view.View>(R.id.btn_gender_male).height >= 48 * steps.resources.displayMetrics.density)
        run.tap(stepView<android.view.View>(R.id.btn_gender_male))
        run.tap(stepView<android.view.View>(R.id.et_sign_up_birthdate))
        // Tapping the birth date field opens the platform DatePickerDialog, which becomes the
        // latest dialog.
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        assertTrue("OK and Cancel read on the dialog", ProgramRun.buttonsRead(date))
        // updateDate takes a zero-based month, as Calendar does.
        date.updateDate(1995, 4, 20)
        run.tap(date.getButton(DialogInterface.BUTTON_POSITIVE))
        // The positive button's listener posts work, so idling lets the chosen date reach the
        // field before the next step is read.
        run.idle()
        run.tap(stepView<Button>(R.id.btn_sign_up_birthdate_next))
        // The chosen centre is metric, so the feet field stays hidden and only centimetres are
        // asked.
        assertFalse("a metric centre asks no feet and inches", steps.findViewById<android.view.View>(R.id.et_height_feet).isShown)
        stepView<EditText>(R.id.et_sign_up_height).setText("175")
        run.tap(stepView<Button>(R.id.btn_sign_up_height_next))
        // Create stays off until the terms switch below is turned on.
        assertFalse("no account before the terms are accepted", stepView<Button>(R.id.btn_create_account).isEnabled)
        run.tap(stepView<SwitchCompat>(R.id.switch_terms_conditions_general))
        run.tap(stepView<Button>(R.id.btn_create_account))
        // peek reads the next started intent without consuming it.
        assertTrue(run.waitUntil { shadowOf(steps).peekNextStartedActivity()?.component?.className == "com.zalnerix.login.activity.VerifyEmailActivity" })

        // A cold restart with a cleared session means the new account must log in through the
        // backend.
        startAgainLoggedOut()
        run.logIn("sara@example.com", "Sara.2026")
        // The new account exists on the backend but is not verified yet, so it lands on the
        // verify-e-mail check.
        assertTrue(run.waitUntil { run.destinationId() == R.id.sign_up_verify_email })
    }

    /**
     * Job 8's steps: part of a centre's name finds it among the sign-up centres; a birth date
     * giving an age under five, picked after a right one, turns next off.
     */
    @Test
    fun job8_searchTheCentreThenPickATooRecentBirthDate() {
        openSignUpFilledIn()
        run.tap(run.view<android.view.View>(R.id.spinner_sign_up))
        assertTrue(run.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val picker = ShadowDialog.getLatestDialog()
        val centres = picker.findViewById<RecyclerView>(R.id.recycler_sign_up_center)
        // Both sign-up centres are listed before any search, which sets the baseline for the
        // filter.
        assertTrue(run.waitUntil { centres.adapter?.itemCount == 2 })
        picker.findViewById<EditText>(R.id.et_search_center).setText("norte")
        // A lowercase fragment of the name narrows the list from two to one.
        assertTrue("part of the name finds the centre", run.waitUntil { centres.adapter?.itemCount == 1 })
        // rowShowing finds the row displaying that text and fails when no row does, so this also
        // proves which centre matched.
        run.tap(run.rowShowing(centres, "Centro Norte"))
        run.tap(picker.findViewById<Button>(R.id.btn_confirm_selector_center))
        run.idle()
        run.tap(run.view<Button>(R.id.btn_sign_up_next))
        assertTrue(run.waitUntil { run.startedActivity() == "com.zalnerix.login.activity.MainStepsSignUpActivity" })

        val steps = run.shownActivity()
        fun <T : android.view.View> stepView(id: Int) = run.waitUntil { steps.findViewById<android.view.View>(id)?.isShown == true }
            .let { steps.findViewById<T>(id) }
        run.tap(stepView<android.view.View>(R.id.btn_gender_male))
        fun pickBirthDate(year: Int, month: Int, day: Int) {
            run.tap(stepView<android.view.View>(R.id.et_sign_up_birthdate))
            val date = ShadowDialog.getLatestDialog() as DatePickerDialog
            date.updateDate(year, month, day)
            run.tap(date.getButton(DialogInterface.BUTTON_POSITIVE))
            run.idle()
        }
        pickBirthDate(1995, 4, 20)
        // A birth date far enough back enables next.
        assertTrue(stepView<Button>(R.id.btn_sign_up_birthdate_next).isEnabled)
        val today = java.time.LocalDate.now()
        // Two years before today, with LocalDate's one-based month shifted to the picker's
        // zero-based one, gives an age under five.
        pickBirthDate(today.year - 2, today.monthValue - 1, today.dayOfMonth)
        // The later, too-recent date must turn next off again, so validation runs on every pick
        // and not only the first.
        assertFalse("a date under five years back goes no further", stepView<Button>(R.id.btn_sign_up_birthdate_next).isEnabled)
    }

    /** From the start to the sign-up tab, its fields filled in for Sara and its centres loaded. */
    private fun openSignUpFilledIn() {
        run.launch()
        assertTrue(run.waitUntil { run.destinationId() == R.id.login })
        val tabs = run.view<TabLayout>(R.id.tab_init_fragment)
        // Tab index 1 is the sign-up tab; index 0 is the log-in form.
        run.tap(tabs.getTabAt(1)!!.view)
        // The tab switch is animated, so the test waits until the name field is actually shown.
        assertTrue(run.waitUntil { run.activity.findViewById<android.view.View>(R.id.et_sign_up_name)?.isShown == true })
        run.view<EditText>(R.id.et_sign_up_name).setText("Sara")
        run.view<EditText>(R.id.et_sign_up_email).setText("sara@example.com")
        run.view<EditText>(R.id.et_sign_up_repeat_email).setText("sara@example.com")
        run.view<EditText>(R.id.et_sign_up_pass).setText("Sara.2026")
        run.view<EditText>(R.id.et_sign_up_repeat_pass).setText("Sara.2026")
        // The picker's click listener is attached only once the sign-up centres have arrived, so
        // it serves as the signal that loading finished.
        assertTrue("the centres for sign-up have loaded", run.waitUntil { run.view<android.view.View>(R.id.spinner_sign_up).hasOnClickListeners() })
    }

}
