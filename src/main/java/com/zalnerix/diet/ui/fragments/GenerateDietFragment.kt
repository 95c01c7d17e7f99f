/*
 * A form screen that collects gender, birthdate, height, weight, activity level, goal and training
 * time, pre-fills them from stored personal data, and asks the view model to generate a diet.
 * onViewCreated fills the fields, attaches dropdown adapters and listeners, and hooks one shared
 * text watcher to the date, weight and height fields. Each edit in those fields runs
 * validateInputs, which converts the typed values into weightKg and heightCm and enables the
 * generate button only when every choice and both values are in range. requestDietGeneration then
 * packs the fields into a GenerateDiet. Views are looked up once through findViewCached, and
 * onDestroyView clears that cache and removes both LiveData observers.
 */
package com.zalnerix.diet.ui.fragments

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.PersonalDataSettings
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.diet.GenerateDiet
import com.zalnerix.common.entities.api.diet.StateGenerationDiet
import com.zalnerix.common.entities.api.home.CurrentWeightData
import app.common.livedata.ChartRanges
import diet.ui.args.BirthdatePickerClickListener
import diet.ui.args.CloseClickListener
import diet.ui.args.DietDateSetListener
import diet.ui.args.DietItemClickListener
import diet.ui.args.DietStateObserver
import diet.ui.args.GenerateDietBackClickListener
import diet.ui.args.GenerateDietClickListener
import diet.ui.args.SelectedIndexItemClickListener
import diet.ui.args.SelectedMenuItemClickListener
import diet.ui.args.SelectedPositionItemClickListener
import diet.ui.args.WeightDataObserver
import app.diet.viewmodel.GenerateDietViewModel
import app.units.formatDouble
import app.units.trimTrailingZeros
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

class GenerateDietFragment : Fragment() {

    /**
     * Chosen positions in the four dropdown lists, with -1 meaning nothing chosen. validateInputs
     * treats any value outside a list's range as unset and keeps the generate button disabled.
     */
    var gender = -1
    var activityLevelIndex = -1
    var objectiveIndex = -1
    var trainingScheduleIndex = -1

