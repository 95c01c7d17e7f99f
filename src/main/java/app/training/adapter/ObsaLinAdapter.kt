/*
 * Drives the training-plan list. Row 0 is always a header with a search field and an objective
 * filter. Below it come either objective groups, each holding its own template list, or, when
 * filterMode is set, a flat list of filterList templates. Header interactions reach the host
 * through ObsaLinDelegate, using the listeners and state kept on ObsaLinHeaderHolder.
 */
package app.training.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.obsalin.Template
import com.zalnerix.common.entities.uimodel.obsalin.ObsaLinModel
import com.zalnerix.common.ui.ToolbarComponent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import java.util.ArrayList
import java.util.HashMap

/**
 * filterMode chooses which data backs rows after the header. filterList pairs a template with the
 * image URL shown for it, and is only read while filterMode is true.
 */
class ObsaLinAdapter(
    private val context: Context,
    private val obsaLinModel: ObsaLinModel,
    private val childFragmentManager: FragmentManager,
    @JvmField val delegate: ObsaLinDelegate,
    @JvmField var filterMode: Boolean = false,
    @JvmField var filterList: ArrayList<Pair<Template, String>> = ArrayList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ObsaLinHeaderHolder) {
            val toolbar: ToolbarComponent =
                holder.itemView.findViewById(R.id.toolbar_component)
            toolbar.findViewById<View>(R.id.iv_back)
                .setOnClickListener(ClearFilterClickListener(holder))

            val filterButton: View =
                holder.itemView.findViewById(R.id.btn_filter_training_plan)
            filterButton.findViewById<View>(R.id.cardview_item_option)
                .setOnClickListener(ObjectiveFilterClickListener(holder))
            filterButton.findViewById<TextView>(R.id.tv_name_option)
                .text = holder.itemView.context.getString(R.string.btn_txt_filter_by)
            filterButton.findViewById<ImageView>(R.id.iv_icon_option).setImageDrawable(
                ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_filter)
            )
            holder.searchField.addTextChangedListener(SearchTextWatcher(holder))

        } else if (holder is ObjectiveGroupHolder) {
            // Every row after the header is offset by one. Position 3 binds rows[2].
            val pair = obsaLinModel.rows[position - 1]
            // Groups with no templates are hidden rather than removed, so positions still line up
            // with rows.
            if (pair.second.isNotEmpty()) {
                holder.titleView.text = pair.first.objective
                holder.titleView.visibility = View.VISIBLE
                holder.templatesView.setHasFixedSize(true)
                holder.templatesView.adapter = TemplateAdapter(context, holder.delegate, pair)
                holder.templatesView.visibility = View.VISIBLE
            } else {
                holder.titleView.visibility = View.GONE
                holder.templatesView.visibility = View.GONE
            }
        } else if (holder is PlainViewHolder) {
            holder.itemView.setOnClickListener(
                ItemSelectClickListener(this, position, holder)
            )
            // Here too position 1 maps to filterList[0].
            val pair: Pair<Template, String> = filterList[position - 1]
            // A null or empty description falls back to a generic no-title string.
            if (pair.first.description.isNullOrEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.tv_self_training_template)
                    .text = context.getString(R.string.txt_no_title)
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_self_training_template)
                    .text = pair.first.description
            }

            // The second element of the pair is loaded into the row image with Glide.
            val imageUrl = pair.second
            val imageView: ImageView = holder.itemView.findViewById(R.id.iv_self_training_template)
            com.bumptech.glide.Glide.with(imageView)
                .load(imageUrl)
                .thumbnail(com.bumptech.glide.Glide.with(imageView).load(null as String?))
                .into(imageView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            val view = inflater.inflate(
                R.layout.content_self_training_header, parent, false
            )
            // The objective map is built only when a header holder is created, so later changes to
            // rows do not reach it. Objectives whose group has no templates are left out. If two
            // rows share an idObjective, the later objective name replaces the earlier one.
            val map: MutableMap<Int, String> = HashMap()
            obsaLinModel.rows.forEach {
                val key = it.first
                if (it.second.isNotEmpty()) {
                    map[key.idObjective] = key.objective
                }
            }
            ObsaLinHeaderHolder(delegate, map, childFragmentManager, view)
        } else if (viewType == 2) {
            val view = inflater.inflate(
                R.layout.item_self_training_by_objective, parent, false
            )
            ObjectiveGroupHolder(delegate, view)
        } else {
            PlainViewHolder(
                inflater.inflate(
                    R.layout.item_self_training_template, parent, false
                )
            )
        }
    }

    /**
     * Type 0 is the header, 1 a flat filtered template and 2 an objective group.
     * onCreateViewHolder inflates the plain template layout for every type except 0 and 2.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0
        else if (filterMode) 1
        else 2
    }

    /**
     * The +1 is the header. With 4 rows and filterMode off, the count is 5. With filterMode on and
     * 2 filtered templates, it is 3.
     */
    override fun getItemCount(): Int {
        var baseSize = obsaLinModel.rows.size

        if (filterMode) {
            baseSize = filterList.size
        }

        return baseSize + 1
    }
}
