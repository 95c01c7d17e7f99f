/*
 * Lists 20 percent choices from 5 to 100 in steps of 5 and highlights the one equal to
 * selectedPercent. A row click reaches onPercentClick, which moves the highlight.
 */
package app.calendar.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R

class PercentAdapter(
    @JvmField var selectedPercent: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    PercentViewHolder.PercentClickListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.simple_item_selector, parent, false)
        return PercentViewHolder(view, this)
    }

    override fun getItemCount(): Int {
        return 20
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position 0 shows 5 and position 19 shows 100, so a selectedPercent that is not one of
        // these values highlights no row.
        val percent = (position + 1) * 5
        (holder as PercentViewHolder).apply {
            itemView.findViewById<TextView>(R.id.simple_textview_item).text =
                itemView.context.getString(R.string.txt_percentage_label_android, percent.toString())
            itemView.setOnClickListener(PositionClickListener(this, percent))
            if(percent == selectedPercent) {
                itemView.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.corner_all_rounded_background_gray
                )
            } else {
                // Recycled holders may still carry the gray highlight, so unselected rows are
                // reset to white.
                itemView.setBackgroundColor(
                    ContextCompat.getColor(itemView.context, R.color.white)
                )
            }
        }
    }

    override fun onPercentClick(percent: Int) {
        selectedPercent = percent
        // Rebinding every row clears the old highlight and draws the new one.
        notifyDataSetChanged()
    }
}
