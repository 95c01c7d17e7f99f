/*
 * Shows a form for logging, or viewing for edit, one calendar entry described by the navigation
 * args. onViewCreated picks the labels, the header and the set of parameter rows from
 * args.data.subFilterId and isEdition, and each row built by buildFields receives the shared
 * editSerie. Text typed in the observation field is debounced through observationTimer, and
 * saveSerie hands editSerie plus that text to one of three view-model register methods. Observers
 * on registerStatus, updateStatus and message are attached in onViewCreated and removed in
 * onDestroyView, while back presses pass through backCallback and onDismiss until confirmExit is
 * cleared.
 */
package com.zalnerix.training.calendar.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.ui.ToolbarComponent
import app.dialog.listeners.ResultDialogFragment
import app.common.livedata.DateUtils
import app.common.livedata.DialogHelper
import app.calendar.nav.RegisterLogsClickListener
import app.calendar.nav.ObservationTextObserver
import app.calendar.nav.SaveObservationClickListener
import app.calendar.nav.ObservationSaveResultObserver
import app.calendar.nav.DetailsResultObserver
import app.calendar.nav.RegisterActivityLogsInCalendarDetailsArgs
import app.calendar.exercise.RegisterActivityInCalendarViewModel
import app.editparams.ParamType
import app.editparams.EditParamsModel
import app.training.listeners.SerieActionListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import java.util.NoSuchElementException
import com.proyecto.be24fit.R

/**
 * Fragment para registrar o editar una actividad, deporte o ejercicio en el calendario
 */
class RegisterActivityLogsInCalendarDetailsFragment : Fragment(), SerieActionListener {
    /**
     * Resolved by Koin on first access; besides the register calls it supplies settingsRepository,
     * which is read for edit permission, regional configuration and time zone data.
     */
    val viewModel: RegisterActivityInCalendarViewModel by viewModel()

    /**
     * Row sets for buildFields: each list's entries are handed to EditParamsModel one by one in
     * this order.
     */
    val sportParams: List<ParamType> =
        listOf(ParamType.DATE, ParamType.HOUR, ParamType.DURATION, ParamType.DISTANCE)
    val activityParams: List<ParamType> =
        listOf(ParamType.DATE, ParamType.HOUR, ParamType.DURATION)
    val machineParams: List<ParamType> =
        listOf(
            ParamType.REPETITIONS,
            ParamType.WEIGHT,
            ParamType.LOAD,
            ParamType.EXECUTION_TIME,
            ParamType.REST_TIME
        )
    val exerciseParams: List<ParamType> =
        listOf(
            ParamType.REPETITIONS,
            ParamType.DISTANCE,
            ParamType.EXECUTION_TIME,
            ParamType.REST_TIME
        )

    /**
     * Holds the pending debounce timer; each text change cancels it and a fresh one replaces it,
     * so only the latest scheduled task is left.
     */
    var observationTimer: Timer? = null
    val args: RegisterActivityLogsInCalendarDetailsArgs by navArgs()

    // La fecha de realización por defecto es el momento actual en UTC
    val editSerie = EditSerie(
        run {
            // Locale.US keeps the digits ASCII whatever the device locale, and the literal Z is
            // only accurate because the zone is forced to UTC on the next line.
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            formatter.format(Date())
        }
    )

    /**
     * Starts true so the first back press is routed to onDismiss; onDismiss clears it before
     * re-dispatching.
     */
    val confirmExit = AtomicBoolean(true)
    val saveInProgress = AtomicBoolean(false)

    val resultObserver = DetailsResultObserver(this)

    val observationObserver = ObservationTextObserver(this)

