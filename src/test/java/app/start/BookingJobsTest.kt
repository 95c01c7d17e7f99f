/*
 * Drives the class-booking screens end to end under Robolectric. Each test starts from the home
 * screen through a shared ProgramRun, taps the diary card to launch TimetableBookingActivity, and
 * then books, favourites, cancels or adds a class to the calendar through the timetable and My
 * reservations tabs. The helpers build on each other: tapTheClassCard leads to openTimetable,
 * which finds the tab fragment through pages and waits until the view model has schedules and its
 * hub client reports CONNECTED. row and rowAt then scroll the RecyclerView so a class's view
 * holder is bound before it is read or tapped. The booking activity field and the process-wide
 * BookingHubClient.instance are shared state that stop tears down after every test.
 */
package app.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.booking.detail.PlaceGridAdapter
import app.booking.hub.BookingHubClient
import app.booking.timetable2.MyReservationsFragment
import app.booking.timetable2.TimetableBookingFragment
import app.booking.view.PlaceReservationView
import app.dialog.listeners.ResultDialogFragment
import com.google.android.material.tabs.TabLayout
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.booking.PlaceReservationState
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.timetablebooking.ui.activities.TimetableBookingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

/**
 * Class booking (jobs 24-27): ana opens the timetable from today's diary card (her Spinning class,
 * 501); the stand-in's timetable has Spinning (room left), Yoga (full, room on the waiting list)
 * and Pilates today and her booked Zumba tomorrow. Bookings and cancellations are answered over
 * the booking hub.
 */
