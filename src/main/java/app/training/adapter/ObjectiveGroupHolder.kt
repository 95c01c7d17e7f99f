/*
 * Holds one objective group row's title and nested template list, and keeps the delegate that
 * ObsaLinAdapter passes into that row's TemplateAdapter.
 */
package app.training.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R

class ObjectiveGroupHolder(
    val delegate: ObsaLinDelegate,
    view: View
) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.tv_objective_title)
    val templatesView: RecyclerView = view.findViewById(R.id.rv_templates_by_objective)
}
