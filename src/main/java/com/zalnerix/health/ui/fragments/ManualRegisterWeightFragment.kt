/*
 * A fragment screen where the user enters a weighing by hand: a date and a weight, which are
 * required, plus optional height, body-mass index, fat percentage and muscle mass. onCreateView
 * inflates the layout. onViewCreated then labels the fields from the regional settings, fills in
 * today's date and any stored height, and passes the fragment to the listener objects it creates.
 * validateAndSave checks every field against FloatRanges, shows an error on each field that fails,
 * and calls saveBioimpedance only when all fields pass. The save result reaches weightObserver,
 * which is registered on the view lifecycle and removed in onDestroyView, where the view cache is
 * also cleared.
 */
package com.zalnerix.health.ui.fragments

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.be24fit.R
import com.zalnerix.common.ui.ToolbarComponent
import app.common.livedata.FloatRanges
import app.common.livedata.InputParser
import app.weight.ManualRegisterWeightViewModel
import app.weight.saveBioimpedance
import app.ui.weight.listeners.DatePickerClickListener
import app.ui.weight.listeners.ManualRegisterClickListener
import app.ui.weight.listeners.ManualWeightCloseListener
import app.ui.weight.listeners.ManualWeightResultObserver
import app.ui.weight.listeners.WeightTextWatcher
import app.units.formatDouble
import app.units.formatFloat
import app.units.trimTrailingZeros
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Every field lookup goes through findViewCached. updateSaveButtonState and validateAndSave are
 * public and are not called from inside this class.
 */
class ManualRegisterWeightFragment : Fragment() {

   lateinit var navController: NavController
   /**
    * Maps view ids to views that were already looked up. getOrPut runs the lookup again when the
    * stored value is null, so a lookup made before the view existed is retried later instead of
    * staying null.
    */
   private val viewCache = mutableMapOf<Int, View?>()
   /**
    * Koin supplies the view model through a delegate scoped to this fragment. The view model
    * provides the unit flag, the settings repository and the save result.
    */
   val viewModel: ManualRegisterWeightViewModel by viewModel()

   /**
    * A single observer instance is kept in this field so that onDestroyView can remove the same
    * object it registered.
    */
   val weightObserver = ManualWeightResultObserver(this)

