package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.onboarding.OnBoardingTask
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanActionType
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanActionType.ACTION_ASSIGNED
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanActionType.ACTION_PENDING
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanActionType.ACTION_PERFORMED
import kotlinx.android.synthetic.main.item_state_list.view.*
import java.text.SimpleDateFormat

/**
 * Adapter for onboarding tasks; formatString is the output date pattern used for every subtitle,
 * and the input dates must match yyyy-MM-dd'T'HH:mm:ss.
 */
class BraveVanAdapter(
    @JvmField val tasks: Array<OnBoardingTask>,
    @JvmField val navController: NavController,
    val formatString: String
) :
    RecyclerView.Adapter<StatusViewHolder>() {

    /**
     * onCreateViewHolder()
     *
     * Método que "infla" (transforma en objeto tipo View) el layout del item y lo
     * utiliza para crear el ViewHolder que lo aloja
     *
     * @param: Nuestro ViewGroup
     * @param: Un entero con el tipo de vista
     * @return: El ViewHolder creado
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_state_list, parent, false)
        return StatusViewHolder(view)
    }


    /**
     * getItemCount()
     *
     * @return: El tamaño del listado
     */
    override fun getItemCount(): Int {
        return tasks.size
    }

    /**
     * onBindViewHolder()
     *
     * Método que, recibiendo el objeto 'ViewHolder' y la posición del elemento,
     * utiliza la información de nuestro dataset (en este caso el array 'tasks') y
     * rellena los campos pensados para ello en el ViewHolder
     *
     * @param: Viewholder en el que se ubica el item
     * @param: Posición que ocupa el item en la lista
     */
    override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
        val currentItem = tasks[position]
        // Index of the last row; it is 0 when there is a single task, which keeps both connector
        // lines visible.
        val listControl = tasks.size - 1
        //Nombre del item
        holder.itemView.tv_item_list_title.text = currentItem.name
        //Estado del item
        val currentItemState = when (currentItem.state) {
            ACTION_PENDING.id -> ACTION_PENDING

            ACTION_PERFORMED.id -> ACTION_PERFORMED

            ACTION_ASSIGNED.id -> ACTION_ASSIGNED

            else -> ACTION_PENDING
        }
        //Icono relacionado al estado
        holder.itemView.iv_status_icon_list.setImageResource(currentItemState.resourceImage)
        //Color del icono relacionado al estado
        currentItemState.resourceColor?.let {
            // mutate() gives this row its own drawable state, so tinting one row's icon does not
            // recolour other views sharing the same resource.
            DrawableCompat.setTint(
                holder.itemView.iv_status_icon_list.drawable.mutate(),
                ContextCompat.getColor(holder.itemView.context, it)
            )
        }
        //Fecha de creación o validación del evento
        holder.itemView.tv_item_list_subtitle.text = when (currentItem.state) {
            // Unknown states were mapped to pending above, but here they fall to the
            // validated-date branch.
            ACTION_PENDING.id -> currentItem.dateRecommended?.let {
                holder.itemView.context.getString(
                    currentItemState.resourceString,
                    SimpleDateFormat(formatString).format(
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(it)!!
                    )
                )
            }

            ACTION_ASSIGNED.id -> currentItem.dateTimeScheduled?.let {
                val format = SimpleDateFormat(formatString)
                val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(it)
                holder.itemView.context.getString(
                    currentItemState.resourceString,
                    format.format(date!!)
                )
            }

            else -> currentItem.dateValidated?.let {
                holder.itemView.context.getString(
                    currentItemState.resourceString,
                    SimpleDateFormat(formatString).format(
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(it)!!
                    )
                )
            }
        }
        // Set on every bind because recycled views may carry a previous visibility.
        holder.itemView.tv_item_list_subtitle.visibility = View.VISIBLE

        //Eliminar lineas que se salen de la card (Último / primer elemento del listado)
        if (position == 0) {
            if (listControl != 0) {
                holder.itemView.view_line_list_gone_bottom.visibility = View.INVISIBLE
            }
        } else {
            if (position == listControl) {
                holder.itemView.view_line_list_gone_top.visibility = View.INVISIBLE

            } else {
                holder.itemView.view_line_list_gone_top.visibility = View.INVISIBLE
                holder.itemView.view_line_list_gone_bottom.visibility = View.INVISIBLE
            }
        }
        // Same state mapping as above; performed tasks get no click listener.
        val currentItemStatus = tasks[position].state
        when (currentItemStatus) {
            ACTION_PENDING.id -> BraveVanActionType.ACTION_PENDING
            ACTION_PERFORMED.id -> BraveVanActionType.ACTION_PERFORMED
            ACTION_ASSIGNED.id -> BraveVanActionType.ACTION_ASSIGNED
            else -> BraveVanActionType.ACTION_PENDING
        }.also {
            // A recycled holder that had a listener has it cleared when rebound to a performed task.
            if (it != BraveVanActionType.ACTION_PERFORMED) {
                holder.itemView.setOnClickListener(
                    BookingItemClickListener(this, position)
                )
            } else {
                holder.itemView.setOnClickListener(null)
            }
        }
    }
}
