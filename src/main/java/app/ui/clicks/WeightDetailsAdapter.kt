/*
 * Binds a list of weight measurement details into RecyclerView rows, one row per entry.
 * onCreateViewHolder inflates the shared health description layout. onBindViewHolder looks up that
 * row's views on every call and fills the title and icon from the entry's type. It then formats
 * the value according to the type's enum position and the regional settings. It wires a tap
 * listener only when the entry carries a description.
 */
package app.ui.clicks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.units.formatFloat
import app.units.trimTrailingZeros
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetails

/**
 * Item count and positions are read straight from this list, so any change made to it from outside
 * needs a matching notify call on the adapter.
 */
class WeightDetailsAdapter(
    private val weightDetailsList: ArrayList<WeightDataDetails>,
    private val regionalConfigurationDataSettings: RegionalConfigurationDataSettings
) :
    RecyclerView.Adapter<WeightDetailsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeightDetailsViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params are resolved.
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_health_description,
                parent,
                false
            )
        return WeightDetailsViewHolder(view)
    }

    /**
     * An empty list yields zero rows, so onBindViewHolder is never called.
     */
    override fun getItemCount() = weightDetailsList.size

    override fun onBindViewHolder(holder: WeightDetailsViewHolder, position: Int) {
        val weightDetail = weightDetailsList[position]
        with(holder) {
            itemView.findViewById<TextView>(R.id.tv_weight_details_title).text =
                itemView.context.getString(weightDetail.type.resourceText)
            itemView.findViewById<ImageView>(R.id.iv_weight_details_icon).setImageResource(
                weightDetail.type.resourceIcon
            )
            val tvValue = itemView.findViewById<TextView>(R.id.tv_weight_details_value)
            // The value format is chosen by the position of the measurement type in its enum
            when (weightDetail.type.ordinal) {
                0, 2 -> {
                    // A null value skips the conversion and leaves weight null, which later shows
                    // as "--".
                    val weight = weightDetail.value?.let {
                        // Kilograms are shown as pounds outside the metric system
                        if (!regionalConfigurationDataSettings.matches("cm")) {
                            (it.toFloat() * 2.20462).toFloat()
                        } else {
                            it.toFloat()
                        }
                    }
                    // Every branch uses the same formatFloat then trimTrailingZeros chain, and a
                    // null value falls back to "--".
                    val weightFormatted =
                        weight?.formatFloat(1)?.trimTrailingZeros() ?: "--"
                    tvValue.text = String.format(
                        "%s %s",
                        weightFormatted,
                        regionalConfigurationDataSettings.kilogramsText
                    )
                }
                // Positions 1 and 7 wrap the formatted number in the percentage string resource,
                // which takes it as its argument.
                1 -> tvValue.text =
                    itemView.context.getString(
                        R.string.txt_percentage_label_android,
                        weightDetail.value?.formatFloat(1)?.trimTrailingZeros() ?: "--"
                    )
                // Positions 3 and 6 and the else branch show the bare number with no unit.
                3 -> tvValue.text = weightDetail.value?.formatFloat(1)?.trimTrailingZeros() ?: "--"
                // Position 4 is the only branch that calls formatFloat(0) instead of
                // formatFloat(1).
                4 -> tvValue.text = weightDetail.value?.formatFloat(0)?.trimTrailingZeros() ?: "--"
                // Position 5 appends a fixed "Kcal" label, which is not taken from resources or
                // regional settings.
                5 -> tvValue.text = String.format(
                    "%s %s",
                    weightDetail.value?.formatFloat(1)?.trimTrailingZeros() ?: "--",
                    "Kcal"
                )
                6 -> tvValue.text = weightDetail.value?.formatFloat(1)?.trimTrailingZeros() ?: "--"
                7 -> tvValue.text =
                    itemView.context.getString(
                        R.string.txt_percentage_label_android,
                        weightDetail.value?.formatFloat(1)?.trimTrailingZeros() ?: "--"
                    )
                else -> tvValue.text = weightDetail.value?.formatFloat(1)?.trimTrailingZeros() ?: "--"
            }
            val ivOpenSymbol = itemView.findViewById<ImageView>(R.id.iv_weight_details_open_view)
            val description = weightDetail.description
            // Rows are recycled, so the arrow visibility and the listener must be reset here;
            // otherwise a row without a description could keep the arrow and tap handler of an
            // earlier entry.
            if (description == null) {
                // INVISIBLE rather than GONE keeps the icon's space in the row layout.
                ivOpenSymbol.visibility = View.INVISIBLE
                itemView.setOnClickListener(null)
            } else {
                val layoutDescription =
                    itemView.findViewById<FrameLayout>(R.id.layout_weight_description)
                val tvDescription = itemView.findViewById<TextView>(R.id.tv_weight_description)
                // description is a string resource id, resolved against the row's context.
                tvDescription.text = itemView.context.getString(description)
                // A new listener is created on every bind and holds this row's description layout
                // and arrow icon.
                itemView.setOnClickListener(
                    ArrowToggleListener(
                        layoutDescription,
                        ivOpenSymbol
                    )
                )
            }
        }
    }
}
