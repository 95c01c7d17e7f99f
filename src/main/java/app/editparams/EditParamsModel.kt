/*
 * Holds one editable parameter of a serie and builds its row. addItemView inflates the row and
 * fills it with formatValue. It wires the edit button to EditParamsClickListener when editable, or
 * to SerieDialogClickListener otherwise. The listeners read and write editSerie through this
 * object and call notifyListener after changes. formatValue, formatWeight and formatDistance turn
 * stored values into display text, while parseNumber and convertToMeters turn typed text back,
 * with regionalConfig.isMiKilometers choosing the conversion both ways.
 */
package app.editparams

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.common.livedata.CalendarHelper
import app.common.livedata.DateUtils
import app.training.listeners.SerieActionListener
import app.units.formatDouble
import app.units.kmToMiles
import app.units.trimTrailingZeros
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.series.EditSerie
import androidx.core.content.ContextCompat
import java.text.ParseException

/**
 * editable chooses which click listener the button gets; readOnly only hides the button.
 */
class EditParamsModel(
    @JvmField val editSerie: EditSerie,
    private val editable: Boolean,
    val regionalConfig: RegionalConfigurationDataSettings,
    @JvmField val timeZoneData: TimeZoneData,
    val type: ParamType,
    @JvmField val listener: SerieActionListener? = null,
    val fragmentManager: FragmentManager? = null,
    private val readOnly: Boolean = false
) {
    fun addItemView(
        context: Context,
        view: View
    ) {
        // view must contain R.id.ly_contents, because the row is appended there; view is also the
        // root whose window token is used to hide the keyboard.
        val contentView = view.findViewById<LinearLayout>(R.id.ly_contents)
        val inflater: LayoutInflater = LayoutInflater.from(view.context)
        val itemView = inflater.inflate(R.layout.item_edit_parameters, null, false)

        val textViewTitle =
            itemView.findViewById<TextView>(R.id.textView_title_edit_parameter)
        textViewTitle.text = context.getString(type.labelRes)
        val editText = itemView.findViewById<EditText>(R.id.et_edit_parameter)
        val bottomSeparator =
            itemView.findViewById<View>(R.id.edit_parameter_bottom_separator)
        val errorView = itemView.findViewById<TextView>(R.id.tv_edit_serie_error)

        editText.setText(
            formatValue(
                type = type,
                context = context
            )
        )
        itemView.findViewById<ImageView>(R.id.imageView_edit_parameter)
            .setImageResource(type.iconRes)
        val contentLayout =
            itemView.findViewById<ConstraintLayout>(R.id.container_edit_parameter)
        val editButton =
            itemView.findViewById<ImageView>(R.id.btn_edit_parameter)

        if (editable) {
            editButton.imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.corporate_color
                    )
                )
            editButton.setOnClickListener(
                EditParamsClickListener(
                    editText = editText,
                    params = this,
                    bottomSeparator = bottomSeparator,
                    context = context,
                    errorView = errorView,
                    editButton = editButton,
                    contentLayout = contentLayout,
                    focusView = itemView,
                    rootView = view
                )
            )
        } else {
            editButton.imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.gray_edit_parameters_active
                    )
                )
            editButton.setOnClickListener(
                SerieDialogClickListener(
                    this
                )
            )
        }
        // Applied after the listener is set, so readOnly hides the button even on an editable row.
        editButton.visibility = if (readOnly) View.INVISIBLE else View.VISIBLE
        contentView.addView(itemView)
    }

    /**
     * Converts only when isMiKilometers is false, where 5 becomes 5 / 0.621371 * 1000, about
     * 8046.7; otherwise the value is returned unchanged.
     */
    fun convertToMeters(distance: Double): Double {
        return if (!regionalConfig.isMiKilometers) {
            (distance / 0.621371) * 1000
        } else {
            distance
        }
    }

    /**
     * The type parameter, not the property, picks the branch, so callers can format a type other
     * than this row's.
     */
    fun formatValue(
        type: ParamType,
        context: Context
    ): String {
        return when (type) {
            ParamType.REPETITIONS -> {
                // Empty repetitions are shown as 0.
                if (editSerie.numberRepetition.isEmpty()) {
                    "0"
                } else {
                    editSerie.numberRepetition
                }
            }
            ParamType.REST_TIME -> {
                CalendarHelper.formatDuration(editSerie.rest)
            }
            ParamType.LOAD -> {
                context.getString(
                    R.string.txt_percentage_label_android,
                    formatDouble(
                        editSerie.load,
                        2
                    ).trimTrailingZeros()
                )
            }
            ParamType.WEIGHT -> {
                formatWeight()
            }
            ParamType.EXECUTION_TIME -> {
                CalendarHelper.formatDuration(editSerie.duration)
            }
            ParamType.DISTANCE -> {
                formatDistance()
            }

            ParamType.DURATION -> {
                 CalendarHelper.formatDuration(editSerie.duration)
            }

            // A date that cannot be parsed is shown as empty text instead of throwing; the pattern
            // comes from regionalConfig.date.
            ParamType.DATE -> {
                try {
                    DateUtils.formatParsed(
                        editSerie.datePerformed,
                        regionalConfig.date,
                        timeZoneData.getTimeZoneByIana()
                    )
                } catch (e: ParseException) {
                    ""
                }
            }

            ParamType.HOUR -> {
                try {
                    // Hours always use the fixed HH:mm pattern, whatever the regional date
                    // setting.
                    DateUtils.formatParsed(
                        editSerie.datePerformed,
                        "HH:mm",
                        timeZoneData.getTimeZoneByIana()
                    )
                } catch (e: ParseException) {
                    ""
                }
            }
        }
    }

    /**
     * When isMiKilometers is false, the stored integer is passed through kmToMiles and shown with
     * two decimals; otherwise it is printed as is. Both branches use metersText as the unit label.
     */
    fun formatDistance(): String {
        return if (!regionalConfig.isMiKilometers) {
            String.format(
                "%s ${regionalConfig.metersText}",
                formatDouble(
                    editSerie.distance.toDouble().kmToMiles(),
                    2
                )
            )
        } else {
            String.format(
                "%s ${regionalConfig.metersText}",
                editSerie.distance
            )
        }
    }

    /**
     * Weight is stored unscaled. When isMiKilometers is false it is shown multiplied by 2.20462,
     * so a stored 10 is formatted from 22.0462, and kilogramsText is appended in both cases.
     */
    fun formatWeight(): String {
        return String.format(
            "%s %s",
            (
                if (!regionalConfig.isMiKilometers) {
                    formatDouble(editSerie.weight * 2.20462, 2).trimTrailingZeros()
                } else {
                    formatDouble(
                        editSerie.weight,
                        2
                    ).trimTrailingZeros()
                }
            ),
            regionalConfig.kilogramsText
        )
    }

    /**
     * Every edit path reports through the listener's onSerieRemoved, passing the whole editSerie;
     * a null listener makes this do nothing.
     */
    fun notifyListener() {
        listener?.onSerieRemoved(editSerie)
    }

    /**
     * Commas become dots, and every character other than digits and dots is dropped. "12,5 kg"
     * gives 12.5 and "-5" gives 5.0, while empty text or "1.2.3" fail to parse and give 0.0.
     */
    fun parseNumber(value: String): Double {
        return try {
            val stringBuilder = StringBuilder()
            value.replace(",", ".").forEach {
                if (it.isDigit() || it == '.') {
                    stringBuilder.append(it)
                }
            }
            stringBuilder.toString().toDouble()
        } catch (e: NumberFormatException) {
            0.0
        }
    }
}
