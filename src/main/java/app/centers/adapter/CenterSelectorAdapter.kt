/*
 * Binds center rows, each a checkbox with the center's name plus its address, to a RecyclerView
 * and checks the row whose id equals selectedId. setCenters replaces the list contents in place
 * and then either keeps the selection, recomputing selectedPosition, or clears both fields and
 * tells the listener with null. Row clicks are handed to CenterClickListener with this adapter and
 * the row position.
 */
package app.centers.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.CentersData
import kotlinx.android.synthetic.main.item_check_selector.view.*

class CenterSelectorAdapter(
    val items: ArrayList<CentersData>,
    val listener: CenterSelectListener,
    var selectedId: Int = -1,
    var selectedPosition: Int = -1
) : RecyclerView.Adapter<CenterViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CenterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_check_selector, parent, false)
        return CenterViewHolder(view)
    }

    override fun onBindViewHolder(holder: CenterViewHolder, position: Int) {
        val item = items[position]
        val itemSelected = selectedId
        holder.itemView.apply {
            cb_selector.apply {
                // Detaching the old listener before setting isChecked keeps a recycled row from
                // firing a stale callback while it is rebound.
                setOnCheckedChangeListener(null)
                text = item.name
                isChecked = item.id == itemSelected
            }
            tv_direction_selector.text = item.address
        }
        holder.itemView.setOnClickListener(CenterClickListener(this, position))
    }

    fun setCenters(listCenter: ArrayList<CentersData>) {
        items.clear()
        items.addAll(listCenter)
        // With nothing selected, selectedId is -1, which matches no center unless one has that id,
        // so the listener also gets null here on every reload.
        if (listCenter.find { it.id == selectedId } == null) {
            selectedPosition = -1
            selectedId = -1
            listener.onCenterSelected(null)
        }else{
            listCenter.filter { it.id == selectedId }.let {
                if (it.isNotEmpty()) {
                    selectedPosition = listCenter.indexOf(it[0])
                }
            }
        }
        notifyDataSetChanged()
    }

}
