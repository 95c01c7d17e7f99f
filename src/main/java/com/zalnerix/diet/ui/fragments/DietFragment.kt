/*
 * Shows a member's diet for one day: a week calendar picks the date, two tabs choose training or
 * rest-day values, and a list shows the intakes. onViewCreated wires the calendar, toolbar and
 * tabs, attaches one observer to each of six LiveData streams of DietViewModel, then starts a load
 * either from the passed arguments or for today. Row callbacks from the intake list go to the view
 * model together with the selected tab. Results come back through the observers, which reach the
 * screen through getViewById, viewModel() and the public fields, and onDestroyView detaches the
 * same observer instances.
 */
package com.zalnerix.diet.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.be24fit.R
import com.zalnerix.calendaritem.CalendarWeekSelector
import com.zalnerix.common.entities.api.diet.Diet
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.api.diet.Intake
import com.zalnerix.common.ui.ToolbarComponent
import app.calendar.TextCallback
import app.center.callbacks.days.DayOfWeek
import app.dialog.listeners.DialogFactory
import app.dialog.listeners.DialogConfirmationDataSingleButton
import app.dialog.listeners.DismissCallback
import app.common.livedata.CalendarHelper
import app.diet.intake.IntakeListener
import app.diet.intake.IntakeAdapter
import diet.ui.args.DietFragmentArgs
import app.diet.viewmodel.DietViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.ceil
import kotlin.math.roundToInt

class DietFragment : Fragment(), IntakeListener {

    internal val dietViewModel: DietViewModel by viewModel<DietViewModel>()
    private val dataViewModel: DietFragmentArgs by navArgs<DietFragmentArgs>()
    lateinit var navController: NavController

    @JvmField val intakePositions = arrayListOf<Int>()
    @JvmField internal var adapter: IntakeAdapter? = null
    /**
     * Progress bar of the intake row whose validation was last sent. Each call to
     * onValidationChanged replaces it, so only the most recently touched bar is held.
     */
    @JvmField var syncProgressBar: ProgressBar? = null

    /**
     * Observers are created once per fragment instance and reused for every view it inflates. This
     * lets onDestroyView remove exactly the instances that onViewCreated attached.
     */
    private val loadingObserver = LopdNavigationObserver(this)
    private val errorObserver = DietSavedObserver(this)
    private val dietDataObserver = diet.ui.args.DietDataObserver(this)

    // Reloads the diet of the day picked in the calendar
    private val calendarListener = object : TextCallback {
        override fun onMessage(date: String) {
            // The held adapter is dropped, and the list is hidden behind the loading frame before
            // the request, so the previous day's rows are not visible while the new day loads.
            adapter = null
            requireView().findViewById<RecyclerView>(R.id.rv_diet_list).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.VISIBLE
            dietViewModel.getMemberDietDay(date)
        }
    }