   companion object {
      const val DEFAULT_VALUE = 0
   }
   /**
    * DatePicker months start at zero, like Calendar months, so the picked values go straight into
    * set. The date is written back using the regional date pattern, which is the same pattern
    * validateAndSave later parses.
    */
   val dateSetListener =
      DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
         val selectedDate = Calendar.getInstance().apply { set(year, month, dayOfMonth) }
         (findViewCached(R.id.et_date_information) as TextInputEditText).setText(
            SimpleDateFormat(
               viewModel.settingsRepository.getRegionalConfiguration().date,
               Locale.getDefault()
            ).format(selectedDate.time)
         )
      }

   /**
    * Fields are looked up through findViewCached, which only works once the view exists, so all
    * setup happens here rather than in onCreateView.
    */
   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      navController = view.findNavController()

      (findViewCached(R.id.toolbar_component) as ToolbarComponent).findViewById<View>(R.id.iv_close)
         .setOnClickListener(ManualWeightCloseListener(this))

      (findViewCached(R.id.et_date_layout) as TextInputLayout).hint =
         String.format("%s %s", getString(R.string.txt_register_date), "*")

      // notCentimeters chooses between the two feet/inches fields and the single metric field. The
      // unused height input is hidden, and only the metric field gets a unit hint.
      if (viewModel.notCentimeters) {
         (findViewCached(R.id.et_height_layout_internacional) as TextInputLayout).visibility =
            View.GONE
         (findViewCached(R.id.ly_imperial_height) as LinearLayout).visibility =
            View.VISIBLE
      } else {
         (findViewCached(R.id.et_height_layout_internacional) as TextInputLayout).visibility =
            View.VISIBLE
         (findViewCached(R.id.et_height_layout_internacional) as TextInputLayout).hint =
            getString(
               R.string.txt_height_unit_label,
               viewModel.settingsRepository.getRegionalConfiguration().centimetersText
            )
         (findViewCached(R.id.ly_imperial_height) as LinearLayout).visibility =
            View.GONE
      }
      (findViewCached(R.id.et_weight_layout) as TextInputLayout).hint = String.format(
         "%s %s",
         getString(
            R.string.txt_weight_unit_label,
            viewModel.settingsRepository.getRegionalConfiguration().kilogramsText
         ),
         "*"
      )
      (findViewCached(R.id.et_muscle_mass_layout) as TextInputLayout).hint =
         getString(
            R.string.txt_muscle_mass_label_percentage,
            viewModel.settingsRepository.getRegionalConfiguration().kilogramsText
         )
      (findViewCached(R.id.tv_required_fields) as TextView).text =
         String.format("%s %s", "*", getString(R.string.txt_required_fields))
      (findViewCached(R.id.et_date_information) as TextInputEditText).setText(
         SimpleDateFormat(
            viewModel.settingsRepository.getRegionalConfiguration().date,
            Locale.getDefault()
         ).apply {
            // Today's date is formatted in the time zone from the settings rather than the
            // device's zone, so the default date follows the user's configured zone.
            timeZone = viewModel.settingsRepository.getTimeZoneData().getTimeZoneByIana()
         }.format(Calendar.getInstance().time)
      )
      (findViewCached(R.id.et_date_information) as TextInputEditText).setOnClickListener(
         DatePickerClickListener(this)
      )

      (findViewCached(R.id.et_weight_information) as TextInputEditText).addTextChangedListener(
         WeightTextWatcher(this)
      )
      // Height is prefilled only when the stored value is positive. Otherwise the fields stay
      // empty, and validateAndSave treats an empty height as valid.
      if (viewModel.settingsRepository.getPersonalData().height > 0) {
         // Worked example: a stored height of 180 gives 180 × 0.0328084 × 12 ≈ 70.87, which rounds
         // to 71 inches. That becomes 71 / 12 = 5 in the feet field and 71 % 12 = 11 in the inches
         // field.
         if (viewModel.notCentimeters) {
            // Stored height converted to whole inches, then split into the feet and inches fields
            val totalInches =
               Math.round(viewModel.settingsRepository.getPersonalData().height * 0.03280839895013123 * 12)
            (findViewCached(R.id.et_height_feet_information) as TextInputEditText).setText(
               (totalInches / 12).toString()
            )
            (findViewCached(R.id.et_height_inches_information) as TextInputEditText).setText(
               (totalInches % 12).toString()
            )
         } else {
            (findViewCached(R.id.et_height_internacional_information) as TextInputEditText).setText(
               viewModel.settingsRepository.getPersonalData().height.toDouble().formatDouble(2)
                  .trimTrailingZeros()
            )
         }
      }
      (findViewCached(R.id.btn_save_weighing) as Button).setOnClickListener(
         ManualRegisterClickListener(this)
      )
      // Observing with viewLifecycleOwner ties delivery of results to the view rather than to the
      // fragment instance.
      viewModel.saveResult.observe(viewLifecycleOwner, weightObserver)
   }

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View {
      // attachToRoot is false because the fragment manager attaches the returned view to the
      // container itself.
      return inflater.inflate(R.layout.fragment_manual_register_weight, container, false)
   }

   /**
    * Returns null before onCreateView or after the view is destroyed. Callers cast the result to a
    * non-null view type, so they must run only while the view exists.
    */
   fun findViewCached(id: Int): View? {
      return viewCache.getOrPut(id) { view?.findViewById(id) }
   }

   /**
    * The button is enabled only when both required fields, date and weight, hold text. Text made
    * only of spaces still counts as filled; its value is checked later in validateAndSave.
    */
   fun updateSaveButtonState() {
      (findViewCached(R.id.btn_save_weighing) as Button).isEnabled =
         (findViewCached(R.id.et_date_information) as TextInputEditText).text.toString()
            .isNotEmpty()
            && (findViewCached(R.id.et_weight_information) as TextInputEditText).text.toString()
            .isNotEmpty()
   }

   /**
    * The observer is removed before super.onDestroyView(). The cache is cleared so that the next
    * onViewCreated finds the views of the new layout instead of reusing views from the destroyed
    * one.
    */
   override fun onDestroyView() {
      viewModel.saveResult.removeObserver(weightObserver)
      super.onDestroyView()
      viewCache.clear()
   }

   /**
    * Every check runs and sets its own error, even after an earlier check fails, so the user sees
    * all wrong fields at once.
    */
   fun validateAndSave() {
      val currentDate =
         (findViewCached(R.id.et_date_information) as TextInputEditText).text.toString()
      val dateFormat =
         SimpleDateFormat(viewModel.settingsRepository.getRegionalConfiguration().date, Locale.getDefault())
      // A date that cannot be parsed is not treated as a future date
      val isValidDate = try {
         // Both dates pass through the same pattern. Formatting now and then parsing it again
         // drops what the pattern does not hold, such as the time of day. For example, with a
         // day-month-year pattern at 15:30, now becomes today at midnight, so a date of today is
         // equal to it and accepted.
         val dateInput = dateFormat.parse(currentDate)!!.time
         val dateNow = dateFormat.parse(dateFormat.format(Calendar.getInstance().time))!!.time
         dateInput <= dateNow
      } catch (e: Exception) {
         // A parse exception, or the exception from !! when parse returns null, leaves the date
         // marked as valid.
         true
      }
      (findViewCached(R.id.et_date_layout) as TextInputLayout).error = if (isValidDate) {
         null
      } else {
         getString(R.string.txt_date_registry_error)
      }
      // The weight is read with the unit flag. In imperial mode the error bounds are converted to
      // pounds at 2.20462 per kilogram. The lower bound gets 0.01 added and two decimals, the
      // upper bound one decimal; for example, a start of 20 would give 44.1024 before formatting.
      val weightRange = FloatRanges.firstRange
      val isValidWeight = weightRange.contains(
         InputParser.readWeight(
            findViewCached(R.id.et_weight_information) as TextInputEditText,
            viewModel.notCentimeters
         )
      )
      (findViewCached(R.id.et_weight_layout) as TextInputLayout).error = if (isValidWeight) {
         null
      } else {
         getString(
            R.string.txt_incorrect_value,
            if (viewModel.notCentimeters) {
               (weightRange.start * 2.20462 + 0.01).formatDouble(
                  2
               ).trimTrailingZeros()
            } else {
               weightRange.start.formatFloat(1).trimTrailingZeros()
            },
            if (viewModel.notCentimeters) {
               (weightRange.endInclusive * 2.20462).formatDouble(
                  1
               ).trimTrailingZeros()
            } else {
               weightRange.endInclusive.formatFloat(1).trimTrailingZeros()
            }
         )
      }
      // This height range is checked in centimetres, and its bounds come from first and last.
      val rangeSizeCm = FloatRanges.SIZE_RANGE
      // In imperial mode the height counts as empty only if both feet and inches are blank.
      // Filling in either field causes the height to be validated.
      val isEmptyHeight = if (viewModel.notCentimeters) {
         (findViewCached(R.id.et_height_inches_information) as TextInputEditText).text.toString().isEmpty() &&
            (findViewCached(R.id.et_height_feet_information) as TextInputEditText).text.toString().isEmpty()
      } else {
         (findViewCached(R.id.et_height_internacional_information) as TextInputEditText).text.toString().isEmpty()
      }
      val isValidHeight = if (isEmptyHeight) {
         true
      } else if (viewModel.notCentimeters) {
         val heightCm = InputParser.readHeightCm(
            findViewCached(R.id.et_height_feet_information) as TextInputEditText,
            findViewCached(R.id.et_height_inches_information) as TextInputEditText
         )
         rangeSizeCm.contains(heightCm)
      } else {
         val heightCm = InputParser.readInt(findViewCached(R.id.et_height_internacional_information) as TextInputEditText)
         rangeSizeCm.contains(heightCm)
      }

      // On success, errors are cleared on all three height layouts, whichever mode is shown.
      if (isValidHeight) {
         (findViewCached(R.id.et_height_layout_feet) as TextInputLayout).error = null
         (findViewCached(R.id.et_height_layout_inches) as TextInputLayout).error = null
         (findViewCached(R.id.et_height_layout_internacional) as TextInputLayout).error = null
      } else {
         // The imperial error is placed only on the inches layout, and its message gives no
         // bounds.
         if (viewModel.notCentimeters) {
            (findViewCached(R.id.et_height_layout_inches) as TextInputLayout).error =
               getString(R.string.txt_are_you_sure_height)
         } else {
            (findViewCached(R.id.et_height_layout_internacional) as TextInputLayout).error =
               getString(
                  R.string.txt_incorrect_value,
                  rangeSizeCm.first.toString(),
                  rangeSizeCm.last.toString()
               )
         }
      }
      // Body-mass index is optional: an empty field passes, and any other value must lie in
      // secondRange.
      val isEmptyImc =
         (findViewCached(R.id.et_imc_information) as TextInputEditText).text.toString().isEmpty()
      val isValidImc = if (isEmptyImc) {
         true
      } else {
         FloatRanges.secondRange.contains(
            InputParser.readDecimal(
               findViewCached(R.id.et_imc_information) as TextInputEditText
            )
         )
      }
      (findViewCached(R.id.et_imc_layout) as TextInputLayout).error = if (isValidImc) {
         null
      } else {
         getString(
            R.string.txt_incorrect_value,
            FloatRanges.secondRange.start
               .formatFloat(1)
               .trimTrailingZeros(),
            FloatRanges.secondRange.endInclusive
               .formatFloat(1)
               .trimTrailingZeros()
         )
      }
      // Fat percentage is optional in the same way and is checked against thirdRange.
      val isEmptyGrease = (findViewCached(R.id.et_percentage_grease_information) as TextInputEditText)
         .text.toString().isEmpty()
      val isValidGrease = if (isEmptyGrease) {
         true
      } else {
         FloatRanges.thirdRange.contains(
            InputParser.readDecimal(
               findViewCached(
                  R.id.et_percentage_grease_information
               ) as TextInputEditText
            )
         )
      }
      (findViewCached(R.id.et_percentega_grease_layout) as TextInputLayout).error = if (isValidGrease) {
         null
      } else {
         getString(
            R.string.txt_incorrect_value,
            FloatRanges.thirdRange.start
               .formatFloat(1)
               .trimTrailingZeros(),
            FloatRanges.thirdRange.endInclusive
               .formatFloat(1)
               .trimTrailingZeros()
         )
      }
      // Muscle mass is read with the unit flag, like weight. Its error message converts
      // fourthRange to pounds with the same factor and the same 0.01 added to the lower bound.
      val isEmptyMuscle = (findViewCached(R.id.et_muscle_mass_information) as TextInputEditText)
         .text.toString().isEmpty()
      val rangeMuscleMass = FloatRanges.fourthRange
      val isValidMuscle = if (isEmptyMuscle) {
         true
      } else {
         rangeMuscleMass.contains(
            InputParser.readWeight(
               findViewCached(R.id.et_muscle_mass_information) as TextInputEditText,
               viewModel.notCentimeters
            )
         )
      }
      (findViewCached(R.id.et_muscle_mass_layout) as TextInputLayout).error = if (isValidMuscle) {
          null
      } else {
         getString(
            R.string.txt_incorrect_value,
            if (viewModel.notCentimeters) {
               (rangeMuscleMass.start * 2.20462).plus(0.01)
                  .formatDouble(2).trimTrailingZeros()
            } else {
               rangeMuscleMass.start.formatFloat(1).trimTrailingZeros()
            },
            if (viewModel.notCentimeters) {
               (rangeMuscleMass.endInclusive * 2.20462).formatDouble(
                  1
               ).trimTrailingZeros()
            } else {
               rangeMuscleMass.endInclusive.formatFloat(1).trimTrailingZeros()
            }
         )
      }
      // The save happens only when all six checks pass. The loading frame is shown before the call
      // starts.
      if (isValidDate && isValidWeight && isValidHeight && isValidImc && isValidGrease && isValidMuscle) {
         (findViewCached(R.id.frame_loading) as FrameLayout).visibility = View.VISIBLE
         // The entered date is parsed with the regional pattern and sent as yyyy-MM-dd; both
         // SimpleDateFormat objects use the default locale. In imperial mode the height is sent in
         // centimetres through readHeightCm. Optional fields go through the same InputParser reads
         // even when they are empty.
         viewModel.saveBioimpedance(
            date = SimpleDateFormat("yyyy-MM-dd").format(
               SimpleDateFormat(viewModel.settingsRepository.getRegionalConfiguration().date).parse(currentDate)
            ),
            height = if (viewModel.notCentimeters) {
               InputParser.readHeightCm(
                  findViewCached(R.id.et_height_feet_information) as TextInputEditText,
                  findViewCached(R.id.et_height_inches_information) as TextInputEditText
               )
            } else {
               InputParser.readInt(
                  findViewCached(R.id.et_height_internacional_information) as TextInputEditText
               )
            },
            weight = InputParser.readWeight(
               findViewCached(R.id.et_weight_information) as TextInputEditText,
               viewModel.notCentimeters
            ),
            imc = InputParser.readDecimal(
               findViewCached(R.id.et_imc_information) as TextInputEditText
            ),
            percentageGrease = InputParser.readDecimal(
               findViewCached(R.id.et_percentage_grease_information) as TextInputEditText
            ),
            muscleMass = InputParser.readWeight(
               findViewCached(R.id.et_muscle_mass_information) as TextInputEditText,
               viewModel.notCentimeters
            )
         )
      }
   }
}