    /**
     * While confirmExit is true every back press goes to onDismiss. Once it is false the callback
     * disables itself before calling onBackPressed, so that second dispatch reaches the next
     * handler instead of looping back here.
     */
    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (confirmExit.get()) {
                onDismiss()
            } else {
                isEnabled = false
                activity?.onBackPressed()
            }
        }
    }

    val saveResultObserver = ObservationSaveResultObserver(this)

    /**
     * Debounces the observation text: typing three characters quickly leaves only the task
     * scheduled after the last one, run 1500 ms after typing stops.
     */
    val observationWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Inside with, this is the timer read before the reassignment below, so the cancel
            // hits the old timer, not the new one.
            with(observationTimer) {
                this?.cancel()
                observationTimer = Timer()
                observationTimer?.schedule(ObservationTimerTask(this@RegisterActivityLogsInCalendarDetailsFragment, s), 1500)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        // Cancels the pending task as soon as the text starts changing; afterTextChanged then
        // schedules a new one.
        override fun onTextChanged(start: CharSequence?, st: Int, bf: Int, af: Int) {
            with(observationTimer) {
                this?.cancel()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so the callback is detached automatically when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // A timeInMillis of zero or less keeps the default UTC timestamp set at construction.
        if (args.data.timeInMillis > 0) editSerie.datePerformed = DateUtils.formatMillis(millis = args.data.timeInMillis)

        if (args.data.subFilterId == 13) {
            requireView().findViewById<View>(R.id.edit_view_sport_activity)
                .findViewById<TextView>(R.id.tv_series_name).text = getString(R.string.txt_sport)
        } else if (args.data.subFilterId in 5..7) {
            requireView().findViewById<View>(R.id.edit_view_sport_activity)
                .findViewById<TextView>(R.id.tv_series_name).text = getString(R.string.txt_machine)
            // Only these seven platform codes show the machine info card; any other value,
            // including a null exercise, hides it.
            if (args.data.exercise?.platform == 11 || args.data.exercise?.platform == 17 || args.data.exercise?.platform == 28 ||
                args.data.exercise?.platform == 14 || args.data.exercise?.platform == 16 || args.data.exercise?.platform == 15 ||
                args.data.exercise?.platform == 18) {
                requireView().findViewById<ConstraintLayout>(R.id.item_machine_info).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_machine_name).text =
                    try {
                        // first() throws NoSuchElementException on an empty list, which is caught
                        // to show an empty name; a null list or null name yields null text through
                        // the safe calls.
                        args.data.exercise?.roomMachineInfo?.first()?.machineName
                    } catch (ex: NoSuchElementException) {
                        ""
                    }
                requireView().findViewById<ShapeableImageView>(R.id.iv_machine_icon).setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        when (args.data.exercise?.platform) {
                            11 -> R.drawable.bodytone
                            17 -> R.drawable.bh
                            28 -> R.drawable.fittrack
                            14 -> R.drawable.lifefitness
                            16 -> R.drawable.matrix
                            15 -> R.drawable.mywellness
                            18 -> R.drawable.preva
                            else -> R.drawable.circle_gray
                        }
                    )
                )
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.item_machine_info).visibility = View.GONE
            }
        } else {
            requireView().findViewById<View>(R.id.edit_view_sport_activity)
                .findViewById<TextView>(R.id.tv_series_name).text =
                getString(R.string.txt_activity)
        }
        // In edition mode the stored values overwrite the defaults before bindExerciseHeader
        // creates the rows: the date only when dateValidation is non-null, and a null
        // numberRepetition becomes an empty string.
        if (args.data.isEdition) {
            args.data.exercise?.let {
                it.dateValidation?.let { date ->
                    editSerie.datePerformed = date
                }
                editSerie.distance = it.distance
                editSerie.duration = it.timeDuration
                editSerie.load = it.weight
                editSerie.rest = it.timeRestSeconds
                editSerie.weight = it.weightKg
                editSerie.numberRepetition = it.numberRepetition ?: ""
                editSerie.numberSeries = it.numberSerie
                bindExerciseHeader(
                    it.exercise,
                    it.urlExerciseImageAlternative ?: it.urlExercise
                )
            }
        } else {
            // When creating, subFilterId 13 takes its header from args.data.sport; any other value
            // uses args.data.activity.
            if (args.data.subFilterId == 13) {
                args.data.sport?.let {
                    bindExerciseHeader(it.name, it.image.url)
                }
                requireView().findViewById<Button>(R.id.btn_add_or_replace).text =
                    getString(R.string.btn_txt_register_sport)
            } else {
                // Prefilled before bindExerciseHeader so the duration row is created after the
                // value is set; 0 when there is no activity.
                editSerie.duration = args.data.activity?.durationSeconds ?: 0
                args.data.activity?.let {
                    bindExerciseHeader(it.name, it.photo)
                }
                requireView().findViewById<Button>(R.id.btn_add_or_replace).text =
                    getString(R.string.txt_log_activity)
            }
        }

        if (args.data.isEdition) {
            requireView().findViewById<ToolbarComponent>(R.id.toolbar_component)
                .setTitle(getString(R.string.txt_details))
        } else {
            requireView().findViewById<ToolbarComponent>(R.id.toolbar_component)
                .setTitle(getString(R.string.txt_log_activity))
        }

        requireView().findViewById<Button>(R.id.btn_add_or_replace)
            .setOnClickListener(SaveObservationClickListener(this))


        // These three observers are also removed explicitly in onDestroyView.
        viewModel.registerStatus.observe(viewLifecycleOwner, resultObserver)
        viewModel.updateStatus.observe(viewLifecycleOwner, saveResultObserver)
        viewModel.message.observe(viewLifecycleOwner, observationObserver)
        // Edition asks the view model for the stored observations; creation only syncs the save
        // button with the current editSerie.
        if (args.data.isEdition) {
            args.data.exercise?.let {
                viewModel.observationsInCalendar(it)
            }
        } else {
            updateObservationButton()

        }
    }

    override fun onAddSerie() {
        // Returns early when creating, or when the member may edit workouts; the not-editable
        // dialog only appears in edition mode without that permission.
        if (!args.data.isEdition || viewModel.settingsRepository.getCenterSettingAndPermission().centerPermission.canMemberEditWorkout) return
        DialogHelper.showNotEditableExerciseDialog(requireContext(), childFragmentManager)
    }

    /**
     * Loads the header image, wires the toolbar back arrow to RegisterLogsClickListener, hides the
     * delete button, the second tab and the save layout, then builds the rows. Hiding the save
     * layout here lets updateObservationButton animate it in later, since it only shows a layout
     * that is GONE.
     */
    fun bindExerciseHeader(title: String?, image: String?) {
        val imageView = requireView().findViewById<ImageView>(R.id.iv_exercise_detail)
        Glide.with(imageView)
            .load(image)
            .thumbnail(Glide.with(imageView).load(null as String?))
            .into(imageView)
        requireView().findViewById<ToolbarComponent>(R.id.toolbar_component)
            .findViewById<View>(R.id.iv_back)
            .setOnClickListener(RegisterLogsClickListener(this))
        requireView().findViewById<TextView>(R.id.tv_sport_activity_title).text = title
        requireView().findViewById<View>(R.id.edit_view_sport_activity)
            .findViewById<View>(R.id.btn_delete_serie).visibility = View.GONE
        requireView().findViewById<TabLayout>(R.id.tab_layout_tabs_fragment).getTabAt(1)?.view?.visibility =
            View.INVISIBLE
        requireView().findViewById<FrameLayout>(R.id.layout_button_add_or_replace).visibility =
            View.GONE
        val settings = viewModel.settingsRepository.getRegionalConfiguration()
        val config = viewModel.settingsRepository.getTimeZoneData()

        // subFilterId 5 or 7 gives machine rows, 6 exercise rows, both read-only; 13 gives sport
        // rows and anything else activity rows, editable when creating or when the permission
        // allows in edition.
        val type = if (args.data.subFilterId == 5 || args.data.subFilterId == 7) 1 else if (args.data.subFilterId == 6) 2 else 0
        when (type) {
            1 -> buildFields(machineParams, settings, config, false)
            2 -> buildFields(exerciseParams, settings, config, false)
            else -> {
                val canEdit = if (args.data.isEdition) viewModel.settingsRepository.getCenterSettingAndPermission().centerPermission.canMemberEditWorkout else true
                if (args.data.subFilterId == 13) buildFields(sportParams, settings, config, canEdit) else
                    buildFields(activityParams, settings, config, canEdit)
            }
        }
    }

    /**
     * Animates only on a change of state: bottom-up when data exists and the layout is GONE,
     * bottom-down when there is none and it is VISIBLE; an INVISIBLE layout is left untouched in
     * both branches.
     */
    fun updateObservationButton() {
        val btnSaveObservation =
            requireView().findViewById<FrameLayout>(R.id.layout_button_add_or_replace)
        if (hasData()) {
            if (btnSaveObservation.visibility == View.GONE) {
                btnSaveObservation.startAnimation(
                    AnimationUtils.loadAnimation(
                        btnSaveObservation.context,
                        R.anim.anim_bottom_up
                    )
                )
                btnSaveObservation.visibility = View.VISIBLE
            }
        } else {
            if (btnSaveObservation.visibility == View.VISIBLE) {
                btnSaveObservation.startAnimation(
                    AnimationUtils.loadAnimation(
                        btnSaveObservation.context,
                        R.anim.anim_bottom_down
                    )
                )
                btnSaveObservation.visibility = View.GONE
            }
        }
    }

    /**
     * True if any one of the three holds; an empty date with distance 0 and duration 0 gives
     * false.
     */
    fun hasData() =
        editSerie.datePerformed.isNotEmpty() || editSerie.distance != 0 || editSerie.duration != 0

    /**
     * Confirmation is asked only when creating and something was entered, either in editSerie or
     * in the observation field. Confirming in the dialog, a failure to show it, and the plain path
     * all clear confirmExit and re-dispatch back, which backCallback then lets through.
     */
    override fun onDismiss() {
        if (!args.data.isEdition && (hasData() || requireView().findViewById<TextInputEditText>(R.id.et_edit_serie_observer).text.toString().isNotEmpty())) {
            try {
                DialogHelper.showLeaveWithoutSavingDialog(
                    childFragmentManager,
                    requireContext(),
                    object : ResultDialogFragment.Dismissable {
                        override fun onDismiss() {
                            confirmExit.set(false)
                            activity?.onBackPressed()
                        }
                    })
            } catch (ex: IllegalStateException) {
                confirmExit.set(false)
                activity?.onBackPressed()
            }
        } else {
            confirmExit.set(false)
            activity?.onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_add_or_replace_sport_activity, container, false)
    }

    /**
     * One EditParamsModel per type, each receiving the same editSerie instance, this as listener
     * and childFragmentManager, and adding its view to edit_view_sport_activity.
     */
    fun buildFields(
        list: List<ParamType>,
        settings: RegionalConfigurationDataSettings,
        config: TimeZoneData,
        canEdit: Boolean
    ) {
        for (type in list) {
            EditParamsModel(
                editSerie,
                canEdit,
                settings,
                config,
                type,
                this,
                childFragmentManager
            )
                .addItemView(requireContext(), requireView().findViewById<View>(R.id.edit_view_sport_activity))
        }
    }

    /**
     * Picks the register call by subFilterId: 5 to 7 foreign exercise, 13 sport, anything else
     * activity. All three need args.data.exercise; when it is null nothing is sent.
     */
    fun saveSerie(serie: EditSerie, observationText: String) {
        if (args.data.subFilterId in 5..7) {
            args.data.exercise?.let {
                viewModel.registerForeignExerciseRecord(it, serie, observationText)
            }
        } else if (args.data.subFilterId == 13) {
            args.data.exercise?.let {
                viewModel.registerSportRecord(it, serie, observationText)
            }
        } else {
            args.data.exercise?.let { it ->
               viewModel.registerActivityRecord(it, serie, observationText)
            }
        }
    }


    /**
     * Observers are removed before super so these instances stop receiving updates once the view
     * is gone.
     */
    override fun onDestroyView() {
        viewModel.registerStatus.removeObserver(resultObserver)
        viewModel.updateStatus.removeObserver(saveResultObserver)
        viewModel.message.removeObserver(observationObserver)
        super.onDestroyView()
    }

    /**
     * In edition a change is saved at once with the current observation text; when creating only
     * the save button visibility is refreshed.
     */
    override fun onSerieRemoved(serie: EditSerie) {
        if (args.data.isEdition) {
            saveSerie(
                serie,
                requireView().findViewById<TextInputEditText>(R.id.et_edit_serie_observer).text.toString()
            )
        } else {
            updateObservationButton()
        }
    }

    /**
     * Unlike requireView, returns null when the view is not created or the id is not found.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    companion object {
        const val DEFAULT_VALUE = 0

    }
}
