/*
 * Builds one series row of the list: a header label and a set of parameter fields chosen by
 * workout type. bindPosition sets the label, and bindSerie clears the contents layout before
 * adding one field per ParamType. addFields wraps each ParamType in an EditParamsModel, which adds
 * its own view to the row. The FragmentManager and isHidden given at construction are passed to
 * every field.
 */
package app.training.series

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.editparams.EditParamsModel
import app.editparams.ParamType
import app.training.listeners.SerieActionListener
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.series.EditSerie
import androidx.fragment.app.FragmentManager

/**
 * View holder for serie item [Serie].
 */
class SerieViewHolder(
    view: View,
    private val listener: FragmentManager?,
    val isHidden: Boolean
) : RecyclerView.ViewHolder(view) {

    /**
     * Used for types 5 and 7: five fields in this order. The list order sets the on-screen order
     * of the fields.
     */
    private val strengthFields = listOf(
        ParamType.REPETITIONS,
        ParamType.WEIGHT,
        ParamType.LOAD,
        ParamType.EXECUTION_TIME,
        ParamType.REST_TIME
    )

    /**
     * Used for type 6: four fields, with distance in place of weight and load.
     */
    private val cardioFields = listOf(
        ParamType.REPETITIONS,
        ParamType.DISTANCE,
        ParamType.EXECUTION_TIME,
        ParamType.REST_TIME
    )

    /**
     * Used for type 13.
     */
    private val durationFields = listOf(
        ParamType.DURATION,
        ParamType.DISTANCE
    )

    /**
     * Used for every type not matched above, so an unknown type still shows one duration field.
     */
    private val defaultFields = listOf(
        ParamType.DURATION
    )

    /**
     * Set the serie header, it contains the serie count or the workout type label.
     */
    fun bindPosition(idTypeWorkout: Int, serieCount: Int) {
        // Types 5 to 7 get a numbered label from serieCount, type 13 gets the sport label, and any
        // other type gets the activity label.
        when (idTypeWorkout) {
            5, 6, 7 -> itemView.findViewById<TextView>(R.id.tv_series_name)
                .text = itemView.context.getString(R.string.txt_serie_count, serieCount)
            13 -> itemView.findViewById<TextView>(R.id.tv_series_name)
                .text = itemView.context.getString(R.string.txt_sport)
            else -> itemView.findViewById<TextView>(R.id.tv_series_name)
                .text = itemView.context.getString(R.string.txt_activity)
        }
    }

    /**
     * Bind the serie fields [EditSerie] depend of [idTypeWorkout].
     */
    fun bindSerie(
        idTypeWorkout: Int,
        serie: EditSerie,
        editable: Boolean,
        regionalConfig: RegionalConfigurationDataSettings,
        timeZoneData: TimeZoneData,
        actionListener: SerieActionListener
    ) {

        // Recycled holders keep the fields from earlier binds. Without clearing, each rebind would
        // append another set of fields.
        itemView.findViewById<LinearLayout>(R.id.ly_contents).removeAllViews()

        when (idTypeWorkout) {
            // For example, type 6 adds four rows: repetitions, distance, execution time and rest
            // time.
            5, 7 -> addFields(strengthFields, serie, editable, regionalConfig, timeZoneData, actionListener)
            6 -> addFields(cardioFields, serie, editable, regionalConfig, timeZoneData, actionListener)
            13 -> addFields(durationFields, serie, editable, regionalConfig, timeZoneData, actionListener)
            else -> addFields(defaultFields, serie, editable, regionalConfig, timeZoneData, actionListener)
        }
    }

    private fun addFields(
        list: List<ParamType>,
        serie: EditSerie,
        editable: Boolean,
        regionalConfig: RegionalConfigurationDataSettings,
        timeZoneData: TimeZoneData,
        actionListener: SerieActionListener
    ) {
        for (fieldName in list) {
            // A new model is built for each field on every bind, all sharing the same serie,
            // editable flag, regional settings and action listener.
            val field = EditParamsModel(
                serie,
                editable,
                regionalConfig,
                timeZoneData,
                fieldName,
                actionListener,
                listener,
                isHidden
            )
            field.addItemView(itemView.context, itemView)
        }
    }
}
