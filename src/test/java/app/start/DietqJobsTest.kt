/*
 * Exercises the diet, questionnaire and induction screens end to end against the backend held by
 * ProgramRun. The diet tests build DietActivity directly from an Intent that carries a
 * DietViewData under "dietDay", then follow it through its navigation graph by reading the name of
 * the NavHostFragment's current destination. The server side is checked by reading the member's
 * JSON record, which the app's requests change. Questionnaires are reached through the Centre
 * grid, and the induction flow goes from log-in through the induction form to the assistant, whose
 * bookings show in onboardingTasks. Small helpers search the view tree by text, and run.waitUntil
 * waits for content that loads later.
 */
package app.start

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.MenuOption
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.diet.ui.activities.DietActivity
import com.zalnerix.questionnaires.ui.activities.QuestionnairesActivity
import com.zalnerix.bravevan.ui.activities.BraveVanActivity
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowListPopupWindow
import java.time.LocalDate

/**
 * Diet (jobs 47-49): ana logs in; the diet screens open from the diary's diet card, or as the
 * diary's consent and generation buttons open DietActivity (a DietViewData "dietDay" argument).
 * Questionnaires (job 50): the Centre tab's questionnaires option opens QuestionnairesActivity. Induction (job
 * 10): jon, whose centre's onboarding is active and unanswered, is routed to the induction form
 * after logging in; the assistant (job 11) books his induction tasks.
 */
@RunWith(RobolectricTestRunner::class)
class DietqJobsTest {

    /**
     * JUnit creates a fresh instance per test, so each test has its own ProgramRun; stop()
     * releases it afterwards.
     */
    private val run = ProgramRun()

    @After
    fun stop() {
        run.stop()
    }

    /** Ana logged in, Home shown. */
    private fun home(): Activity {
        return run.home()
    }

    /** The DietActivity the diary starts with this day argument. */
    private fun diet(from: Activity, day: DietViewData): FragmentActivity {
        // DietActivity chooses its first screen from this argument. In these tests, flags (true,
        // false) lead to the consent, (false, true) to the generation form, and (false, false) to
        // the day.
        val intent = Intent(from, DietActivity::class.java).putExtra("dietDay", day)
        // setup() drives the activity through create, start, postCreate, resume and visible, so
        // its nav host exists when it is returned.
        return Robolectric.buildActivity(DietActivity::class.java, intent).setup().get()
    }

    private fun destination(activity: FragmentActivity): String {
        // The cast requires a NavHostFragment in fragmentNavHost; any other fragment there throws.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        // Returns the destination's resource entry name, such as dietFragment, so tests compare
        // readable names. It returns "none" while no destination is set, so the waits keep
        // polling.
        return host.navController.currentDestination?.id?.let { activity.resources.getResourceEntryName(it) } ?: "none"
    }

    private fun texts(activity: Activity): List<String> = ProgramRun.describe(activity)

    private fun member(id: Int): JsonObject = run.member(id)

    /** The intakes the day's list holds (its adapter's rows). */
    private fun intakeNames(activity: Activity): List<String> {
        // While another destination is shown there is no list, and an empty result lets waitUntil
        // keep polling instead of failing.
        val adapter = activity.findViewById<RecyclerView>(R.id.rv_diet_list)?.adapter ?: return emptyList()
        // Found by reflection on the adapter's runtime class, which must have a public
        // getIntakeList; otherwise getMethod throws NoSuchMethodException.
        val intakes = adapter.javaClass.getMethod("getIntakeList").invoke(adapter) as List<*>
        // Every element is cast to Intake, and its name is asserted non-null with !!.
        return intakes.map { (it as com.zalnerix.common.entities.api.diet.Intake).name!! }
    }

