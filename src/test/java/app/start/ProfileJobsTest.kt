/*
 * Covers the Profile tab of Home under Robolectric through ProgramRun. profile() logs in, taps the
 * bottom navigation's Profile item and waits until the header shows the member's name. mainProfile
 * finds MainProfileFragment, which may sit inside nested child fragment managers. The tests then
 * work on its Progress or Calendar tab, or open the photo sheet through photoSheet, which grants
 * the camera permissions first. Activities that the app starts for a result, such as the picker,
 * the camera and the editor, are answered with shadowOf(home).receiveResult. glideModel reads
 * which address Glide was last asked to load, so the header's photo can be checked.
 */
package app.start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.calendar.nav.CalendarFragment
import app.profile.dialogs.ChangePhotoDialogFragment
import com.google.gson.JsonObject
import com.proyecto.be24fit.R
import com.zalnerix.health.ui.activities.ManualRegisterWeightActivity
import com.zalnerix.profile.ui.fragments.EditPhotoProfileActivity
import com.zalnerix.profile.ui.fragments.MainProfileFragment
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
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.util.Base64

/**
 * The Home's Profile tab (jobs 46, 34 and 57 from it): ana logs in by URI, Home opens and the
 * bottom navigation's Profile item shows MainProfileFragment, its header with her name and its
 * Progress and Calendar tabs; the backend stand-in answers from her seeded data.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    /**
     * One ProgramRun per test instance; stop releases it after every test.
     */
    private val run = ProgramRun()

    @After
    fun stop() {
        run.stop()
    }

    /** Home ▸ Profile, once the header shows ana's name. */
    private fun profile(): FragmentActivity {
        // The cast relies on Home being a FragmentActivity, since its fragment managers are used
        // later.
        val home = run.home() as FragmentActivity
        run.tap(home.findViewById<View>(R.id.action_profile))
        assertTrue("the header shows ana's name", run.waitUntil {
            home.findViewById<TextView>(R.id.tv_profile_name)?.text?.toString() == "Ana Garcia"
        })
        return home
    }

    private fun mainProfile(home: FragmentActivity): MainProfileFragment {
        // Walks every fragment manager depth-first. Each fragment's children come after the whole
        // top-level list, so the first match is the one closest to the activity.
        fun all(manager: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            manager.fragments + manager.fragments.flatMap { all(it.childFragmentManager) }
        // first() throws NoSuchElementException if no MainProfileFragment exists, which fails the
        // test right there.
        return all(home.supportFragmentManager).filterIsInstance<MainProfileFragment>().first()
    }

    /**
     * Matches a described line ending in the id name and the text, for example a line ending in
     * "TextView tv_name_option" followed by the label.
     */
    private fun shows(activity: Activity, idAndText: String) =
        ProgramRun.describe(activity).any { it.endsWith("TextView $idAndText") }

    /** A shown number, with its decimal comma (the member's Spanish locale) read as a point. */
    private fun number(activity: Activity, id: Int): String? =
        activity.findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()?.replace(',', '.')

    /** The header's edit button, tapped with the camera permissions granted: the photo sheet's view. */
    private fun photoSheet(home: FragmentActivity): View {
        // With the permissions already granted, the edit button's permission request passes
        // straight through to the sheet instead of waiting on a system prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        run.tap(home.findViewById<View>(R.id.iv_edit_profile_image_assistant))
        assertTrue("the photo sheet shows", run.waitUntil {
            mainProfile(home).childFragmentManager.findFragmentByTag("CHANGE_PROFILE_PHOTO_DIALOG") != null
        })
        // The sheet is looked up again by its tag, inside MainProfileFragment's child manager, and
        // its view is returned for the caller to tap.
        return (mainProfile(home).childFragmentManager.findFragmentByTag("CHANGE_PROFILE_PHOTO_DIALOG") as ChangePhotoDialogFragment).requireView()
    }

    /**
     * Job 46: the Progress tab, shown first, gives ana's current weight, fat and muscle; her
     * centre, here with no scale, offers only the record by hand, which opens its form, whose
     * Close returns to the Progress tab.
     */
    @Test
    fun job46_theProfileTabShowsTheNameAndTheCurrentWeight() {
        run.startBackend()
        // Turning off isActiveBtScale before profile() means Home loads the centre permissions
        // with the scale already disabled.
        run.centrePermission(1001).addProperty("isActiveBtScale", false)
        val home = profile()
        // number swaps the decimal comma for a point, so "68,4" on screen compares as "68.4".
        assertTrue("the last weighing is shown", run.waitUntil { number(home, R.id.tv_info_rectangle_left_middle) == "68.4" })
        assertEquals("21.5", number(home, R.id.tv_info_rectangle_middle_middle))
        assertEquals("48.2", number(home, R.id.tv_info_rectangle_right_middle))
        assertTrue(shows(home, "tv_name_option " + home.getString(R.string.btn_txt_weighing_history)))
        // With no photo the view has no drawable, yet it is laid out and has a coloured
        // GradientDrawable background.
        assertTrue("with no photo, a plain placeholder stands in the profile picture's place", home.findViewById<ImageView>(R.id.iv_profile_assistant)
            .let { it.isShown && it.width > 0 && it.drawable == null && (it.background as? android.graphics.drawable.GradientDrawable)?.color != null })
        val progress = mainProfile(home).childFragmentManager.findFragmentById(R.id.frame_main_profile)!!.requireView()
        // Collects the suffix of every tv_info_rectangle id in the order the views are described.
        val cells = ProgramRun.describeView(progress).mapNotNull { Regex("tv_info_rectangle_(\\w+)").find(it)?.groupValues?.get(1) }
        // The expected order goes column by column: left_top, left_middle, left_bottom, then
        // middle_top, and so on, nine cells in all.
        assertEquals("each label sits over its value and unit", listOf("left", "middle", "right").flatMap { s -> listOf("top", "middle", "bottom").map { "${s}_$it" } }, cells)
        assertFalse("no scale, no weighing on one", progress.findViewById<View>(R.id.btn_register_new_weight).isShown)
        // The tap goes to the inner item_button_with_icon view of the manual-register button.
        run.tap(progress.findViewById<View>(R.id.btn_manual_register_weight).findViewById(R.id.item_button_with_icon))
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ManualRegisterWeightActivity::class.java.name, started?.component?.className)
        // Robolectric records the start without launching the activity, so the form is built from
        // the captured intent.
        val form = Robolectric.buildActivity(ManualRegisterWeightActivity::class.java, started).setup().get()
        assertTrue("the form to record by hand opens", run.waitUntil { form.findViewById<View>(R.id.btn_save_weighing)?.isShown == true })
        run.tap(form.findViewById<View>(R.id.toolbar_component).findViewById<View>(R.id.iv_close))
        assertTrue("Close closes the form", form.isFinishing)
        assertFalse("and not Home", home.isFinishing)
        // run.shown is driven through pause, stop, restart and resume, as Home would be when the
        // form above it closes.
        run.shown!!.pause().stop().restart().resume()
        assertTrue("the Progress tab shows again", run.waitUntil { progress.isShown && progress.findViewById<View>(R.id.btn_manual_register_weight).isShown })
    }

    /** Job 34 from the profile: the Calendar tab lists today's logs and a sport opens its details. */
    @Test
    fun job34_theCalendarTabOpensTheDaysSport() {
        val home = run.home() as FragmentActivity
        // run.profileCalendar opens the Calendar tab and returns its list; the next line confirms
        // that CalendarFragment is the tab now shown.
        val list = run.profileCalendar(home)
        assertTrue(mainProfile(home).childFragmentManager.findFragmentById(R.id.frame_main_profile) is CalendarFragment)
        // Four rows: the month header at position 0, and the day's logs after it.
        assertTrue("today's logs are listed", run.waitUntil { list.adapter?.itemCount == 4 })
        val shown = ProgramRun.describe(home).joinToString("\n")
        assertTrue(shown, shown.contains("Gain strength") && shown.contains("Running"))
        // Row 2 may not be bound yet, so the list is scrolled and the holder awaited before
        // tapping.
        list.scrollToPosition(2)
        assertTrue(run.waitUntil { list.findViewHolderForAdapterPosition(2) != null })
        run.tap(list.findViewHolderForAdapterPosition(2)!!.itemView)
        val started = shadowOf(home).nextStartedActivity
        assertEquals("com.zalnerix.training.calendar.activity.CalendarDetailsActivity", started.component!!.className)

        // The month's grid, under the seven day letters, picks another day; the arrow goes back a month.
        list.scrollToPosition(0)
        assertTrue(run.waitUntil { list.findViewHolderForAdapterPosition(0) != null })
        val month = { list.findViewHolderForAdapterPosition(0)!!.itemView }
        // Exactly one of the letter views reads the Monday letter, so the week's header is not
        // duplicated.
        val letters = ProgramRun.describeView(month().findViewById(R.id.frame_letters_day)).filter { it.endsWith(" " + home.getString(R.string.letter_monday)) }
        assertEquals(1, letters.size)
        val grid = month().findViewById<android.widget.GridView>(R.id.calendar_my_activity)
        // Only the day cells that are shown are checked for readable numbers.
        assertTrue("the days' numbers read on their circles", (0 until grid.childCount).map(grid::getChildAt)
            .filter { it.isShown }.all { ProgramRun.readable(it.findViewById(R.id.tv_unit_day)) })
        assertTrue("the circles are round, each number centred in its day", (0 until grid.childCount).map(grid::getChildAt).all {
            val day = it.findViewById<TextView>(R.id.tv_unit_day)
            // Centring is checked as left plus right equal to the cell's width, within one pixel.
            // For example, a 40-wide circle in a 100-wide cell at left 30 and right 70 sums to
            // 100.
            day.width == day.height && day.gravity == android.view.Gravity.CENTER && Math.abs(day.left + day.right - it.width) <= 1
        })
        val today = LocalDate.now()
        // The 1st is picked, or the 2nd when today is the 1st, so the picked day is never today.
        run.pickCalendarDay(list, today.withDayOfMonth(if (today.dayOfMonth == 1) 2 else 1))
        // Nothing was logged that day: its row says so.
        run.rowShowing(list, home.getString(R.string.txt_not_logs_on_day))
        // A lambda, because the header row is rebound after each tap and must be looked up again
        // every time.
        val dateText = { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_date_text)?.text?.toString() }
        run.tap(month().findViewById(R.id.iv_left_arrow))
        // months is zero-based while monthValue runs from 1 to 12. In January, minusMonths gives
        // December, whose value 12 reads index 11. The names follow the default locale.
        val previous = java.text.DateFormatSymbols.getInstance().months[today.minusMonths(1).monthValue - 1]
        assertTrue("a month back", run.waitUntil { dateText()?.contains(previous, ignoreCase = true) == true })
    }

    /**
     * Job 57 from the profile: the header's edit button asks for the camera permissions, the
     * sheet's gallery choice opens the picker, the picked image goes to the editor, and the
     * editor's new photo, kept by the stand-in at the address it gave, is loaded into the header.
     */
    @Test
    fun job57_thePickedPhotoGoesThroughTheEditorIntoTheHeader() {
        val home = profile()
        run.tap(photoSheet(home).findViewById<View>(R.id.btn_choose_gallery))
        run.idle()
        // nextStartedActivityForResult pops the picker request, keeping the intent that
        // receiveResult needs to route its answer.
        val picker = shadowOf(home).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, picker.intent.action)

        val picked = Uri.parse("content://media/external/images/media/7")
        // Delivers the picked content URI as the picker's answer to the activity that asked for
        // it.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
        run.idle()
        val editor = shadowOf(home).nextStartedActivityForResult
        assertEquals(EditPhotoProfileActivity::class.java.name, editor.intent.component!!.className)
        // The editor is started with the very URI the picker returned.
        assertEquals(picked, editor.intent.data)

        // A 40 by 40 blank bitmap compressed to JPEG gives real image bytes for the upload to
        // serve.
        val photo = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The upload is stored Base64-encoded in the member record under its path, the same path
        // that the saved address below ends with.
        run.member(1001).add("uploads", JsonObject().apply { addProperty("avatars/1001/new.jpg", Base64.getEncoder().encodeToString(photo.toByteArray())) })
        val saved = "http://127.0.0.1:8089/files/avatars/1001/new.jpg"
        shadowOf(home).receiveResult(editor.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(saved)))
        run.idle()
        val header = home.findViewById<ImageView>(R.id.iv_profile_assistant)
        // Checks the address Glide was asked to load, not just that some image appeared.
        assertEquals(saved, glideModel(header))
        // The image counts as shown only once a drawable is set and the view has a non-zero size.
        assertTrue("the new photo shows", run.waitUntil { header.drawable != null && header.width > 0 && header.height > 0 })
    }

    /**
     * Rule: the camera's capture goes to the editor as the file the camera was given, and an
     * editor closed without a photo leaves the header as it was.
     */
    @Test
    fun theCameraPhotoGoesToTheEditorAndAClosedEditorChangesNothing() {
        val home = profile()
        val header = home.findViewById<ImageView>(R.id.iv_profile_assistant)
        // Read before the camera flow, so the header can be compared with its earlier state at the
        // end.
        val before = glideModel(header)
        run.tap(photoSheet(home).findViewById<View>(R.id.btn_choose_camera))
        run.idle()
        val camera = shadowOf(home).nextStartedActivityForResult
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The camera writes to the URI passed as EXTRA_OUTPUT, and the test keeps it to compare
        // with the editor's input.
        val file = camera.intent.getParcelableExtra<Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        // The authority belongs to the app's own file provider rather than to any public media
        // store.
        assertEquals("com.proyecto.be24fit.provider", file.authority)

        // The camera answers with no data intent, so the app must take the photo from the file it
        // gave the camera.
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null)
        run.idle()
        val editor = shadowOf(home).nextStartedActivityForResult
        assertEquals(file, editor.intent.data)
        // "CLOSE_VIEW" as the result data marks an editor closed without a photo.
        shadowOf(home).receiveResult(editor.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("CLOSE_VIEW")))
        run.idle()
        // The Glide model is unchanged, which also holds when the header had never loaded anything
        // and both reads are null.
        assertEquals(before, glideModel(header))
    }

    /** What Glide was last asked to load into the view (its request's model). */
    private fun glideModel(view: ImageView): Any? {
        // Glide keeps its request under the glide_custom_view_target_tag tag; a view that never
        // loaded anything has no tag, and null is returned.
        val request = view.getTag(R.id.glide_custom_view_target_tag) ?: return null
        // Reflection reads the private "model" field declared on the request's runtime class,
        // which is what was handed to Glide's load call.
        return request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)
    }
}