@RunWith(RobolectricTestRunner::class)
class BookingJobsTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own run.
     */
    private val run = ProgramRun()
    /**
     * Set only once a test builds the timetable activity, which is why stop checks isInitialized
     * before finishing it.
     */
    private lateinit var booking: TimetableBookingActivity

    @After
    fun stop() {
        // A test that fails before the activity is built leaves the lateinit unset, and reading it
        // would throw UninitializedPropertyAccessException.
        if (::booking.isInitialized) {
            booking.finish()
        }
        // The hub client is process-wide; the next test gets its own.
        BookingHubClient.instance?.disconnect()
        // The reference is nulled as well as disconnected, so later waits on
        // instance?.connectionState can only see a new client.
        BookingHubClient.instance = null
        run.stop()
    }

    /** From the start, taps the diary's Spinning card and gives back Home. */
    private fun tapTheClassCard(): Activity {
        val home = run.home()
        // The diary fills asynchronously, so the title is polled until it reads Spinning. The
        // Boolean from waitUntil is asserted, so a timeout fails the test here.
        assertTrue(run.waitUntil {
            home.findViewById<TextView>(R.id.tv_diary_activity_title)?.text?.toString() == "Spinning"
        })
        // The title TextView has no click listener of its own. The loop climbs parents to the
        // nearest ancestor that has one, and that ancestor is tapped as the card.
        var card: View = home.findViewById(R.id.tv_diary_activity_title)
        while (!card.hasOnClickListeners()) card = card.parent as View
        run.tap(card)
        return home
    }

    /** From the start to the timetable tab, its classes loaded and the hub connected. */
    private fun openTimetable(): TimetableBookingFragment {
        val home = tapTheClassCard()
        // Robolectric records the Intent that Home starts instead of launching it.
        // nextStartedActivity pops that Intent so the activity can be built by hand from it.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(TimetableBookingActivity::class.java.name, started.component?.className)
        // setup() runs create, start, post-create, resume and visible, so the nav host and its tab
        // fragments exist before pages() is called.
        booking = Robolectric.buildActivity(TimetableBookingActivity::class.java, started).setup().get()
        // single() fails the test if the tab holder has no timetable fragment, or more than one.
        val timetable = pages().filterIsInstance<TimetableBookingFragment>().single()
        // Both conditions are needed. Bookings are answered over the hub, so a tap made before it
        // connects could have no answer to wait for.
        assertTrue("classes shown, hub connected", run.waitUntil {
            timetable.viewModel.schedules.isNotEmpty() &&
                timetable.viewModel.bookingHubClient?.connectionState == "CONNECTED"
        })
        return timetable
    }

    /** The tabs' fragments (children of MainTimetableBookingFragment). */
    private fun pages(): List<Fragment> {
        // The fragments are two levels deep: the NavHostFragment's primary navigation fragment
        // holds the tabs, and the tab fragments are its children.
        val host = booking.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        // This result is not asserted. A timeout shows up later, through the !! below or through
        // the caller's single().
        run.waitUntil { host.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.isNotEmpty() == true }
        return host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
    }

    /** The timetable row of the class, bound on screen. */
    private fun row(timetable: TimetableBookingFragment, id: Int): View =
        rowAt(timetable, timetable.viewModel.schedules.indexOfFirst { it.id == id } + 1)

    /** The timetable row at that position (0 the header), bound on screen. */
    private fun rowAt(timetable: TimetableBookingFragment, position: Int): View {
        // Adapter position 0 is the header, so row passes the schedule index plus 1. An id missing
        // from schedules gives indexOfFirst -1, which becomes position 0, the header.
        val list = timetable.requireView().findViewById<RecyclerView>(R.id.rv_timetable_booking_list)
        // Scrolling inside the condition asks the list to bind the row (also returns isShown
        // unchanged). The holder only exists after a layout pass has placed it, so the check
        // repeats until it does.
        assertTrue(run.waitUntil {
            list.adapter != null && list.isShown.also { list.scrollToPosition(position) } &&
                list.findViewHolderForAdapterPosition(position) != null
        })
        // Callers ask for the row again after each tap rather than keeping this view, since the
        // list may rebind the position.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Reads the row's action button, whose label the tests use to tell the class's booking states
     * apart.
     */
    private fun actionText(timetable: TimetableBookingFragment, id: Int) =
        row(timetable, id).findViewById<Button>(R.id.btn_booking_detail_action).text.toString()

    @Test
    fun job24_bookAClassFromTheTimetable_theHubConfirmsAndTheRowShowsTheBooking() {
        val timetable = openTimetable()
        // The header at position 0 is checked by its child count of three before any class row is
        // read.
        assertEquals("the list's header: search, favourites, no-class text", 3, (rowAt(timetable, 0) as ViewGroup).childCount)
        // 501 is the class on the diary card, and its button offers booking before any tap.
        assertEquals("Reservar", actionText(timetable, 501))
        assertFalse("a class not streamed has no broadcast line", row(timetable, 501).findViewById<View>(R.id.tv_access_streaming).isShown)
        // No answer is faked here: the hub's reply to this tap is what changes the schedule's
        // state below.
        run.tap(row(timetable, 501).findViewById<Button>(R.id.btn_booking_detail_action))
        // The view model's schedules are waited on first, then the row's label, because the label
        // follows the list being read again.
        assertTrue("the list is read again after the hub's answer", run.waitUntil {
            timetable.viewModel.schedules.firstOrNull { it.id == 501 }?.bookingState == 3
        })
        assertTrue("the row shows the booking", run.waitUntil { actionText(timetable, 501) == "Cancelar reserva" })
    }

    @Test
    fun job24_leavingTheTimetableRightAfterItsListShows() {
        val home = tapTheClassCard()
        // The controller is kept, not only the activity, so the test can drive pause, stop and
        // destroy itself.
        val screen = Robolectric.buildActivity(TimetableBookingActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        booking = screen.get()
        val timetable = pages().filterIsInstance<TimetableBookingFragment>().single()
        // The list scrolls to the class 300 ms after it shows; the member leaves before that.
        assertTrue(run.waitUntil { timetable.view?.findViewById<RecyclerView>(R.id.rv_timetable_booking_list)?.adapter != null })
        // The toolbar's back button only finishes the activity, and Robolectric doesn't advance
        // the lifecycle for it. That is why the explicit calls follow.
        run.tap(booking.findViewById<View>(R.id.iv_left_toolbar))
        assertTrue(booking.isFinishing)
        screen.pause().stop().destroy()
        // Advancing the main looper by 500 ms lets the scroll delayed by 300 ms come due after
        // destruction. The test passes if nothing it posted throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(booking.isDestroyed)
    }

    /** The class's row, opened by a tap unless it shows its details already. */
    private fun opened(timetable: TimetableBookingFragment, id: Int): View {
        // The tap is skipped when the details already show, so the helper works on a row in either
        // state.
        if (!row(timetable, id).findViewById<View>(R.id.ly_booking_detail_content).isShown) run.tap(row(timetable, id))
        assertTrue(run.waitUntil { row(timetable, id).findViewById<View>(R.id.ly_booking_detail_content).isShown })
        return row(timetable, id)
    }

    /** The member goes to the My reservations tab and back: the timetable reads its list again. */
    private fun readAgain(timetable: TimetableBookingFragment) {
        // Keeps the current list reference. The wait below compares identity (!==), so it ends
        // only when a new list object is assigned.
        val read = timetable.viewModel.schedules
        val tabs = booking.findViewById<TabLayout>(R.id.tab_layout_timetable_booking)
        // Tab 1 is My reservations and tab 0 the timetable. The test waits for the timetable to
        // leave the resumed state so that returning to it is a real resume.
        run.tap(tabs.getTabAt(1)!!.view)
        assertTrue(run.waitUntil { !timetable.isResumed })
        run.tap(tabs.getTabAt(0)!!.view)
        assertTrue(run.waitUntil { timetable.isResumed && timetable.viewModel.schedules !== read })
    }

    @Test
    fun job25_markAFavourite_theServersFavouritesFollowIt() {
        val timetable = openTimetable()
        // Starting data: Spinning is a favourite and Yoga is not.
        assertTrue(timetable.viewModel.schedules.first { it.id == 501 }.favorite)
        assertTrue(!timetable.viewModel.schedules.first { it.id == 502 }.favorite)
        // The favourite switch sits inside the opened details, so the row is opened first.
        run.tap(opened(timetable, 502).findViewById<View>(R.id.sw_booking_details_add_favorites))
        // The list is read again only after updateFavoriteLiveData reports result true.
        assertTrue(run.waitUntil { timetable.viewModel.updateFavoriteLiveData.value?.result == true })
        readAgain(timetable)
        assertTrue("Yoga is a favourite when read again", run.waitUntil {
            timetable.viewModel.schedules.first { it.id == 502 }.favorite
        })
        assertTrue("its row shows the favourite mark", run.waitUntil {
            // isShown alone is not enough; height > 0 also requires the mark to be laid out with a
            // size.
            row(timetable, 502).findViewById<View>(R.id.iv_booking_detail_favorite).let { it.isShown && it.height > 0 }
        })
        // Only favourites: Spinning and Yoga; then Spinning is unmarked.
        run.tap(rowAt(timetable, 0).findViewById<View>(R.id.sw_favorites_timetable))
        // filterIsInstance drops any non-Schedule items in the filtered data. The ids are compared
        // as an exact ordered list.
        assertTrue(run.waitUntil {
            timetable.viewModel.filteredActivitiesLiveData.value?.filterIsInstance<Schedule>()?.map { it.id } == listOf(501, 502)
        })
        // Spinning's row is opened in the filtered list, and its switch now removes the favourite.
        run.tap(opened(timetable, 501).findViewById<View>(R.id.sw_booking_details_add_favorites))
        // isAddFavorite false singles out the answer to this removal, since the earlier addition
        // also reported result true.
        assertTrue(run.waitUntil { timetable.viewModel.updateFavoriteLiveData.value?.isAddFavorite == false })
        readAgain(timetable)
        assertTrue(run.waitUntil {
            // After the list is read again with the favourites filter still on, only Yoga remains.
            timetable.viewModel.filteredActivitiesLiveData.value?.filterIsInstance<Schedule>()?.map { it.id } == listOf(502)
        })
    }

    @Test
    fun job26_myReservations_cancelOneOverTheHub() {
        openTimetable()
        val tabs = booking.findViewById<TabLayout>(R.id.tab_layout_timetable_booking)
        // Tab 1 holds MyReservationsFragment, which is looked up only once it is resumed.
        run.tap(tabs.getTabAt(1)!!.view)
        assertTrue(run.waitUntil { pages().any { it is MyReservationsFragment && it.isResumed } })
        val reservations = pages().filterIsInstance<MyReservationsFragment>().single()
        val list = reservations.requireView().findViewById<RecyclerView>(R.id.rv_my_reservations)
        var zumba: View? = null
        assertTrue("tomorrow's Zumba is listed", run.waitUntil {
            // Position 0 is the first day's group. Its content layout holds one child per class,
            // and the child whose name reads Zumba is kept for the taps below.
            val day = list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ViewGroup>(R.id.ly_date_my_reservations_content)
            zumba = day?.let { (0 until it.childCount).map(it::getChildAt) }
                ?.firstOrNull { it.findViewById<TextView>(R.id.tv_booking_detail_name).text.toString() == "Zumba" }
            zumba != null
        })
        // The cancellation goes over the hub, so the test waits for the shared client to connect
        // before tapping.
        assertTrue(run.waitUntil { BookingHubClient.instance?.connectionState == "CONNECTED" })
        // The first tap opens the reservation; the second hits its action button, which brings up
        // the question.
        run.tap(zumba!!)
        run.tap(zumba!!.findViewById<Button>(R.id.btn_booking_detail_action))
        var question: ResultDialogFragment? = null
        assertTrue(run.waitUntil {
            // The question is looked up under this tag in the parent manager. Its view may arrive
            // a frame later, so both the fragment and its view are polled.
            question = reservations.parentFragmentManager
                .findFragmentByTag("CANCEL_MY_BOOKINGS_ACTIVITY_DIALOG") as ResultDialogFragment?
            question?.view != null
        })
        // findViewById returns null when the layout has no such view, so this checks the calendar
        // button is absent, not merely hidden.
        assertNull("a question offers no calendar", question!!.requireView().findViewById<View>(R.id.bt_result_add_calendar))
        assertTrue("yes and no read on the warning's colour", listOf(R.id.item_button_text_button, R.id.btn_result_screen_default)
            .all { ProgramRun.readable(question!!.requireView().findViewById(it)) })
        // The first of the two buttons checked above is the one tapped; the cancellation that
        // follows shows it confirms.
        run.tap(question!!.requireView().findViewById<Button>(R.id.item_button_text_button))
        assertTrue("the hub confirms the cancellation", run.waitUntil {
            reservations.viewModel.bookingResultLiveData.value?.result == true
        })
        // The dialog text is matched by suffix, so any text before " Booking cancelled" is
        // accepted.
        assertTrue("the result says so", run.waitUntil { run.dialogTexts().any { it.endsWith(" Booking cancelled") } })
        assertTrue("no reservation is left", run.waitUntil {
            // With the last reservation gone, the grouped data is null rather than an empty map,
            // and the notice view is visible.
            reservations.viewModel.groupedSchedulesLiveData.value == null &&
                reservations.requireView().findViewById<View>(R.id.tv_notify_message).visibility == View.VISIBLE
        })
    }

    @Test
    fun job27_addABookedClassToThePhonesCalendar() {
        val timetable = openTimetable()
        // The booking's result dialog is found in the timetable's child manager, whereas job26's
        // question is in the parent manager.
        run.tap(row(timetable, 501).findViewById<Button>(R.id.btn_booking_detail_action))
        var done: ResultDialogFragment? = null
        assertTrue("the booking's congratulations show", run.waitUntil {
            done = timetable.childFragmentManager.fragments.filterIsInstance<ResultDialogFragment>().firstOrNull()
            done?.view != null
        })
        val content = done!!.requireView().findViewById<ViewGroup>(R.id.frame_content)
        // The calendar button sits inside the dialog's frame_content.
        run.tap(content.findViewById<Button>(R.id.bt_result_add_calendar))
        // idle runs pending main-looper work, so the calendar intent has been started before it is
        // read.
        run.idle()
        // The insert intent is started from the booking activity, so that activity's shadow
        // records it.
        val intent = shadowOf(booking).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, intent.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, intent.data)
        // The title carries the class name in capitals.
        assertEquals("SPINNING", intent.getStringExtra("title"))
        // A missing extra would read as 0, the epoch, and fail the hour checks below.
        val begin = Calendar.getInstance().apply { timeInMillis = intent.getLongExtra("beginTime", 0) }
        val end = Calendar.getInstance().apply { timeInMillis = intent.getLongExtra("endTime", 0) }
        // Hours and minutes are read with Calendar.getInstance's default time zone, matching an
        // event from 23:00 to 23:59 today.
        assertEquals(23, begin.get(Calendar.HOUR_OF_DAY))
        assertEquals(0, begin.get(Calendar.MINUTE))
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), begin.get(Calendar.DAY_OF_YEAR))
        assertEquals(23, end.get(Calendar.HOUR_OF_DAY))
        assertEquals(59, end.get(Calendar.MINUTE))
    }

    /** The action button's text of the class's row while the row is bound on screen, else null. */
    private fun shownActionText(timetable: TimetableBookingFragment, id: Int): String? =
        shownRow(timetable, id)?.findViewById<Button>(R.id.btn_booking_detail_action)?.text?.toString()

    /**
     * Unlike rowAt, this never waits or asserts. It returns null while the list is missing or
     * hidden, or while the holder is not yet bound, so it can sit inside a waitUntil condition.
     */
    private fun shownRow(timetable: TimetableBookingFragment, id: Int): View? {
        val list = timetable.requireView().findViewById<RecyclerView>(R.id.rv_timetable_booking_list)
        if (list.adapter == null || !list.isShown) return null
        // The same +1 header offset as row.
        val position = timetable.viewModel.schedules.indexOfFirst { it.id == id } + 1
        // Scrolling only requests the bind, so the holder may be null on this call and appear on a
        // later poll.
        list.scrollToPosition(position)
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }

    @Test
    fun job24_theSeatGridShowsThePlaces_andBookingASeatBooksIt() {
        val timetable = openTimetable()
        // 503 is Pilates, whose row reads 23:10.
        val pilates = row(timetable, 503)
        assertEquals("Pilates", pilates.findViewById<TextView>(R.id.tv_booking_detail_name).text.toString())
        assertEquals("23:10", pilates.findViewById<TextView>(R.id.tv_booking_detail_hour).text.toString())
        // The tap opens the row, showing its place grid.
        run.tap(pilates)
        var grid: GridView? = null
        assertTrue("the row's grid shows the eight places", run.waitUntil {
            grid = shownRow(timetable, 503)?.findViewById(R.id.gridview_booking_detail_place_selector)
            // The grid is fetched again on every poll because the opened row may be rebound. The
            // adapter is expected to count eight places.
            grid?.adapter?.count == 8
        })
        // The opened row holds one grid, streaming notice and state text each: no day's views.
        fun ids(view: View): List<Int> = listOf(view.id) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { ids(g.getChildAt(it)) } } ?: emptyList())
        // ids collects the id of every view in the tree, depth first, so counting one id gives how
        // many copies of that view the row holds.
        val held = ids(shownRow(timetable, 503)!!)
        // Expected counts in order: one grid, one streaming notice, one state text, and no date
        // view from the reservations layout.
        assertEquals(listOf(1, 1, 1, 0), listOf(R.id.gridview_booking_detail_place_selector, R.id.tv_access_streaming,
            R.id.tv_booking_detail_action, R.id.tv_date_my_reservations).map { id -> held.count { it == id } })
        val places = grid!!.adapter as PlaceGridAdapter
        // getChildAt counts from the first visible cell, so the adapter position is shifted by
        // firstVisiblePosition.
        fun seat(position: Int) = (grid!!.getChildAt(position - grid!!.firstVisiblePosition) as PlaceReservationView).reservationLabel
        // Index 1, the second place, is already taken in the data.
        assertEquals(PlaceReservationState.OCCUPIED_PLACE, places.places[1].state)
        assertFalse("a taken seat can't be picked", seat(1).isEnabled)
        // Seat 7 is in the grid's second row.
        run.tap(seat(6))
        // Index 6 is seat 7, and after the tap the adapter's own state for it is YOUR_PLACE.
        assertEquals(PlaceReservationState.YOUR_PLACE, places.places[6].state)
        // Index 2 is a free seat; it checks that the selection stays on the tapped seat only.
        assertTrue("the picked seat shows as picked", seat(6).isSelected && !seat(2).isSelected)
        assertTrue("taken, picked and free seats' numbers read", listOf(1, 6, 2).all { ProgramRun.readable(seat(it)) })
        // The row's action button books the class; the last check shows that the answer keeps seat
        // 7 for the member.
        run.tap(shownRow(timetable, 503)!!.findViewById<Button>(R.id.btn_booking_detail_action))
        assertTrue("the row shows the booking", run.waitUntil {
            timetable.viewModel.schedules.firstOrNull { it.id == 503 }?.bookingState == 3 &&
                shownActionText(timetable, 503) == "Cancelar reserva"
        })
        assertTrue("the booked class, read again, has seat 7 as hers", run.waitUntil {
            // The answer's schedule carries its places, and getOrNull keeps a short list from
            // throwing.
            val booked = timetable.viewModel.bookingResultLiveData.value?.schedule
            booked?.id == 503 && booked.places?.getOrNull(6)?.state == PlaceReservationState.YOUR_PLACE
        })
    }

    @Test
    fun job24_aFullClassPutsTheMemberOnItsWaitingList_unlessTheBookingSkipsIt() {
        val timetable = openTimetable()
        // The Schedule object is taken before any tap so it can be passed straight to
        // reserveActivity.
        val yoga = timetable.viewModel.schedules.first { it.id == 502 }
        run.tap(row(timetable, 502))
        // Yoga is full, so the opened row offers the waiting list instead of a booking.
        assertTrue(run.waitUntil { shownActionText(timetable, 502) == "Apuntarme a la lista de espera" })
        // The third argument is passed as true, which the row's button below does not use; in this
        // case the hub refuses with a toast.
        timetable.viewModel.reserveActivity(yoga, null, true)
        assertTrue("the hub answers that the class is full", run.waitUntil {
            ShadowToast.getTextOfLatestToast() == "La clase está completa"
        })
        // The row's button books the class without skipping the waiting list.
        run.tap(row(timetable, 502).findViewById<Button>(R.id.btn_booking_detail_action))
        assertTrue("the row shows the waiting list", run.waitUntil {
            // After the button's booking, the state is expected to be 6 and the label to show the
            // waiting list.
            timetable.viewModel.schedules.firstOrNull { it.id == 502 }?.bookingState == 6 &&
                shownActionText(timetable, 502) == "En lista de espera"
        })
    }
}
