/*
 * Drives the edit button of one parameter row, switching it between viewing, typing and saving.
 * When the text field is disabled, a click either opens a picker dialog whose listener writes the
 * chosen value back, or enables the field for typing. When the field is enabled, a click validates
 * the typed text. Text over a limit shows an error and installs an ErrorClearWatcher; otherwise
 * the parsed value goes into params.editSerie, the field is reformatted and params is notified.
 * The enabled state of editText is therefore the only mode flag carried between clicks.
 */
package app.editparams

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.calendar.model.PercentLoadDialog
import app.common.livedata.DateUtils
import app.dialog.listeners.TimeDurationPickerDialog
import app.dialog.listeners.TimePickerConfigData
import kotlin.math.roundToInt
import app.units.formatDouble
import app.units.trimTrailingZeros
import app.units.kmToMiles
import com.proyecto.be24fit.R
import java.util.Calendar

class EditParamsClickListener(
    private val editText: EditText,
    private val params: EditParamsModel,
    private val bottomSeparator: View,
    private val context: Context,
    private val errorView: TextView,
    private val editButton: ImageView,
    private val contentLayout: ConstraintLayout,
    private val focusView: View,
    private val rootView: View
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // True means the row is in typing mode and this click is a save.
        if (editText.isEnabled) {
            // inputValue is true when the typed text breaks a limit. Only REPETITIONS, WEIGHT and
            // DISTANCE are checked; every other type always passes.
            val inputValue = when (params.type) {
                // Repetitions are limited by text length, not by value, so 51 characters fail even
                // if all are digits.
                ParamType.REPETITIONS -> editText.text.toString().length > 50
                ParamType.REST_TIME -> false
                ParamType.LOAD -> false
                // The parsed number is turned back into Double text and split at the dot. More
                // than 7 integer digits, or more than 9 digits in total, fail: 1234567.25 has 7
                // and 2 digits and passes, while 1234567.125 has 7 and 3, 10 in total, and fails.
                ParamType.WEIGHT -> params.parseNumber(editText.text.toString()).toString().let { num ->
                    val values = num.split(".")
                    try {
                        values[0].length > 7 || (values[0].length + values[1].length > 9)
                    } catch (e: IndexOutOfBoundsException) {
                        values[0].length > 7
                    }
                }
                ParamType.EXECUTION_TIME -> false
                // The entry is converted with convertToMeters and rounded before it is compared
                // with 32000. With isMiKilometers true, 32001 fails; with it false, 20 becomes
                // about 32187 and also fails.
                ParamType.DISTANCE -> params.convertToMeters(params.parseNumber(editText.text.toString())).roundToInt() > 32000
                ParamType.DURATION -> false
                ParamType.DATE -> false
                ParamType.HOUR -> false
            }

            if (inputValue) {
                bottomSeparator.setBackgroundColor(ContextCompat.getColor(context, R.color.text_red))
                bottomSeparator.visibility = View.VISIBLE
                // Only the three checked types get a message; the others map to empty text because
                // their check above is always false.
                val errorBasedOnType = when (params.type) {
                    ParamType.REPETITIONS -> context.getString(R.string.txt_limit_repetitions, "50")
                    ParamType.REST_TIME -> ""
                    ParamType.LOAD -> ""
                    ParamType.WEIGHT -> context.getString(R.string.txt_limit_load_weight)
                    ParamType.EXECUTION_TIME -> ""
                    ParamType.DISTANCE -> context.getString(
                        R.string.txt_limit_distance,
                        if (params.regionalConfig.isMiKilometers) "32000" else formatDouble(32000.0.kmToMiles(), 2)
                    )
                    ParamType.DURATION -> ""
                    ParamType.DATE -> ""
                    ParamType.HOUR -> ""
                }
                errorView.text = errorBasedOnType
                errorView.visibility = View.VISIBLE
                // Hiding the button stops another save of the same invalid text until the field
                // changes; the watcher below shows it again.
                editButton.visibility = View.INVISIBLE

                val watcher = ErrorClearWatcher(
                    errorView,
                    bottomSeparator,
                    context,
                    editButton,
                    editText
                )
                // The watcher removes itself after the first text change, and each failed save
                // adds a new one.
                editText.addTextChangedListener(watcher)
            } else {
                // Valid input: the row goes back to its inactive look before the value is stored.
                contentLayout.setBackgroundResource(R.drawable.corner_all_rounded_background_gray_edit_parameters)
                editButton.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_edit)
                )
                bottomSeparator.visibility = View.GONE
                errorView.visibility = View.GONE
                // DATE and HOUR keep their field state and skip the write-back, because their
                // values are set by the picker listeners.
                if (params.type != ParamType.DATE && params.type != ParamType.HOUR) {
                    editText.isEnabled = false

                    // Me quito el focus al editText para que deje de editar
                    focusView.clearFocus()

                    // Oculta el teclado al cerrar el edittext
                    val imm =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(rootView.windowToken, 0)

                    // Text that still equals the formatted current value is left alone, so an
                    // unchanged save does not re-parse display text such as a unit or percent
                    // label.
                    if (editText.text.toString() != params.formatValue(params.type, context)) {
                        when (params.type) {
                            ParamType.REPETITIONS -> {
                                // Repetitions are stored as the raw text, with no parsing.
                                params.editSerie.numberRepetition = editText.text.toString()
                                editText.setText(params.editSerie.numberRepetition)
                            }
                            // Durations, dates and hours are written by their dialog listeners
                            // rather than by typing, so these cases do nothing.
                            ParamType.REST_TIME -> {
                            }
                            ParamType.LOAD -> {
                                // parseNumber keeps only digits and dots, so typed text "75%"
                                // stores 75.0.
                                params.editSerie.load = params.parseNumber(editText.text.toString())
                                editText.setText(
                                    editText.context.getString(R.string.txt_percentage_label_android,
                                        formatDouble(params.editSerie.load, 2)
                                            .trimTrailingZeros())
                                )
                            }
                            ParamType.WEIGHT -> {
                                // When isMiKilometers is false, the entry is divided by 2.20462,
                                // the same factor formatWeight multiplies by. Typing 22.0462
                                // therefore stores 10.0.
                                params.editSerie.weight = if (params.regionalConfig.isMiKilometers) (params.parseNumber(editText.text.toString())) else (params.parseNumber(editText.text.toString()) / 2.20462)
                                editText.setText(params.formatWeight())
                            }
                            ParamType.EXECUTION_TIME -> {
                            }
                            ParamType.DISTANCE -> {
                                // Distance is stored as the rounded result of convertToMeters: 5
                                // typed with isMiKilometers false stores 8047.
                                params.editSerie.distance = params.convertToMeters(params.parseNumber(editText.text.toString())).roundToInt()
                                editText.setText(params.formatDistance())
                            }
                            ParamType.DURATION -> {
                            }
                            ParamType.HOUR -> {
                            }
                            ParamType.DATE -> {
                            }
                        }
                    }
                }
                // Runs on every valid save, including unchanged text and DATE or HOUR rows.
                params.notifyListener()
            }
        } else {
            // Field disabled: picker types open a dialog, and the remaining types (REPETITIONS,
            // WEIGHT, DISTANCE) fall to the else branch and enter typing mode.
            when (params.type) {
                ParamType.EXECUTION_TIME,
                ParamType.REST_TIME,
                ParamType.DURATION -> {
                    val fragmentManager = params.fragmentManager
                    // Without a fragmentManager on params, a click does nothing for these types.
                    fragmentManager?.let { fm ->
                        val title = when (params.type) {
                            ParamType.EXECUTION_TIME -> context.getString(R.string.txt_execution_time_title)
                            ParamType.REST_TIME -> context.getString(R.string.txt_rest_time_title)
                            ParamType.DURATION -> context.getString(R.string.txt_duration_title)
                            else -> ""
                        }
                        // EXECUTION_TIME and DURATION both start from editSerie.duration; only
                        // REST_TIME starts from rest.
                        val defaultValue = if (params.type == ParamType.REST_TIME) {
                            params.editSerie.rest
                        } else {
                            params.editSerie.duration
                        }
                        val listener =
                            DurationDialogListener(
                                params,
                                context,
                                editText
                            )

                        // The picker is capped at 8 h 59 min 59 s. timeDefault gets the same
                        // seconds field that DurationDialogListener writes back.
                        val config = TimePickerConfigData(
                            title = title,
                            maxSecondValue = 59,
                            maxMinuteValue = 59,
                            maxHourValue = 8,
                            timeDefault = defaultValue,
                            listener = listener
                        )
                        val durationDialog = TimeDurationPickerDialog()
                        durationDialog.config = config
                        durationDialog.show(fm, "DURATION_TAG")
                    }
                }

                ParamType.LOAD -> {
                    val fragmentManager = params.fragmentManager
                    fragmentManager?.let { fm ->
                        val maximumPercent = params.editSerie.load.toInt()
                        val listener =
                            LoadDialogListener(
                                params,
                                context,
                                editText
                            )
                        val percentLoadDialog = PercentLoadDialog()
                        percentLoadDialog.listener = listener
                        percentLoadDialog.percent = maximumPercent
                        percentLoadDialog.show(fm, "LOAD_DIALOG_TAG")
                    }
                }

                ParamType.DATE -> {
                    // If datePerformed is empty, the picker opens on the current date.
                    val currentDate = Calendar.getInstance()
                    if (params.editSerie.datePerformed.isNotEmpty()) {
                        // datePerformed is formatted in the zone from getTimeZoneByIana and that
                        // text is parsed back without a zone, so the Calendar fields hold the
                        // values shown for that zone.
                        currentDate.time = with(DateUtils) {
                            val dataParsedWithIanaTimezone = formatDate(
                                parseDate(params.editSerie.datePerformed),
                                "yyyy-MM-dd'T'HH:mm:ss",
                                params.timeZoneData.getTimeZoneByIana()
                            )
                            parseDate(dataParsedWithIanaTimezone, "yyyy-MM-dd'T'HH:mm:ss")
                        }
                    }
                    val dateSetListener = SerieDateSetListener(params, context, editText)

                    // Calendar.MONTH is zero-based, which is the month form DatePickerDialog
                    // takes.
                    DatePickerDialog(
                        context,
                        R.style.StyleDatePicker,
                        dateSetListener,
                        currentDate.get(Calendar.YEAR),
                        currentDate.get(Calendar.MONTH),
                        currentDate.get(Calendar.DAY_OF_MONTH)
                    ).show()
                }
                ParamType.HOUR -> {
                    // Same zone handling as DATE; the current time is used when datePerformed is
                    // empty.
                    val currentDate = Calendar.getInstance()
                    if (params.editSerie.datePerformed.isNotEmpty()) {
                        currentDate.time = with(DateUtils) {
                            val dataParsedWithIanaTimezone = formatDate(
                                parseDate(params.editSerie.datePerformed),
                                "yyyy-MM-dd'T'HH:mm:ss",
                                params.timeZoneData.getTimeZoneByIana()
                            )
                            parseDate(dataParsedWithIanaTimezone, "yyyy-MM-dd'T'HH:mm:ss")
                        }
                    }
                    val timeSetListener =
                        SerieTimeSetListener(
                            params,
                            context,
                            editText
                        )
                    val hour = currentDate.get(Calendar.HOUR_OF_DAY)
                    val minute = currentDate.get(Calendar.MINUTE)

                    // The final true selects the 24-hour view, which matches the HH:mm text that
                    // formatValue shows.
                    TimePickerDialog(
                        context,
                        R.style.StyleDatePicker,
                        timeSetListener,
                        hour,
                        minute,
                        true
                    ).show()
                }

                else -> {
                    // Enter typing mode: active background, save icon and accent separator,
                    // followed by focus and the keyboard.
                    contentLayout.setBackgroundResource(R.drawable.corner_all_rounded_background_gray_edit_parameters_active)
                    editButton.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.ic_save)
                    )
                    bottomSeparator.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.corporate_color
                        )
                    )
                    bottomSeparator.visibility = View.VISIBLE
                    editText.isEnabled = true
                    editText.requestFocus()
                    // Selecting all lets the first keystroke replace the shown value, units
                    // included.
                    editText.selectAll()
                    val imm =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }
}
