/*
 * Checks the diary's pop-ups on Home: the polls the server lists as active, the centre's ad, and
 * an external appointment opened from the agenda. Each test first shapes the member data held by
 * run, for example by adding polls or removing an appointment. It then logs in, drives the dialogs
 * with run.clickInDialog and reads the same member data back to see what the app sent. The dialogs
 * come one after another, each poll in turn or the ad, and the diary's cards show only once the
 * last is gone, which diaryCardsShown detects. Appointment screens are built from the intent Home
 * starts, because Robolectric launches nothing itself.
 */
package app.start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.proyecto.be24fit.R
import com.zalnerix.zenvitro.ui.activity.ZenviTroActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The diary's extras (jobs 15-17): once the settings have answered, the diary shows the centre's ad
 * (lucia's centre 3 has one), then the member's active polls (ana is given one here), then its
 * cards; an external-activity appointment (lucia's) opens from its agenda row.
 */
@RunWith(RobolectricTestRunner::class)
class DiaryExtrasJobsTest {

    /**
     * Helper owning the login, the server's member data and the dialogs; it is stopped after every
     * test.
     */
    private val run = ProgramRun()

    @After
    fun stop() {
        run.stop()
    }

    /** An active poll of today's class (type 32), rated with five stars: answer n has icon n. */
    private fun poll(idPoll: Int): JsonObject = JsonParser().parse(
        """{"idPoll": $idPoll, "typePoll": 32,
            "questions": [{"idQuestion": 1, "question": "How did you like the class?", "answers": [
              {"idAnswer": 1, "answer": "Very bad", "type": 0, "icon": 1}, {"idAnswer": 2, "answer": "Bad", "type": 0, "icon": 2},
              {"idAnswer": 3, "answer": "Fair", "type": 0, "icon": 3}, {"idAnswer": 4, "answer": "Good", "type": 0, "icon": 4},
              {"idAnswer": 5, "answer": "Very good", "type": 0, "icon": 5}]}],
            "infoDetail": {"name": "Spinning", "dateStart": "2026-01-01T08:00:00Z", "dateEnd": "2026-01-01T08:45:00Z",
              "roomName": "Room 2", "staff": "Marta Vidal"}}"""
    ).asJsonObject

    /** Ana, with these polls active on the stand-in, logged in: Home shown. */
    private fun anaWithPolls(vararg ids: Int): Activity {
        // The server is started before home() so the member's polls are in place when Home loads
        // the diary.
        run.startBackend()
        val polls = JsonArray()
        ids.forEach { polls.add(poll(it)) }
        // Replaces member 1001's active polls with the given ones, in the given order.
        run.member(1001).getAsJsonObject("diary").add("polls", polls)
        return run.home()
    }

    /** Lucia logged in at her third centre (centre 3, which has an ad): Home shown. */
    private fun luciaAtCentre3(): Activity {
        run.startBackend()
        run.launch(LoginJobsTest.LUCIA_URI)
        // This member has several centres, so the login lands on the centre selector first.
        assertTrue(run.waitUntil { run.destinationId() == R.id.selectorCenterFragment })
        val list = run.view<RecyclerView>(R.id.list_selector_center)
        assertTrue(run.waitUntil { (list.adapter?.itemCount ?: 0) == 3 })
        // The third centre is scrolled into layout so its row has a holder to tap, then confirmed.
        list.scrollToPosition(2)
        assertTrue(run.waitUntil { list.findViewHolderForAdapterPosition(2) != null })
        run.tap(list.findViewHolderForAdapterPosition(2)!!.itemView)
        run.tap(run.view<View>(R.id.btn_confirm_selector_center))
        // startedActivity must name Home before shownActivity is returned.
        assertTrue("Home is started", run.waitUntil { run.startedActivity() == LoginJobsTest.HOME })
        return run.shownActivity()
    }

    private fun activePolls(idUser: Int): List<Int> =
        run.member(idUser).getAsJsonObject("diary").getAsJsonArray("polls").map { it.asJsonObject["idPoll"].asInt }

    /** The poll dialog of the class shows (the class name is its detail). */
    private fun pollShown(): Boolean = run.dialogTexts().any { it.endsWith(" tv_class_name Spinning") }

    private fun diaryCardsShown(home: Activity): Boolean =
        home.findViewById<TextView>(R.id.tv_diary_activity_title)?.isShown == true

    /** Job 15: the class's poll pops up on the diary; four stars sent reach the server as answer 4. */
    @Test
    fun job15_answeredPollReachesTheServer() {
        val home = anaWithPolls(301)
        assertTrue("the poll of today's class shows", run.waitUntil { pollShown() })
        // Send stays disabled until a star is chosen.
        assertFalse("nothing to send before a star", ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_send_poll).isEnabled)
        run.clickInDialog(R.id.iv_start_4)
        // Sent with the fourth star, which the server must store as idAnswer 4.
        run.clickInDialog(R.id.btn_send_poll)
        assertTrue("the diary's cards follow the last poll", run.waitUntil { diaryCardsShown(home) })
        val answer = run.member(1001).getAsJsonArray("pollAnswers")[0].asJsonObject
        assertEquals(301, answer["idPoll"].asInt)
        assertEquals(4, answer.getAsJsonArray("answers")[0].asJsonObject["idAnswer"].asInt)
        // An answered poll leaves the active list.
        assertEquals(emptyList<Int>(), activePolls(1001))
    }

    /** Job 15, the centre's poll (type 35): its slider runs over the answers' faces, and the last one is sent. */
    @Test
    fun job15_theCentrePollSendsTheFaceChosenOnItsSlider() {
        run.startBackend()
        // The same poll as type 35, the centre's poll, which has a slider instead of stars.
        run.member(1001).getAsJsonObject("diary").add("polls", JsonArray().apply { add(poll(303).apply { addProperty("typePoll", 35) }) })
        val home = run.home()
        val slider = { ShadowDialog.getLatestDialog()?.findViewById<Slider>(R.id.slider_points_center) }
        assertTrue("the centre's poll shows", run.waitUntil { slider()?.isShown == true })
        assertFalse("nothing to send before the slider moves", ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_send_poll).isEnabled)
        // The member slides it to its end.
        slider()!!.value = slider()!!.valueTo
        run.clickInDialog(R.id.btn_send_poll)
        assertTrue(run.waitUntil { diaryCardsShown(home) })
        val answer = run.member(1001).getAsJsonArray("pollAnswers")[0].asJsonObject
        assertEquals(5, answer.getAsJsonArray("answers")[0].asJsonObject["idAnswer"].asInt)
    }

    /** Polls come one by one: a skipped one leaves the server's active polls, a closed one stays. */
    @Test
    fun skippedPollLeavesTheServerAndClosedPollStays() {
        val home = anaWithPolls(301, 302)
        assertTrue(run.waitUntil { pollShown() })
        run.clickInDialog(R.id.btn_skip_poll)
        // Skipping removes 301 from the server's active list, and the next poll, 302, shows.
        assertTrue("the second poll follows", run.waitUntil { pollShown() && activePolls(1001) == listOf(302) })
        // Closing 302 only dismisses it: it stays active and no pollAnswers key is written.
        run.clickInDialog(R.id.iv_close)
        assertTrue(run.waitUntil { diaryCardsShown(home) })
        assertEquals(listOf(302), activePolls(1001))
        assertFalse(run.member(1001).has("pollAnswers"))
    }

    /** An answer the server refuses shows the retry dialog; closing it goes on to the diary. */
    @Test
    fun refusedAnswerShowsTheErrorDialog() {
        val home = anaWithPolls(301)
        assertTrue(run.waitUntil { pollShown() })
        // With the poll gone from the server's active list, the answer sent next is refused.
        run.member(1001).getAsJsonObject("diary").add("polls", JsonArray())
        run.clickInDialog(R.id.iv_start_2)
        run.clickInDialog(R.id.btn_send_poll)
        val title = home.getString(R.string.txt_ops)
        // The error dialog is found by its title, txt_ops.
        assertTrue("the error dialog shows", run.waitUntil { run.dialogTexts().any { it.endsWith(" $title") } })
        // The diary's cards stay hidden behind the error dialog.
        assertFalse(diaryCardsShown(home))
        run.clickInDialog(R.id.iv_close)
        assertTrue(run.waitUntil { diaryCardsShown(home) })
    }

    /** Job 16: the centre's ad shows; its button leaves for the browser; closed, the diary goes on. */
    @Test
    fun job16_adShowsAndItsLinkOpensTheBrowser() {
        val home = luciaAtCentre3()
        assertTrue("the ad of centre 3 shows", run.waitUntil { run.dialogTexts().any { it.endsWith(" Book a place") } })
        val picture = ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.iv_commercial)
        // A drawable and a laid-out size mean the ad's picture both loaded and was given space.
        assertTrue("its picture loads", run.waitUntil { picture.drawable != null && picture.width > 0 && picture.height > 0 })
        assertFalse(diaryCardsShown(home))
        run.clickInDialog(R.id.btn_commercial)
        // Read without waiting, because the click itself starts the browser intent.
        val browser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://www.example.com/yoga", browser.dataString)
        // Closing the ad lets the diary's cards show.
        run.clickInDialog(R.id.iv_close)
        assertTrue("the cards follow the closed ad", run.waitUntil { diaryCardsShown(home) })
    }

    /** The agenda's rows' titles, each row scrolled to (null for a row not laid out yet). */
    private fun agendaTitles(home: Activity): List<String?> {
        val agenda = home.findViewById<RecyclerView>(R.id.rv_your_diary_items)
        return (0 until agenda.adapter!!.itemCount).map {
            // Each row is scrolled to and the looper idled so it is laid out before its holder is
            // read; a row still not laid out yields null.
            agenda.scrollToPosition(it)
            run.idle()
            agenda.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tv_diary_activity_title)?.text?.toString()
        }
    }

    /** Lucia's physiotherapy appointment, tapped on the agenda, in the screen of its own that Home starts. */
    private fun openAppointment(home: Activity): Activity {
        // rowShowing finds the agenda row with that text.
        run.tap(run.rowShowing(home.findViewById(R.id.rv_your_diary_items), "Physiotherapy"))
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ZenviTroActivity::class.java.name, started?.component?.className)
        // Built from the intent Home started.
        val appointment = Robolectric.buildActivity(ZenviTroActivity::class.java, started).setup().get()
        assertTrue("the appointment loads", run.waitUntil {
            // The row showing the expected staff name marks the appointment as loaded.
            appointment.findViewById<TextView>(R.id.tv_external_activity_row_4)?.text?.toString() == "Irene Sanz"
        })
        return appointment
    }

    /**
     * Job 17: lucia's physiotherapy appointment opens from the diary; its Back (the word upright)
     * returns to the diary, even when it fails to load, and so does Yes on the cancel question, after
     * which the diary no longer lists it.
     */
    @Test
    fun job17_externalAppointmentIsCancelled() {
        // centrePosition 0 picks this member's first centre.
        val home = run.home(LoginJobsTest.LUCIA_URI, centrePosition = 0)
        assertTrue(run.waitUntil { diaryCardsShown(home) })
        assertTrue(agendaTitles(home).contains("Physiotherapy"))
        val seen = openAppointment(home)
        assertEquals("Room 3", seen.findViewById<TextView>(R.id.tv_external_activity_row_3).text.toString())
        assertTrue("its picture loads", run.waitUntil { seen.findViewById<ImageView>(R.id.image_external_activity).let { it.drawable != null && it.width > 0 && it.height > 0 } })
        val back = seen.findViewById<View>(R.id.iv_back_external_activity)
        // A rotation of 0 means Back's word is upright.
        assertEquals(0f, back.rotation)
        run.tap(back)
        assertTrue("Back closes the appointment's screen", seen.isFinishing)
        // Only the appointment's screen finishes.
        assertFalse("and not Home", home.isFinishing)
        // One the server no longer finds fails to load: the error is told, and Back still closes it.
        val kept = run.member(1004).getAsJsonArray("serviceAppointments").remove(0)
        run.tap(run.rowShowing(home.findViewById(R.id.rv_your_diary_items), "Physiotherapy"))
        // The next started intent is the second opening of the appointment.
        val failed = Robolectric.buildActivity(ZenviTroActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertTrue(run.waitUntil { ShadowToast.getTextOfLatestToast() == failed.getString(R.string.txt_generic_error_message) })
        run.tap(failed.findViewById(R.id.iv_back_external_activity))
        assertTrue(failed.isFinishing)
        // Restored so the appointment opens again for the cancel step.
        run.member(1004).getAsJsonArray("serviceAppointments").add(kept)

        val appointment = openAppointment(home)
        run.tap(appointment.findViewById<View>(R.id.btn_cancel_external_activity))
        assertTrue(run.waitUntil { run.dialogTexts().isNotEmpty() })
        // The dialog's text button answers Yes.
        run.clickInDialog(R.id.item_button_text_button)
        assertTrue("the screen closes once cancelled", run.waitUntil { appointment.isFinishing })
        assertFalse(home.isFinishing)
        // Cancelling empties the member's service appointments and drops schedule 503 from the
        // diary.
        assertEquals(0, run.member(1004).getAsJsonArray("serviceAppointments").size())
        assertFalse(run.member(1004).getAsJsonObject("diary").getAsJsonArray("schedules").any { it.asJsonObject["id"].asInt == 503 })
        // Home, which the appointment's screen covered, is shown again.
        run.shown!!.pause().stop().restart().resume()
        // A null in the list would mean a row not yet laid out, so the wait requires every title
        // to be read and none to be the cancelled one.
        assertTrue("the diary no longer lists it", run.waitUntil { agendaTitles(home).let { null !in it && "Physiotherapy" !in it } })
    }
}
