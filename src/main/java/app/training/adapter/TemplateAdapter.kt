/*
 * Shows one row per template in the pair's list. Every row shows the objective's single photo and
 * the template's own description. Glide loads the image, and each row gets a click listener that
 * knows its position.
 */
package app.training.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.obsalin.Objective
import com.zalnerix.common.entities.api.obsalin.Template

class TemplateAdapter(
    private val context: Context,
    @JvmField val delegate: ObsaLinDelegate,
    @JvmField val templates: Pair<Objective, List<Template>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the templates list is counted, and the objective in first adds no row.
     */
    override fun getItemCount(): Int {
        return templates.second.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TemplateViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_self_training_template_by_objective,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TemplateViewHolder).run {
            // The image comes from the objective and not from the template, so every row shows the
            // same photo.
            val image = templates.first.urlPhoto
            // The thumbnail request loads this null value, so there is no separate low-resolution
            // preview.
            val placeholder = null as String?
            itemView.findViewById<ImageView>(R.id.iv_self_training_template).run {
                Glide.with(this)
                    .load(image)
                    .thumbnail(Glide.with(this).load(placeholder))
                    .into(this)
            }
            val description = templates.second[position].description
            // Both null and empty descriptions fall back to the no-title string, so the row is
            // never blank.
            if (description.isNullOrEmpty()) {
                val defaultDescription = context.getString(R.string.txt_no_title)
                itemView.findViewById<TextView>(R.id.tv_self_training_template).text =
                    defaultDescription
            } else {
                itemView.findViewById<TextView>(R.id.tv_self_training_template).text =
                    templates.second[position].description
            }
            // The listener captures the bind-time position and this adapter. It is set again on
            // each bind because holders are recycled.
            itemView.setOnClickListener(RowSelectClickListener(this@TemplateAdapter, position))
        }
    }
}