    private val resultObserver = diet.ui.args.DietRefreshObserver(this)
    private val intakeObserver = diet.ui.args.IntakeUpdateObserver(this)
    private val dietObserver = diet.ui.args.DietDisplayObserver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both events are logged once per fragment creation, not on each view recreation.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Diet_HomeScreen", null)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("Evnt_Btn_Nutricion_VerDiaEntrenamiento", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_diet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        requireView().findViewById<RecyclerView>(R.id.rv_diet_list).run {
            layoutManager = LinearLayoutManager(this@DietFragment.context, RecyclerView.VERTICAL, false)
            // setHasFixedSize tells RecyclerView that adapter changes do not alter the list's own
            // size, so item updates need no relayout of its parent.
            setHasFixedSize(true)
        }

        val nowDateLocalDate = CalendarHelper.now()

        // The calendar is set up only while the fragment has a context.
        context?.let { ctx ->
            val firstWeekDay = if (dietViewModel.settings.getRegionalConfiguration().firstWeekDay == 7) {
                DayOfWeek.SUNDAY
            } else {
                DayOfWeek.MONDAY
            }
            val letterList = ArrayList<String>()
            val weekDays = CalendarHelper.getWeekdayLetters(ctx)
            weekDays.let { letterList.addAll(it) }

            val monthsList = ArrayList<String>()
            val months = CalendarHelper.getMonthNames(ctx)
            months.let { monthsList.addAll(it) }

            requireView().findViewById<CalendarWeekSelector>(R.id.component_calendar_selector_diet).setCalendarWeekSelectorListener(calendarListener)
            requireView().findViewById<CalendarWeekSelector>(R.id.component_calendar_selector_diet).setArrayLetterDays(letterList)
            requireView().findViewById<CalendarWeekSelector>(R.id.component_calendar_selector_diet).setArrayMonthsName(monthsList)
            // selectDate runs last, after the listener, day letters and month names are in place.
            requireView().findViewById<CalendarWeekSelector>(R.id.component_calendar_selector_diet).selectDate(nowDateLocalDate, firstWeekDay)
        }

        requireView().findViewById<ToolbarComponent>(R.id.toolbar_component).findViewById<ImageView>(R.id.iv_left_toolbar).setOnClickListener(BackClickListener(this))

        val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_layout_main_diet)
        val tabTraining = tabLayout.newTab().apply { text = getString(R.string.txt_training_day) }
        val tabBreak = tabLayout.newTab().apply { text = getString(R.string.txt_break_day) }
        // addTab selects a tab only when the layout is still empty, so Training at position 0
        // starts selected and Rest does not. Position 0 is what the row callbacks send to the view
        // model as the training flag.
        tabLayout.addTab(tabTraining, tabLayout.tabCount == 0)
        tabLayout.addTab(tabBreak, tabLayout.tabCount == 0)

        // All six streams are bound to viewLifecycleOwner, so they deliver only while this view is
        // at least started.
        dietViewModel.loading.observe(viewLifecycleOwner, loadingObserver)
        dietViewModel.loadingAlt.observe(viewLifecycleOwner, errorObserver)
        dietViewModel.dietDay.observe(viewLifecycleOwner, dietDataObserver)
        dietViewModel.intakeResult.observe(viewLifecycleOwner, resultObserver)
        dietViewModel.intakeUpdate.observe(viewLifecycleOwner, intakeObserver)
        dietViewModel.diet.observe(viewLifecycleOwner, dietObserver)

        // Uses the diet passed in the arguments when it has a menu, otherwise loads today's diet
        val dietDay = dataViewModel.dietDay
        // A dietDay whose menuDiet is null is treated like no argument at all.
        if (dietDay?.menuDiet != null) {
            dietViewModel.processDietViewData(dietDay)
        } else {
            // Today's date is passed in year-month-day form, with a four-digit year and two-digit
            // month and day.
            dietViewModel.getMemberDietDay(date = CalendarHelper.formatNow("yyyy-MM-dd"))
        }
    }

    private class BackClickListener(val fragment: DietFragment): View.OnClickListener {
        override fun onClick(v: View?) {
            // The destination check drops a second tap that arrives after navigation has already
            // left this screen. Back as the system's: the screen before, or out of the diet when it
            // opened first.
            if (fragment.navController.currentDestination?.id == R.id.dietFragment)
                fragment.activity?.onBackPressed()
        }
    }

    /**
     * The last argument is true when the Training tab (position 0) is selected and false for the
     * Rest tab.
     */
    override fun onValidationChanged(idIntake: Int, validate: Boolean, pbSync: ProgressBar) {
        syncProgressBar = pbSync
        dietViewModel.validateIntake(idIntake,
                                     validate,
                                     requireView().findViewById<TabLayout>(R.id.tab_layout_main_diet).selectedTabPosition == 0)
    }

    /**
     * Uses the same tab rule as onValidationChanged: the view model receives whether position 0 is
     * selected.
     */
    override fun onIntakeClicked(idIntake: Int) {
        dietViewModel.changeIntake(idIntake,
                                   requireView().findViewById<TabLayout>(R.id.tab_layout_main_diet).selectedTabPosition == 0)
    }

    /**
     * Notes are shown in the same single-button dialog used for other messages.
     */
    override fun onNoteChanged(title: String, message: String) {
        showInfoDialog(title = title, text = message)
    }

    private class DietRefreshObserver(val fragment: DietFragment): Observer<Pair<Boolean, Int>> {
        override fun onChanged(data: Pair<Boolean, Int>) {
            fragment.syncProgressBar?.visibility = View.GONE
            if (data.first) {
                fragment.adapter?.notifyItemChanged(data.second)
            }
        }
    }

    /**
     * Reacts to the loading stream. True sends the user to the consent screen with lopdLoad =
     * true; the destination check stops a repeated true, arriving after leaving, from trying the
     * action from another destination. False hides the list behind the loading frame, and nothing
     * here shows the list again.
     */
    private class LopdNavigationObserver(val fragment: DietFragment): Observer<Boolean> {
        override fun onChanged(newData: Boolean) {
            if (newData) {
                if (fragment.navController.currentDestination?.id == R.id.dietFragment)
                    fragment.navController.navigate(R.id.action_to_diet_lopd_fragment, bundleOf("lopdLoad" to true))
            } else {
                fragment.requireView().findViewById<RecyclerView>(R.id.rv_diet_list).visibility = View.GONE
                fragment.requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.VISIBLE
            }
        }
    }

    /**
     * On true, shows the already-participated dialog; false is ignored.
     */
    private class DietSavedObserver(val fragment: DietFragment): Observer<Boolean> {
        override fun onChanged(newData: Boolean) {
            if (newData) {
                fragment.showInfoDialog(title = fragment.getString(R.string.txt_already_participated_activity),
                                        text = fragment.getString(R.string.txt_participate_survey))
            }
        }
    }

    /**
     * Removal runs before super.onDestroyView. The viewLifecycleOwner binding would also drop
     * these observers at this point.
     */
    override fun onDestroyView() {
        dietViewModel.run {
            loading.removeObserver(loadingObserver)
            loadingAlt.removeObserver(errorObserver)
            dietDay.removeObserver(dietDataObserver)
            intakeResult.removeObserver(resultObserver)
            intakeUpdate.removeObserver(intakeObserver)
            diet.removeObserver(dietObserver)
        }
        super.onDestroyView()
    }

    /**
     * Fills the summary card from a Diet. Each percentage is rounded to the nearest whole number,
     * and the progress bar gets the share of the kcal objective reached, rounded up.
     */
    fun bindDietResume(diet: Diet) {
        requireView().findViewById<View>(R.id.component_resume_diet).let { component ->
            component.findViewById<TextView>(R.id.tv_info_diet_protein_percent).text = getString(R.string.txt_percentage_label_android, diet.proteinPercentage.roundToInt().toString())
            component.findViewById<TextView>(R.id.tv_info_diet_carbohydrates_percent).text = getString(R.string.txt_percentage_label_android, diet.hydratesPercentage.roundToInt().toString())
            component.findViewById<TextView>(R.id.tv_info_diet_grease_percent).text = getString(R.string.txt_percentage_label_android, diet.fatPercentage.roundToInt().toString())
            component.findViewById<TextView>(R.id.tv_info_diet_kcal_consumed).text = getString(R.string.txt_count_kcal, diet.kcalsCompleted.roundToInt())
            component.findViewById<TextView>(R.id.tv_info_diet_kcal_total).text = getString(R.string.txt_kcal_score, diet.kcalsObjetive.roundToInt())
            // Example: 1250 consumed of a 2000 objective gives 1250 / 2000 * 100 = 62.5, and ceil
            // gives 63. ProgressBar itself clamps values outside its range.
            val progress = ceil((diet.kcalsCompleted / diet.kcalsObjetive) * 100).toInt()
            component.findViewById<ProgressBar>(R.id.pb_info_diet_kcal_progress).progress = progress
        }
    }

    /**
     * The dismiss callback does nothing, so closing the dialog only removes it. The dialog goes
     * into parentFragmentManager under a fixed tag.
     */
    fun showInfoDialog(title: String, text: String) {
        val params = DialogConfirmationDataSingleButton(title = title,
                                  message = text,
                                  acceptText = getString(R.string.txt_ok),
                                  listener = object : DismissCallback {
                                      override fun onDismiss() {
                                      }
                                  })
        val dialog = DialogFactory.newInstance(params)
        dialog.show(parentFragmentManager, "INFO_PERMISSION_DIALOG")
    }

    /**
     * Lookup by id for code outside the class. requireView throws IllegalStateException when there
     * is no view, for example after onDestroyView.
     */
    fun getViewById(id: Int): View = requireView().findViewById(id)

    /**
     * Returns the same view model instance that the fragment observes.
     */
    fun viewModel(): DietViewModel = dietViewModel

    companion object {
        const val resultCode = 0
    }
}