    /**
     * Filled lazily by findViewCached and emptied in onDestroyView, so a view from a destroyed
     * hierarchy is not handed out after the view is recreated.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()
    lateinit var navController: NavController
    val viewModel: GenerateDietViewModel by viewModel()

    /**
     * Kept as fields so that onDestroyView can remove exactly the instances that onViewCreated
     * registered.
     */
    val stateObserver = DietStateObserver(this)
    val weightObserver = WeightDataObserver(this)
    /**
     * Shared by the date, weight and height fields, so a change in any of them re-runs the whole
     * validation.
     */
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            validateInputs()
        }
    }

    val dateSetListener: DatePickerDialog.OnDateSetListener =
        DietDateSetListener(this)

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_generate_diet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The nav controller is set here, so it can't be used before the view exists.
        navController = view.findNavController()

        val headerTitle = view.findViewById<TextView>(R.id.header_title_double_text)
        headerTitle.text = getString(R.string.txt_starts_label)

        val headerDescription = view.findViewById<TextView>(R.id.header_subtitle_double_text)
        headerDescription.text = getString(R.string.txt_configure_your_diet)

        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener(GenerateDietBackClickListener(this))

        // Both observers are registered before requestLastWeightData is called, so they are in
        // place when that request is made.
        viewModel.generationState.observe(viewLifecycleOwner, stateObserver)
        viewModel.currentWeight.observe(viewLifecycleOwner, weightObserver)

        // The loading overlay is made visible before the weight request starts.
        val loading = findViewCached(R.id.frame_loading) as FrameLayout
        loading.isVisible = true

        viewModel.requestLastWeightData()

        val genderList = arrayListOf(
            getString(R.string.txt_male_gender),
            getString(R.string.txt_female_gender)
        )
        // The stored gender is used directly as the list index: 0 selects the first entry and 1
        // the second. Any other value leaves the field empty, and gender stays outside 0..1, so
        // validation keeps the button disabled.
        gender = viewModel.settingsRepository.getPersonalData().gender
        if (gender in 0..1) {
            (findViewCached(R.id.spinner_gender) as AppCompatAutoCompleteTextView).setText(
                genderList[gender]
            )
        }
        val genderAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line, genderList
        )
        (findViewCached(R.id.spinner_gender) as AppCompatAutoCompleteTextView).setAdapter(genderAdapter)
        (findViewCached(R.id.spinner_gender) as AppCompatAutoCompleteTextView).onItemClickListener =
            SelectedIndexItemClickListener(this)

        // The stored birthdate must be in yyyy-MM-dd form, because SimpleDateFormat.parse throws
        // on text it can't read. It is shown in the regional pattern: with "dd/MM/yyyy",
        // "1990-05-14" becomes "14/05/1990".
        val birthdate = viewModel.settingsRepository.getPersonalData().birthdate
        val editText = (findViewCached(R.id.et_date_information) as TextInputEditText)
        val commaDate = viewModel.settingsRepository.getRegionalConfiguration().date
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val date = sdf.parse(birthdate)
        val whatDate = SimpleDateFormat(commaDate).format(date!!)
        editText.setText(whatDate)

        // Today is formatted with the regional pattern and parsed back, which drops the parts of
        // the time the pattern lacks. With a day-level pattern, a birthdate of today or later
        // therefore compares as not earlier and gets the error text.
        val firstDate = (findViewCached(R.id.et_date_information) as TextInputEditText).text.toString()
        val formatter =
            SimpleDateFormat(viewModel.settingsRepository.getRegionalConfiguration().date, Locale.getDefault())
        val lastDate = formatter.format(Calendar.getInstance().time)
        val parsedFirstDate = formatter.parse(firstDate)
        val parsedLastDate = formatter.parse(lastDate)

        if (parsedFirstDate!!.time >= parsedLastDate!!.time) {
            (findViewCached(R.id.et_date_layout) as TextInputLayout).error =
                getString(R.string.txt_date_of_birthday_question_right)
        } else {
            (findViewCached(R.id.et_date_layout) as TextInputLayout).error = null
            (findViewCached(R.id.et_date_layout) as TextInputLayout).isErrorEnabled = false
        }

        (findViewCached(R.id.et_date_information) as TextInputEditText).addTextChangedListener(
            textWatcher
        )
        (findViewCached(R.id.et_date_information) as TextInputEditText).setOnClickListener(
            BirthdatePickerClickListener(this, birthdate)
        )
        // The units are treated as imperial whenever the regional centimetre label is anything but
        // exactly "cm".
        val regionalConfig: RegionalConfigurationDataSettings =
            viewModel.settingsRepository.getRegionalConfiguration()

        val isImperialUnit = regionalConfig.centimetersText != "cm"
        val userData: PersonalDataSettings = viewModel.settingsRepository.getPersonalData()
        if (isImperialUnit) {
            (findViewCached(R.id.ly_imperial_height) as LinearLayout).isVisible = true
            (findViewCached(R.id.et_height_layout_internacional) as TextInputLayout).isVisible =
                false
            (findViewCached(R.id.et_height_feet_information) as TextInputEditText).addTextChangedListener(
                textWatcher
            )
            (findViewCached(R.id.et_height_inches_information) as TextInputEditText).addTextChangedListener(
                textWatcher
            )

            // centimetres to feet and inches, written as "feet.inches"
            val totalInches = (userData.height / 2.54).roundToInt()
            // Worked example: 180 cm / 2.54 = 70.87, rounded to 71 inches, gives 71 / 12 = 5 feet
            // and 71 % 12 = 11 inches, so the text is "5.11". An unset height of 0 gives an empty
            // text.
            val valueText = if (totalInches > 0) "${totalInches / 12}.${totalInches % 12}" else ""
            // Both a decimal point and a decimal comma are checked. An unset height gives an
            // empty text with neither, and then neither height field is filled.
            var separator = if (valueText.contains(".")) "." else ""
            if (separator.isEmpty()) {
                separator = if (valueText.contains(","))
                    ","
                else
                    ""
            }
            // The first part of the split is feet and the second is inches. Any exception while
            // reading the inches part is swallowed, and the inches field is then left unfilled.
            if (separator.isNotEmpty()) {
                (findViewCached(R.id.et_height_feet_information) as TextInputEditText).setText(
                    valueText.split(separator)[0].toInt().toString()
                )
                try {
                    (findViewCached(R.id.et_height_inches_information) as TextInputEditText).setText(
                        valueText.split(separator)[1].toInt().toString()
                    )
                } catch (e: Exception) {
                }
            }
        } else {
            (findViewCached(R.id.et_height_layout_internacional) as TextInputLayout).hint = String.format(
                "%s %s",
                getString(R.string.txt_height),
                viewModel.settingsRepository.getRegionalConfiguration().centimetersText
            )
            (findViewCached(R.id.et_height_layout_internacional) as TextInputLayout).isVisible = true
            (findViewCached(R.id.ly_imperial_height) as LinearLayout).isVisible = false
            (findViewCached(R.id.et_height_internacional_information) as TextInputEditText).addTextChangedListener(
                textWatcher
            )
            // Only a positive stored height fills the field. A height of zero or below leaves it
            // empty, so validation returns early.
            if (userData.height > 0) {
                (findViewCached(R.id.et_height_internacional_information) as TextInputEditText).setText(
                    trimTrailingZeros(formatDouble(userData.height.toDouble(), 2))
                )
            }
        }

        val activityLevelList = arrayListOf(
            getString(R.string.txt_answers_training_frecuency_1),
            getString(R.string.txt_answers_training_frecuency_2),
            getString(R.string.txt_answers_training_frecuency_3),
            getString(R.string.txt_answers_training_frecuency_4)
        )
        // The stored activity level counts from 1, so subtracting 1 gives the list position: a
        // stored 3 selects the third answer. A stored 0 gives -1, which leaves the field empty.
        activityLevelIndex = viewModel.settingsRepository.getPersonalData().activityLevel - 1

        if (activityLevelIndex in 0..3) {
            (findViewCached(R.id.spinner_activity_level) as AppCompatAutoCompleteTextView).setText(
                activityLevelList[activityLevelIndex]
            )
        }
        val activityLevelAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line, activityLevelList
        )
        (findViewCached(R.id.spinner_activity_level) as AppCompatAutoCompleteTextView).setAdapter(activityLevelAdapter)
        (findViewCached(R.id.spinner_activity_level) as AppCompatAutoCompleteTextView).onItemClickListener =
            DietItemClickListener(this)

        val objectivesList = arrayListOf(
            getString(R.string.txt_lose_fat),
            getString(R.string.txt_gain_muscle)
        )
        // Same 1-based to 0-based shift as the activity level. Only stored values 1 and 2 select
        // an entry.
        objectiveIndex = viewModel.settingsRepository.getPersonalData().fitnessGoal - 1

        if (objectiveIndex in 0..1) {
            (findViewCached(R.id.spinner_objective) as AppCompatAutoCompleteTextView).setText(
                objectivesList[objectiveIndex]
            )
        }
        val objectivesAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            objectivesList
        )
        (findViewCached(R.id.spinner_objective) as AppCompatAutoCompleteTextView).setAdapter(objectivesAdapter)
        (findViewCached(R.id.spinner_objective) as AppCompatAutoCompleteTextView).onItemClickListener =
            SelectedMenuItemClickListener(this)

        val trainingScheduleList = arrayListOf(
            getString(R.string.txt_in_the_morning),
            getString(R.string.txt_afternoon)
        )
        // Stored 1 maps to the first option and 2 to the second. Any other value leaves the field
        // blank and the index out of range.
        trainingScheduleIndex = viewModel.settingsRepository.getPersonalData().workoutSchedule - 1

        if (trainingScheduleIndex in 0..1) {
            (findViewCached(R.id.spinner_when_training) as AppCompatAutoCompleteTextView).setText(
                trainingScheduleList[trainingScheduleIndex]
            )
        }
        val trainingScheduleAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            trainingScheduleList
        )
        (findViewCached(R.id.spinner_when_training) as AppCompatAutoCompleteTextView).setAdapter(
            trainingScheduleAdapter
        )
        (findViewCached(R.id.spinner_when_training) as AppCompatAutoCompleteTextView).onItemClickListener =
            SelectedPositionItemClickListener(this)

        (findViewCached(R.id.et_weight) as TextInputEditText).addTextChangedListener(textWatcher)
        (findViewCached(R.id.btn_generate_diet) as Button).setOnClickListener(
            GenerateDietClickListener(
                this
            )
        )
        (findViewCached(R.id.btn_cancel) as AppCompatTextView).setOnClickListener(
            CloseClickListener(
                this
            )
        )
    }

    /**
     * Returns the cached view if there is one. Otherwise it looks the ID up in the current view
     * and caches a non-null result, so a miss is tried again on the next call. With no view it
     * returns null, and the callers' "as" casts then throw.
     */
    fun findViewCached(viewId: Int): View? {
        return viewCache[viewId] ?: view?.findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        }
    }

    /**
     * The checks run in order: choices, then date, then weight, then height. Every early return
     * disables the button. The method also writes weightKg and heightCm, which
     * requestDietGeneration reads later. The button can only be enabled by the last statement,
     * after all checks have run.
     */
    fun validateInputs() {
        // The allowed ranges match the list sizes: 2 genders, 4 activity levels, 2 goals and 2
        // training times.
        if (gender !in 0..1 || activityLevelIndex !in 0..3 || objectiveIndex !in 0..1 || trainingScheduleIndex !in 0..1) {
            disableGenerateButton()
            return
        }
        // Only emptiness is checked here, whatever error text the date layout shows.
        if ((findViewCached(R.id.et_date_information) as TextInputEditText).text.isNullOrEmpty()) {
            disableGenerateButton()
            return
        }
        if ((findViewCached(R.id.et_weight) as TextInputEditText).text.isNullOrEmpty()) {
            disableGenerateButton()
            return
        }

        // pounds are converted to kilograms
        weightKg = if (viewModel.isNotCentimetersUnit()) {
            ((findViewCached(R.id.et_weight) as TextInputEditText).text.toString().replace(",", ".")
                .replace("-", "").trim().toDoubleOrNull() ?: return disableGenerateButton()) / 2.20462
        } else {
            (findViewCached(R.id.et_weight) as TextInputEditText).text.toString().replace(",", ".")
                .replace("-", "").trim().toDoubleOrNull() ?: return disableGenerateButton()
        }
        // An out-of-range weight sets the error text and keeps the button disabled at the end.
        // Validation carries on to the height checks.
        if (weightKg !in ChartRanges.DOUBLE_RANGE) {
            (findViewCached(R.id.et_weight_layout) as TextInputLayout).error =
                getString(R.string.txt_correct_weight_error)
        } else {
            (findViewCached(R.id.et_weight_layout) as TextInputLayout).error = null
            (findViewCached(R.id.et_weight_layout) as TextInputLayout).isErrorEnabled = false
        }

        // Here the imperial path is chosen by the view model's unit check, separately from the
        // label test used when filling the fields.
        if (viewModel.isNotCentimetersUnit()) {
            if ((findViewCached(R.id.et_height_feet_information) as TextInputEditText).text.isNullOrEmpty()) {
                if ((findViewCached(R.id.et_height_inches_information) as TextInputEditText).text.isNullOrEmpty()) {
                    disableGenerateButton()
                    return
                }
            }

            // Commas become points and minus signs are removed before parsing, so "-5" reads as 5
            // and "5,5" as 5.5.
            val feetStr = (findViewCached(R.id.et_height_feet_information) as TextInputEditText).text.toString()
                .replace(",", ".")
                .replace("-", "")
                .trim()
            val inchesStr = (findViewCached(R.id.et_height_inches_information) as TextInputEditText).text.toString()
                .replace(",", ".")
                .replace("-", "")
                .trim()

            // Feet and inches are combined into feet, e.g. "5" and "11" give 5 + 11/12, and then
            // converted to centimetres. An empty or unreadable field counts as zero. Both empty has
            // already returned above.
            val combinedHeight = (feetStr.toDoubleOrNull() ?: 0.0) + (inchesStr.toDoubleOrNull() ?: 0.0) / 12
            // There are 30.48 cm per foot. For 5 ft 11 in: 5 + 11/12 = 5.9167 feet, times 30.48
            // gives 180.34, rounded to 180 cm.
            heightCm = (combinedHeight * 30.48).roundToInt()

            // An out-of-range height marks the feet field. The button stays disabled at the end
            // of this method.
            if (heightCm !in ChartRanges.SIZE_RANGE) {
                (findViewCached(R.id.et_height_layout_feet) as TextInputLayout).error =
                    getString(R.string.txt_correct_height_error)
            } else {
                (findViewCached(R.id.et_height_layout_feet) as TextInputLayout).error = null
                (findViewCached(R.id.et_height_layout_feet) as TextInputLayout).isErrorEnabled =
                    false
            }
        } else {
            // In metric the single height field must be non-empty. There is no second field to
            // fall back on.
            if ((findViewCached(R.id.et_height_internacional_information) as TextInputEditText).text.isNullOrEmpty()) {
                disableGenerateButton()
                return
            }
            // The text is cleaned the same way as the weight, then rounded to whole centimetres:
            // "175,6" becomes 175.6 and then 176. Unreadable text disables the button and ends the
            // method.
            heightCm =
                (findViewCached(R.id.et_height_internacional_information) as TextInputEditText).text.toString()
                    .replace(",", ".")
                    .replace("-", "")
                    .trim()
                    .toDoubleOrNull()
                    ?.roundToInt() ?: return disableGenerateButton()
            // An out-of-range height only sets the error text here. The final statement keeps the
            // button disabled because heightCm fails the same range check.
            if (heightCm !in ChartRanges.SIZE_RANGE) {
                (findViewCached(R.id.et_height_layout_internacional) as TextInputLayout).error =
                    getString(R.string.txt_correct_height_error)
            } else {
                (findViewCached(R.id.et_height_layout_internacional) as TextInputLayout).error =
                    null
                (findViewCached(R.id.et_height_layout_internacional) as TextInputLayout).isErrorEnabled =
                    false
            }
        }

        (findViewCached(R.id.btn_generate_diet) as Button).isEnabled =
            weightKg in ChartRanges.DOUBLE_RANGE && heightCm in ChartRanges.SIZE_RANGE
    }

    /**
     * This returns Unit, which lets validateInputs write "?: return disableGenerateButton()"
     * inside an expression.
     */
    fun disableGenerateButton() {
        (findViewCached(R.id.btn_generate_diet) as Button).isEnabled = false
    }

    /**
     * These hold the values from the latest validation run; an early return can leave older values
     * in place, but the button is then disabled, and requestDietGeneration reads them as they are.
     */
    var weightKg = 0.0
    var heightCm = 0
    /**
     * Shows the loading overlay, then sends the current form values to the view model.
     */
    fun requestDietGeneration() {
        val loading = findViewCached(R.id.frame_loading) as FrameLayout
        loading.isVisible = true

        // The birthdate is sent as the displayed text in the regional pattern, not in the stored
        // yyyy-MM-dd form. Gender goes as its list index, and the other three indices get 1 added
        // back to return to the stored 1-based scale.
        val generateDiet = GenerateDiet(
            gender,
            (findViewCached(R.id.et_date_information) as TextInputEditText).text.toString(),
            heightCm,
            weightKg,
            activityLevelIndex + 1,
            objectiveIndex + 1,
            trainingScheduleIndex + 1
        )

        viewModel.generateDiet(generateDiet)
    }

    /**
     * Removing the observers here stops them from firing on this fragment while its view is gone.
     * The view cache is cleared last, so the next view lookups start fresh.
     */
    override fun onDestroyView() {
        viewModel.generationState.removeObserver(stateObserver)
        viewModel.currentWeight.removeObserver(weightObserver)
        super.onDestroyView()
        viewCache.clear()
    }
}