    /** The day's row at that position, scrolled to and bound. */
    private fun row(activity: Activity, position: Int): View {
        val list = { activity.findViewById<RecyclerView>(R.id.rv_diet_list) }
        // Each poll scrolls again and looks the list up afresh, because a position not yet laid
        // out, or rebound, has no holder.
        assertTrue(run.waitUntil { list().also { it.scrollToPosition(position) }.findViewHolderForAdapterPosition(position) != null })
        // Fetched after the wait, which has just seen a holder at this position.
        return list().findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun job47_acceptingTheDietTermsReachesTheServerAndOpensTheDay() {
        // The third flag leads to the consent screen first, and after acceptance the day follows.
        val diet = diet(home(), DietViewData(null, 0, true, false))
        assertTrue(run.waitUntil { destination(diet) == "dietLOPDFragment" })
        run.tap(diet.findViewById<Button>(R.id.btn_accept_lopd))
        assertTrue("the day's menu follows", run.waitUntil { destination(diet) == "dietFragment" && intakeNames(diet).isNotEmpty() })
        // The acceptance reaches member 1001's record on the server as dietLopdAccepted.
        assertTrue(member(1001).get("dietLopdAccepted").asBoolean)
        assertEquals("Oat porridge with fruit", intakeNames(diet)[0])
        // iv_left_toolbar is the toolbar's back. With the consent behind the day, back finishes
        // the activity instead of returning to the consent.
        run.tap(diet.findViewById<View>(R.id.toolbar_component).findViewById<View>(R.id.iv_left_toolbar))
        assertTrue("the consent is not left behind the day", diet.isFinishing)
    }

    @Test
    fun job48_generatingADietSendsTheDataAndShowsTheNewDiet() {
        // ana has no diet and has not agreed to the terms (6006): the diary opens the consent first
        run.startBackend()
        run.withoutDiet(1001)
        // Overwrites the code in the dietError object that withoutDiet left, so the diary reads no
        // diet and no accepted terms.
        member(1001).getAsJsonObject("diary").getAsJsonObject("dietError").addProperty("code", 6006)
        // Both flags are true, which gives the consent first and then the generation form, as the
        // waits below follow.
        val diet = diet(home(), DietViewData(null, 0, true, true))
        assertTrue(run.waitUntil { destination(diet) == "dietLOPDFragment" })
        run.tap(diet.findViewById<Button>(R.id.btn_accept_lopd))
        assertTrue(run.waitUntil { destination(diet) == "generateDietFragment" })
        val button = diet.findViewById<Button>(R.id.btn_generate_diet)
        // The button turns on only when the form is complete, which here needs the weight read
        // from the server, so the wait covers that request.
        assertTrue("the weight comes from the server and the form is complete", run.waitUntil { button.isEnabled })
        assertFalse("a metric member is asked no feet and inches", diet.findViewById<View>(R.id.et_height_feet_information).isShown)
        // Close must be the first child of the button's own container.
        assertEquals("Close heads the form", R.id.iv_close, (button.parent as ViewGroup).getChildAt(0).id)
        // The goal is picked again: one tap lists both goals.
        run.tap(diet.findViewById<View>(R.id.spinner_objective))
        // The objective spinner's dropdown is a ListPopupWindow, and Robolectric's shadow returns
        // the one shown last.
        val goals = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
        assertEquals(2, goals.adapter.count)
        // Position 1 is the second goal, which is sent as fitnessGoal 2 below.
        run.tapItem(goals, 1)
        run.tap(button)
        assertTrue(run.waitUntil { destination(diet) == "dietFragment" && intakeNames(diet).isNotEmpty() })
        val sent = member(1001).getAsJsonObject("dietGenerated")
        // The member's height goes out in centimetres, as the form holds it for a metric member.
        assertEquals(170, sent.get("height").asInt)
        assertEquals(2, sent.get("fitnessGoal").asInt)
        // The generated diet has four intakes in meal order, so positions 0 to 3 run from
        // breakfast to dinner.
        assertEquals(listOf("Breakfast", "Lunch", "Snack", "Dinner"), intakeNames(diet))
        // Position 3 is the dinner intake, and its row is titled with the localized dinner string,
        // not the intake's name.
        assertEquals("each row is named by its meal", diet.getString(R.string.txt_dinner),
            row(diet, 3).findViewById<TextView>(R.id.tv_component_menu_diet_title).text.toString())
        // The form and the consent are behind: the day's back closes the diet.
        run.tap(diet.findViewById<View>(R.id.toolbar_component).findViewById<View>(R.id.iv_left_toolbar))
        assertTrue(diet.isFinishing)
        // A day whose read answers 6006 opens the consent; accepted, the diet held back shows, no old day under it.
        val diary = member(1001).getAsJsonObject("diary")
        // held keeps the diet object so it can be put back later; with it removed and code 6006
        // added, the diary reads as terms not accepted.
        val held = diary.remove("diet")
        diary.add("dietError", JsonObject().apply { addProperty("code", 6006) })
        // Started from the first DietActivity as its context. Flags (false, false) ask for the
        // day, yet the server's 6006 sends it to the consent.
        val day = diet(diet, DietViewData(null, 0, false, false))
        assertTrue(run.waitUntil { destination(day) == "dietLOPDFragment" })
        // The diet is restored before accepting, so the day read after the consent finds it.
        diary.add("diet", held)
        run.tap(day.findViewById<Button>(R.id.btn_accept_lopd))
        // After acceptance the day is read again and shows the restored diet.
        assertTrue(run.waitUntil { destination(day) == "dietFragment" && intakeNames(day).isNotEmpty() })
        run.tap(day.findViewById<View>(R.id.toolbar_component).findViewById<View>(R.id.iv_left_toolbar))
        assertTrue("Back closes the diet", day.isFinishing)
    }

    /** An imperial member's height of 170 cm is asked as 5 ft 7 in and sent in centimetres. */
    @Test
    fun job48_anImperialMembersHeightIsSentInCentimetres() {
        run.startBackend()
        run.withoutDiet(1001)
        // Setting centimetersText to ft makes the member's region imperial, so the form asks for
        // feet and inches.
        member(1001).getAsJsonObject("settings").getAsJsonObject("regionalConfiguration").addProperty("centimetersText", "ft")
        val diet = diet(home(), DietViewData(null, 0, false, true))
        assertTrue(run.waitUntil { destination(diet) == "generateDietFragment" })
        val button = diet.findViewById<Button>(R.id.btn_generate_diet)
        assertTrue(run.waitUntil { button.isEnabled })
        // 170 / 2.54 = 66.93 inches, which is 5 ft and 6.93 in, shown as 5 and 7.
        assertEquals(listOf("5", "7"), listOf(R.id.et_height_feet_information, R.id.et_height_inches_information)
            .map { diet.findViewById<TextView>(it).text.toString() })
        run.tap(button)
        assertTrue(run.waitUntil { member(1001).has("dietGenerated") })
        // Sent back in centimetres: 5 ft 7 in is 67 in, or 170.18 cm, and the server holds 170.
        assertEquals(170, member(1001).getAsJsonObject("dietGenerated").get("height").asInt)
    }

    @Test
    fun job49_theDaysMenuSwapAndValidateReachTheServer() {
        // as the diary's diet card opens it: the day, not the consent nor a generation
        val diet = diet(home(), DietViewData(null, 0, false, false))
        // The day has four intakes, and the positions 0 to 3 used below depend on that.
        assertTrue(run.waitUntil { intakeNames(diet).size == 4 })
        // The ids are listed in the order they must read from top to bottom in the window: tabs,
        // week, totals, then the meal list.
        assertTrue("the day tabs, the week and the totals, then the meals", ProgramRun.readDown(diet.window.decorView, R.id.tab_layout_main_diet,
            R.id.component_calendar_selector_diet, R.id.tv_info_diet_kcal_total, R.id.rv_diet_list))

        // the week marks the day shown, it alone
        val week = diet.findViewById<View>(R.id.component_calendar_selector_diet)
        // One item per weekday; each item's ly_bar_indicator marks the day shown.
        val bars = listOf(R.id.itemDay1, R.id.itemDay2, R.id.itemDay3, R.id.itemDay4, R.id.itemDay5, R.id.itemDay6, R.id.itemDay7)
            .map { week.findViewById<View>(it).findViewById<View>(R.id.ly_bar_indicator) }
        // A marker counts only if it is shown and has height, and exactly one may be.
        assertEquals(1, bars.count { it.isShown && it.height > 0 })

        // the menu's toolbar, notes and macros are named
        assertTrue(texts(diet).any { it.endsWith(" " + diet.getString(R.string.txt_my_diet)) })
        assertEquals(diet.getString(R.string.txt_notes), diet.findViewById<TextView>(R.id.tv_observation).text.toString())
        for (macro in listOf(R.string.txt_protein_label, R.string.txt_carbohydrates, R.string.txt_grease)) {
            assertTrue(texts(diet).any { it.endsWith(" " + diet.getString(macro)) })
        }

        // swap the second intake (its row, opened, has the "choose another" button): the server's new dish replaces it
        val meal = row(diet, 1).findViewById<TextView>(R.id.tv_component_menu_diet_title).text.toString()
        // The first tap opens the row, and idle lets it expand so its choose-another button can be
        // found.
        run.tap(row(diet, 1))
        run.idle()
        run.tap(row(diet, 1).findViewById<View>(R.id.btn_item_intake_menu_choose_other))
        // Waits until the second intake is no longer the seeded dish, that is, until the server's
        // replacement has been read back.
        assertTrue(run.waitUntil { intakeNames(diet)[1] != "Chicken with rice and salad" })
        // The backend's record now holds the new dish at index 1, and the list must show the same
        // name.
        val swapped = member(1001).getAsJsonObject("diary").getAsJsonObject("diet").getAsJsonObject("workoutDiet")
            .getAsJsonArray("intakes")[1].asJsonObject
        assertEquals(swapped.get("name").asString, intakeNames(diet)[1])
        assertTrue("the new dish is for the same meal", run.waitUntil {
            row(diet, 1).findViewById<TextView>(R.id.tv_component_menu_diet_title).text.toString() == meal
        })

        // the breakfast, validated, is switched off and the dinner on: the server keeps both, and
        // the rows and the day's total show what it keeps
        fun validated(position: Int) = member(1001).getAsJsonObject("diary").getAsJsonObject("diet").getAsJsonObject("workoutDiet")
            .getAsJsonArray("intakes")[position].asJsonObject.get("isValidated").asBoolean
        // Looked up afresh each time, because validation can rebind the rows.
        fun switch(position: Int) = row(diet, position).findViewById<SwitchCompat>(R.id.switch_intake_menu_diet_validate)
        // Breakfast starts validated, so this tap switches it off; the dinner's tap below switches
        // it on.
        run.tap(switch(0))
        assertTrue(run.waitUntil { !validated(0) })
        run.tap(switch(3))
        assertTrue(run.waitUntil { validated(3) })
        // Once the server keeps dinner validated and breakfast not, both switches and the consumed
        // total must agree, with the total reading exactly 550 kcal.
        assertTrue("the switches and the total show it", run.waitUntil {
            !switch(0).isChecked && switch(3).isChecked &&
                diet.findViewById<TextView>(R.id.tv_info_diet_kcal_consumed).text.toString() == "550 kcal"
        })
    }

    /** Job 49: the first tap on an intake of the day opens its details, with the button to choose another dish; back leaves. */
    @Test
    fun job49_theFirstTapOnAnIntakeOpensItsDetails() {
        val diet = diet(home(), DietViewData(null, 0, false, false))
        val list = { diet.findViewById<RecyclerView>(R.id.rv_diet_list) }
        // Waits for position 1's holder so the row exists before it is tapped.
        assertTrue("the day's intakes show", run.waitUntil { list()?.findViewHolderForAdapterPosition(1) != null })
        val row = list()!!.findViewHolderForAdapterPosition(1)!!.itemView
        run.tap(row)
        run.idle()
        assertTrue(row.findViewById<View>(R.id.ly_item_intake_content).isShown)
        assertTrue(row.findViewById<View>(R.id.btn_item_intake_menu_choose_other)?.isShown == true)
        // width > 0 means the arrow is laid out, not only given a picture.
        assertTrue("its arrow, turned to show it open, has a picture", row.findViewById<ImageView>(R.id.iv_item_intake_arrow).let { it.drawable != null && it.width > 0 })
        val bar = diet.findViewById<ViewGroup>(R.id.toolbar_component)
        val title = bar.findViewById<TextView>(R.id.title_toolbar)
        // The bar's height must equal its tallest slot, which holds when the slots share one row.
        // The title must be readable and at least as wide as its text measured with its own paint.
        assertTrue("the toolbar's slots stand in one row, a bar, its title read whole", bar.height == listOf(R.id.iv_back, R.id.iv_close, R.id.iv_left_toolbar, R.id.title_toolbar)
            .maxOf { bar.findViewById<View>(it).height } && ProgramRun.readable(title) && title.width >= title.paint.measureText(title.text.toString()))
        // A second tap closes it and validates nothing.
        run.tap(row)
        assertTrue(run.waitUntil { !row.findViewById<View>(R.id.ly_item_intake_content).isShown })
        // Opening and closing a row leaves intake 1 unvalidated on the server.
        assertFalse(member(1001).getAsJsonObject("diary").getAsJsonObject("diet").getAsJsonObject("workoutDiet")
            .getAsJsonArray("intakes")[1].asJsonObject.get("isValidated").asBoolean)
        // The day opened first: the toolbar's back leaves the diet.
        run.tap(diet.findViewById<View>(R.id.toolbar_component).findViewById<View>(R.id.iv_left_toolbar))
        // With the day opened first, nothing else is behind it, so back finishes the activity.
        assertTrue(diet.isFinishing)
    }

    /**
     * Depth-first search of the window's view tree. It returns the first TextView whose text
     * equals the string exactly, or null if none does.
     */
    private fun textView(activity: Activity, text: String): TextView? {
        fun find(view: View): TextView? {
            if (view is TextView && view.text?.toString() == text) return view
            // Returns as soon as a child's subtree yields a match, so earlier children win.
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        return find(activity.window.decorView)
    }

    /** The Centre tab's questionnaires option (id 9), tapped: the QuestionnairesActivity it starts. */
    private fun questionnaires(home: Activity): FragmentActivity {
        // action_center is the tab that shows the Centre grid.
        run.tap(home.findViewById<View>(R.id.action_center))
        val grid = { home.findViewById<android.widget.GridView>(R.id.gridview_main_center) }
        // The grid fills after the tab opens, so this waits for at least one option.
        assertTrue(run.waitUntil { (grid()?.adapter?.count ?: 0) > 0 })
        // Finds the position of the MenuOption whose idOption is 9; first throws if there is none.
        run.tapItem(grid(), (0 until grid().adapter.count).first { (grid().adapter.getItem(it) as MenuOption).idOption == 9 })
        // The tap only records the intent, and the activity is then built from that same intent,
        // extras included.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(QuestionnairesActivity::class.java.name, started?.component?.className)
        return Robolectric.buildActivity(QuestionnairesActivity::class.java, started).setup().get()
    }

    /** Job 50, on a small phone: a questionnaire of the list is answered, finished and its answers saved. */
    @Test
    @Config(qualifiers = CentreJobsTest.SMALL_PHONE)
    fun job50_aQuestionnaireIsAnsweredAndSaved() {
        val list = questionnaires(home())
        // Sleep names a questionnaire in the list, and findClickableAbove climbs from that text to
        // its clickable row.
        assertTrue(run.waitUntil { textView(list, "Sleep") != null })
        // The tap on the questionnaire's row navigates within the same activity to its form.
        run.tap(findClickableAbove(list, "Sleep"))
        assertTrue("the form opens", run.waitUntil { destination(list) == "questionnaireFragment" })
        assertTrue("its question's options show", run.waitUntil { textView(list, "Six to eight")?.isShown == true })
        // Returns the text's y position in the window; !! fails the test if the text is missing.
        fun top(text: String) = IntArray(2).also { textView(list, text)!!.getLocationInWindow(it) }[1]
        assertTrue("the question stands above its options", top("Hours of sleep") < top("Less than six"))
        var option: View = textView(list, "Six to eight")!!
        // Climbs until it reaches the direct child of layout_dynamic_form, which is the option's
        // whole row.
        while ((option.parent as View).id != R.id.layout_dynamic_form) option = option.parent as View
        // The sibling just before the option row is the space between answers.
        val spacer = (option.parent as ViewGroup).let { it.getChildAt(it.indexOfChild(option) - 1) }
        // No background, or a shape with no fill colour, counts as filling no box.
        assertTrue("the space between answers fills no box", spacer.background.let { it == null || it is GradientDrawable && it.color == null })
        assertTrue("the questionnaire's name heads its questions", IntArray(2).also { list.findViewById<View>(R.id.tv_name_form).getLocationInWindow(it) }[1] < top("Hours of sleep"))
        val finish = list.findViewById<Button>(R.id.btn_form_right)
        // The finish button is off until an answer is given.
        assertTrue("nothing answered: finish is off", !finish.isEnabled)
        run.tap(textView(list, "Six to eight")!!)
        assertTrue("the answered form turns finish on", run.waitUntil { finish.isEnabled })
        run.tap(finish)
        assertTrue("the answers reach the server", run.waitUntil {
            // The answers are stored under the questionnaire's id, 22, in the member's record.
            member(1001).getAsJsonObject("questionnaireAnswers")?.has("22") == true
        })
        val answers = member(1001).getAsJsonObject("questionnaireAnswers").getAsJsonObject("22").getAsJsonArray("questions")
        // The single answer sent is question 221 with option 11, the option tapped above.
        assertEquals(listOf(221 to 11), answers.map { it.asJsonObject.get("idQuestion").asInt to it.asJsonObject.get("idOption").asInt })
    }

    /** Job 50, a questionnaire of two pages: Next goes on, as the code lets it, to the second, whose free-text answer is hinted. */
    @Test
    fun job50_nextLeadsToTheSecondPageWhoseFreeTextAnswerIsHinted() {
        val list = questionnaires(home())
        assertTrue(run.waitUntil { textView(list, "Habits") != null })
        run.tap(findClickableAbove(list, "Habits"))
        val next = list.findViewById<Button>(R.id.btn_form_right)
        // The right-hand button reads Next while more pages follow, so it moves the form on rather
        // than finishing.
        assertTrue(run.waitUntil { destination(list) == "questionnaireFragment" && next.text.toString() == list.getString(R.string.btn_txt_next) })
        run.tap(next)
        val question = { textView(list, "What do you want to improve?")?.takeIf { it.isShown } }
        assertTrue("the second page shows", run.waitUntil { question() != null })
        var row: View = question()!!
        // Climbs from the question text to the ancestor that holds the answer's edit text.
        while (row.findViewById<View>(R.id.item_form_edit_text) == null) row = row.parent as View
        assertEquals("For example: strength, stamina or flexibility", row.findViewById<TextView>(R.id.item_form_edit_text).hint.toString())
        // The edit text's parent holds no other child.
        assertEquals("the answer's field stands alone", 1, (row.findViewById<View>(R.id.item_form_edit_text).parent as ViewGroup).childCount)
        val none = textView(list, "None")!!
        // The comment field is found within the None option's parent.
        val comment = (none.parent as View).findViewById<View>(R.id.item_form_edit_text)
        assertFalse("an unticked option's comment is off", comment.isEnabled)
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        // Both positions are y coordinates in the window.
        assertTrue("the comment stands below its option", top(comment) > top(none))
    }

    @Test
    fun job10_theInductionQuestionnaireIsAnsweredAfterLogInAndTheAssistantFollows() {
        run.startBackend()
        run.launch()
        // Waits for the login destination and its username field before any text is typed.
        assertTrue(run.waitUntil { run.destinationId() == R.id.login && run.activity.findViewById<android.widget.EditText>(R.id.et_login_username) != null })
        run.view<android.widget.EditText>(R.id.et_login_username).setText("jon@example.com")
        run.view<android.widget.EditText>(R.id.et_login_password).setText("Jon.2026")
        run.tap(run.view<Button>(R.id.btn_login))
        assertTrue("the induction form follows the log-in", run.waitUntil {
            // The induction form opens after log-in, and Lose weight is an option on its first
            // page.
            run.destinationId() == R.id.inductionFragment && textView(run.activity, "Lose weight") != null
        })
        val send = run.view<Button>(R.id.btn_create_assistant)
        // The send button is off until the form is answered.
        assertFalse("nothing answered: sending is off", send.isEnabled)
        run.tap(textView(run.activity, "Lose weight")!!)
        val dots = run.view<TabLayout>(R.id.page_indicator_induction_form)
        // TabView draws the tabBackground under its content, in the tab's state.
        fun dot(page: Int) = (TabLayout.TabView::class.java.getDeclaredField("baseBackgroundDrawable")
            .apply { isAccessible = true }.get(dots.getTabAt(page)!!.view) as Drawable).current
        // Page 0 is selected, so its dot must be wider than page 1's, which must still have a
        // size.
        assertTrue("each page shows a dot, the current one larger", dot(0).intrinsicWidth > dot(1).intrinsicWidth && dot(1).intrinsicWidth > 0)
        // Moves the pager straight to the second page instead of swiping.
        run.activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.induction_viewpager).currentItem = 1
        assertTrue(run.waitUntil { textView(run.activity, "No") != null })
        run.tap(textView(run.activity, "No")!!)
        assertTrue("the answered form turns sending on", run.waitUntil { send.isEnabled })
        run.tap(send)
        run.settle()
        // Collects fragments recursively through each child manager, so a dialog nested in a
        // fragment is found too.
        fun dialogs(manager: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            manager.fragments + manager.fragments.flatMap { dialogs(it.childFragmentManager) }
        // first throws if no DialogFragment is showing.
        val dialog = dialogs(run.activity.supportFragmentManager).filterIsInstance<androidx.fragment.app.DialogFragment>().first()
        run.tap(dialog.requireView().findViewById<View>(R.id.btn_info_finish))
        assertTrue("with tasks to book, the assistant opens", run.waitUntil {
            // With tasks left to book, finishing the dialog starts the assistant, compared here by
            // its class name.
            run.startedActivity() == "com.zalnerix.bravevan.ui.activities.BraveVanActivity"
        })
        val answers = member(1006).getAsJsonArray("inductionAnswers").map { it.asJsonObject.get("idOption").asInt }
        // The two tapped options reach the server as ids 1001 and 1005, in page order.
        assertEquals(listOf(1001, 1005), answers)
    }

    /** Jon, logged in, with the assistant opened as the induction form opens it. */
    private fun assistant(): FragmentActivity {
        run.startBackend()
        run.launch()
        run.logIn("jon@example.com", "Jon.2026")
        assertTrue(run.waitUntil { run.destinationId() == R.id.inductionFragment })
        // An empty BraveVanConfigData, cast so the Parcelable overload of putExtra is chosen.
        val intent = Intent(run.activity, BraveVanActivity::class.java)
            .putExtra("inductionConfigData", BraveVanConfigData() as android.os.Parcelable)
        return Robolectric.buildActivity(BraveVanActivity::class.java, intent).setup().get()
    }

    private fun tasks(assistant: Activity): RecyclerView? = assistant.findViewById(R.id.rv_induction_assistant)

    /** Opens the task (the first by default) and waits for its detail's rows (free times, or the appointment). */
    private fun openTask(assistant: FragmentActivity, rows: Int, task: Int = 0): RecyclerView {
        // The task's row must be bound before it can be tapped.
        assertTrue("the tasks are listed", run.waitUntil { tasks(assistant)?.findViewHolderForAdapterPosition(task) != null })
        run.tap(tasks(assistant)!!.findViewHolderForAdapterPosition(task)!!.itemView)
        assertTrue(run.waitUntil { destination(assistant) == "inductionBookingDetailFragment" })
        val times = { assistant.findViewById<RecyclerView>(R.id.rv_booking_detail_list) }
        // rows is the exact count expected, for example 5 free times for the first task, or 1 when
        // the detail shows a booked appointment.
        assertTrue("the detail's rows are listed", run.waitUntil { times()?.adapter?.itemCount == rows })
        return times()!!
    }

    private fun bookFirstTime(assistant: FragmentActivity) {
        // The free time's row opens on a tap, showing its booking button.
        val row = openTask(assistant, 5).findViewHolderForAdapterPosition(0)!!.itemView
        run.tap(row)
        assertTrue(run.waitUntil { row.findViewById<View>(R.id.btn_booking_detail_action).isShown })
        assertFalse("a free time is no favourite and has no description",
            row.findViewById<View>(R.id.iv_booking_detail_favorite).isShown || row.findViewById<View>(R.id.btn_description).isShown)
        run.tap(row.findViewById<View>(R.id.btn_booking_detail_action))
        assertTrue("the booking reaches the server", run.waitUntil {
            // State 1 marks the task booked, and the cancel test expects 0 once it is freed.
            member(1006).getAsJsonArray("onboardingTasks")[0].asJsonObject.get("state").asInt == 1
        })
    }

    /**
     * Job 11: jon, logged in, opens the assistant as the induction form does; the first pending
     * task's free times come from the server and booking the first one reaches it. The second task
     * is booked on the same weekday of next week, at Nerea's last free time (18:00 at the server).
     */
    @Test
    fun job11_anInductionAppointmentIsBooked() {
        val assistant = assistant()
        assertTrue(run.waitUntil { tasks(assistant)?.findViewHolderForAdapterPosition(0) != null })
        // With no task done, the progress snackbar's close is hidden.
        assertFalse("at 0 % no progress shows", assistant.findViewById<View>(R.id.iv_snackbar_induction_assistant_close).isShown)
        assertEquals("a pending task says when it is recommended", assistant.getString(R.string.txt_status_pending, "18/12/2026"),
            tasks(assistant)!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_item_list_subtitle).text.toString())
        bookFirstTime(assistant)
        val appointment = member(1006).getAsJsonArray("onboardingTasks")[0].asJsonObject.getAsJsonObject("appointment")
        // The first free time is with staff 31 at 09:00.
        assertEquals(31, appointment.getAsJsonObject("staff").get("id").asInt)
        assertTrue(appointment.get("dateTime").asString.endsWith("T09:00:00"))

        // A dialog follows the booking, and its close leads back to the task list.
        assertTrue(run.waitUntil { run.dialogTexts().isNotEmpty() })
        run.clickInDialog(R.id.iv_close)
        assertTrue(run.waitUntil { destination(assistant) == "induction_assistant_list_fragment" })
        // The second task lists four free times this week.
        val times = openTask(assistant, 4, task = 1)
        assertTrue("the task's description, the date prompt and the week, then the times", ProgramRun.readDown(assistant.window.decorView,
            R.id.tv_booking_detail_body_text, R.id.tv_booking_detail_action_text, R.id.component_calendar_booking_detail, R.id.rv_booking_detail_list))
        // The calendar's right arrow moves to next week, which lists five times.
        run.tap(assistant.findViewById<View>(R.id.component_calendar_booking_detail).findViewById<View>(R.id.iv_right_arrow))
        assertTrue("next week's free times are listed", run.waitUntil { times.isShown && times.adapter?.itemCount == 5 })
        // The last of the five rows is scrolled into view so its holder binds.
        times.scrollToPosition(4)
        assertTrue(run.waitUntil { times.findViewHolderForAdapterPosition(4) != null })
        val row = times.findViewHolderForAdapterPosition(4)!!.itemView
        assertEquals("Nerea Gaztelu", row.findViewById<TextView>(R.id.tv_booking_detail_name).text.toString())
        run.tap(row)
        assertTrue(run.waitUntil { row.findViewById<View>(R.id.btn_booking_detail_action).isShown })
        run.tap(row.findViewById<View>(R.id.btn_booking_detail_action))
        assertTrue("the booking reaches the server", run.waitUntil {
            member(1006).getAsJsonArray("onboardingTasks")[1].asJsonObject.get("state").asInt == 1
        })
        val chosen = member(1006).getAsJsonArray("onboardingTasks")[1].asJsonObject.getAsJsonObject("appointment")
        assertEquals(32, chosen.getAsJsonObject("staff").get("id").asInt)
        // LocalDate.now() is the device's date, so the booking is expected seven days ahead, on
        // the same weekday, at 18:00.
        assertEquals("${LocalDate.now().plusDays(7)}T18:00:00", chosen.get("dateTime").asString)
    }

    /**
     * Job 11, cancel: the booked task opens on its appointment (asked by task and member group
     * task); cancelling it, confirmed, frees the task on the server and the list shows it pending.
     */
    @Test
    fun job11_aBookedInductionAppointmentIsSeenAndCancelled() {
        val assistant = assistant()
        bookFirstTime(assistant)
        assertTrue(run.waitUntil { run.dialogTexts().isNotEmpty() })
        run.clickInDialog(R.id.iv_close)
        assertTrue(run.waitUntil { destination(assistant) == "induction_assistant_list_fragment" })
        // Takes the first ten characters, a yyyy-MM-dd date, and splits and reverses them into the
        // dd/MM/yyyy form the subtitle shows.
        val day = member(1006).getAsJsonArray("onboardingTasks")[0].asJsonObject.get("dateTimeScheduled").asString.substring(0, 10).split("-").reversed().joinToString("/")
        assertTrue("the booked task says when", run.waitUntil {
            tasks(assistant)?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_item_list_subtitle)?.text?.contains(day) == true
        })
        // Once booked, the detail lists a single row, the appointment.
        val appointment = openTask(assistant, 1).findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(texts(assistant).any { it.contains("Iker Mendi") })
        run.tap(appointment.findViewById<View>(R.id.btn_booking_detail_action))
        val question = assistant.getString(R.string.txt_question_cancel_appointment)
        assertTrue(run.waitUntil { run.dialogTexts().any { it.endsWith(question) } })
        // The dialog's text button confirms the cancellation.
        run.clickInDialog(R.id.item_button_text_button)
        assertTrue("the cancel reaches the server", run.waitUntil {
            member(1006).getAsJsonArray("onboardingTasks")[0].asJsonObject.get("state").asInt == 0
        })
        // Cancelling also removes the appointment from the task.
        assertTrue(!member(1006).getAsJsonArray("onboardingTasks")[0].asJsonObject.has("appointment"))
        // A pending task's status icon is built from ic_round, and shadowOf reports which resource
        // created the drawable.
        assertTrue("the list shows the task pending again", run.waitUntil {
            destination(assistant) == "induction_assistant_list_fragment" && tasks(assistant)?.findViewHolderForAdapterPosition(0)?.itemView
                ?.findViewById<android.widget.ImageView>(R.id.iv_status_icon_list)?.drawable
                ?.let { shadowOf(it).createdFromResId } == R.drawable.ic_round
        })
    }

    /**
     * Finds the text as textView does, then climbs parents until one has a click listener, the
     * view a user taps for that text.
     */
    private fun findClickableAbove(activity: Activity, text: String): View {
        fun find(view: View): TextView? {
            if (view is TextView && view.text?.toString() == text) return view
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        // !! fails the test when the text is absent.
        var view: View = find(activity.window.decorView)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        return view
    }
}
