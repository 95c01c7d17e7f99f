/*
 * Binds each string to a radio row, handing clicks to RadioOptionClickListener with that row's
 * index. The holder carries the item count captured at creation, so the bind step can spot the
 * last row and hide its separator.
 */
package app.dialog.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R

class SingleSelectorAdapter(private val elementList:  ArrayList<String>, private val listener: SingleSelectorDialog.SingleSelectorListener?) : RecyclerView.Adapter<SelectorViewHolder>(){

    override fun getItemCount(): Int {
        return elementList.count()
    }

    override fun onBindViewHolder(holder: SelectorViewHolder, position: Int) {
        val opc = elementList[position]
        holder.itemView.findViewById<RadioButton>(R.id.rb_single_selector).text = opc
        // Passes the row position captured at bind time, so the listener reports that index.
        holder.itemView.findViewById<View>(R.id.single_selector_clicker).setOnClickListener(RadioOptionClickListener( holder.itemView.findViewById<RadioButton>(R.id.rb_single_selector),listener, position))

        // The last item has no separator
        if(position == holder.position-1){
            holder.itemView.findViewById<View>(R.id.ly_separator).visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectorViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Reads itemCount when the holder is made; a list that changes size later leaves older
        // holders with the old count.
        return SelectorViewHolder(inflater.inflate(R.layout.single_selector_item, parent, false), itemCount)
    }
}
