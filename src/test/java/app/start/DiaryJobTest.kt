package app.start

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.diet.ui.activities.DietActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 14: after ana logs in, Home opens on today's diary, whose agenda card is filled from the
 * stand-in (her seeded class of today is Spinning), and whose diet card shows her day or, with
 * none, the start of one.
 */
@RunWith(RobolectricTestRunner::class)
class DiaryJobTest {

    private val run = ProgramRun()

    @After
    fun stop() {
        run.stop()
    }

    /** The diary's card showing that text, scrolled to. */
    private fun card(home: Activity, text: Int): View = run.rowShowing(home.findViewById<RecyclerView>(R.id.rv_main_diary), home.getString(text))

    @Test
    fun job14_homeShowsTodaysDiaryFromTheServer() {
        val home = run.home()
        assertTrue("the agenda card shows today's class", run.waitUntil {
            home.findViewById<TextView>(R.id.tv_diary_activity_title)?.text?.toString() == "Spinning"
        })
        assertTrue("its class's picture loads", run.waitUntil { home.findViewById<ImageView>(R.id.iv_diary_activity).drawable != null })
        val title = home.findViewById<TextView>(R.id.tv_diary_title)
        assertTrue("the agenda's title has words, above its list", title.isShown && title.text.isNotBlank() && title.top < home.findViewById<View>(R.id.rv_your_diary_items).top)
        // The assistant's card counts her onboarding tasks (one of two done); its score and bar stand in its panel.
        val assistant = run.rowShowing(home.findViewById(R.id.rv_main_diary), home.getString(R.string.txt_assistant_jobs_completed, 1, 2))
        assertEquals("50%", assistant.findViewById<TextView>(R.id.tv_info_score_percentage_score).text.toString())
        assertTrue("the assistant's score and bar stand in its panel", listOf(R.id.tv_info_score_percentage_score, R.id.pb_info_score_percentage)
            .all { assistant.findViewById<View>(it).parent === assistant.findViewById<View>(R.id.content_layout) })
        assertTrue("its title, then score and bar, then its line", ProgramRun.readDown(assistant, R.id.tv_info_score_percentage_title,
            R.id.tv_info_score_percentage_score, R.id.pb_info_score_percentage, R.id.tv_info_score_percentage_text_action))
        val diet = card(home, R.string.txt_consumed_calories)
        assertTrue(diet.findViewById<TextView>(R.id.tv_info_score_percentage_text_action).isShown)
        assertTrue("its help line has words", diet.findViewById<TextView>(R.id.txt_help_a_healthy_life).let { it.isShown && it.text.isNotBlank() })
        assertFalse("its bar shows the day's share", diet.findViewById<ProgressBar>(R.id.pb_info_score_percentage).isIndeterminate)
        assertFalse("with a diet, no start-a-diet button", diet.findViewById<View>(R.id.btn_generate_diet).isShown)
        val weight = ProgramRun.describeView(card(home, R.string.txt_register_new_weight)).mapNotNull { Regex("tv_info_rectangle_(\\w+)").find(it)?.groupValues?.get(1) }
        assertEquals("the weight card's labels sit over their values", listOf("left", "middle", "right").flatMap { s -> listOf("top", "middle", "bottom").map { "${s}_$it" } }, weight)
    }

    /** Back on the diary from another tab with the back key, the new cards get the data again, not the old ones. */
    @Test
    fun job14_backFromAnotherTabTheCardsAreFilledAgain() {
        val home = run.home() as ComponentActivity
        assertTrue(run.waitUntil { home.findViewById<TextView>(R.id.tv_diary_activity_title)?.text?.toString() == "Spinning" })
        run.tap(home.findViewById<View>(R.id.action_center))
        assertTrue(run.waitUntil { home.findViewById<View>(R.id.rv_main_diary) == null })
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue("the agenda card shows today's class again", run.waitUntil {
            home.findViewById<TextView>(R.id.tv_diary_activity_title)?.text?.toString() == "Spinning"
        })
    }

    /** Job 14 with no diet (6005): the diet card offers to start one, without the day's calories, and opens the diet screen. */
    @Test
    fun job14_withNoDietTheDietCardOffersToStartOne() {
        run.startBackend()
        run.withoutDiet(1001)
        val home = run.home()
        val diet = card(home, R.string.txt_start_a_diet)
        val shown = ProgramRun.describeView(diet).joinToString("\n")
        for (text in listOf(R.string.txt_consumed_calories, R.string.txt_show_dishes)) {
            assertFalse(shown, shown.contains(home.getString(text)))
        }
        assertFalse(diet.findViewById<View>(R.id.pb_info_score_percentage).isShown)
        run.tap(diet.findViewById(R.id.btn_generate_diet))
        assertEquals(DietActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }

    /**
     * A card with nothing to show (lucia, at her second centre, has no workout plan yet, and here
     * no weighing) shows its picture at a card picture's size, 96dp, not stretched by the picture
     * it loads, and none of the plan's or the weighing's views, which stand empty.
     */
    @Test
    fun job14_aCardWithNothingToShowHasItsPictureAtItsSize() {
        run.startBackend()
        run.member(1004).getAsJsonObject("diary").remove("currentWeight")
        val home = run.home(LoginJobsTest.LUCIA_URI, centrePosition = 1)
        val cards = home.findViewById<RecyclerView>(R.id.rv_main_diary)
        val plan = card(home, R.string.txt_start_today)
        assertFalse(plan.findViewById<View>(R.id.tv_info_score_percentage_text_action).isShown || plan.findViewById<View>(R.id.pb_info_score_percentage).isShown)
        assertFalse(card(home, R.string.txt_register_new_weight).findViewById<View>(R.id.tv_info_rectangle_left_top).isShown)
        val pictures = {
            (0 until (cards.adapter?.itemCount ?: 0)).mapNotNull { position ->
                cards.scrollToPosition(position)
                run.idle()
                cards.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<ImageView>(R.id.iv_basic_diary)
                    ?.takeIf { it.isShown && it.drawable != null }
            }
        }
        assertTrue("the plan card shows its picture", run.waitUntil { pictures().isNotEmpty() })
        val side = (96 * home.resources.displayMetrics.density).toInt()
        for (picture in pictures()) {
            assertEquals(side, picture.width)
            assertEquals(side, picture.height)
        }
    }
}
