/*
 * Shows centers as a list of checkboxes and checks the one whose id equals selectedCenterId. The
 * adapter keeps its own copy of the passed centers in listCenter, so later changes to the caller's
 * list do not reach it. Row clicks go to a CenterClickListener built with this adapter and the row
 * position.
 */
package app.center.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem

class CenterSelectorAdapter(
    originalCenters: ArrayList<CentersToRegisterItem>,
    @JvmField val listener: CenterSelectListener,
    @JvmField var selectedCenterId: Int = -1,
    @JvmField var initialPosition: Int = -1
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var listCenter: ArrayList<CentersToRegisterItem> = ArrayList()

    init {
        listCenter.addAll(originalCenters)
    }

    override fun getItemCount(): Int {
        return listCenter.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val center = (holder as CenterViewHolder)
        val item = listCenter[position]
        val selectedId = selectedCenterId
        center.itemView.run {
            findViewById<CheckBox>(R.id.cb_selector).apply {
                // Clears any listener left on a recycled checkbox so that setting isChecked below
                // cannot fire it.
                setOnCheckedChangeListener(null)
                text = item.name
                // Matching by id rather than by position means the check follows the center, not
                // the row.
                isChecked = item.id == selectedId
            }
            findViewById<TextView>(R.id.tv_direction_selector).isGone = true
            setOnClickListener(CenterClickListener(this@CenterSelectorAdapter, position))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_check_selector, parent, false)
        return CenterViewHolder(view)
    }
}
