package app.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.booking.callback.BookingCallback
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import kotlinx.android.synthetic.main.item_booking_detail.view.*
import kotlinx.android.synthetic.main.item_booking_detail_button.view.*
import kotlinx.android.synthetic.main.item_booking_detail_button.view.ly_booking_detail_place_selector
import kotlinx.android.synthetic.main.item_booking_detail_data.view.*
import java.util.ArrayList

/**
 * Adapter for booking detail cards; every row shares the same bookingAction, and listener receives
 * the row's BookingData on button click.
 */
class BookingDetailAdapter(
    val bookingData: ArrayList<BookingData>,
    val bookingAction: BookingAction,
    val listener: BookingCallback
) : RecyclerView.Adapter<BookingDetailViewHolder>() {

    /**
     * onCreateViewHolder()
     *
     * Método que "infla" (transforma en objeto tipo View) el layout del item y lo
     * utiliza para crear el ViewHolder que lo aloja
     *
     * @param parent Nuestro ViewGroup
     * @param viewType Un entero con el tipo de vista
     * @return : El ViewHolder creado
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingDetailViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_booking_detail, parent, false)
        return BookingDetailViewHolder(view)
    }

    override fun getItemCount(): Int {
        return bookingData.size
    }

    /**
     *
     * @param holder Viewholder en el que se ubica el item
     * @param position Posición que ocupa el item en la lista
     */
    override fun onBindViewHolder(holder: BookingDetailViewHolder, position: Int) {
        val currentData = bookingData[position]
        val bookingActionType = bookingAction.type
        //Codigo de color para la etiqueta
        var color: String? = bookingAction.color
        //Textos principales
        holder.itemView.tv_booking_detail_name.text = currentData.staff
        holder.itemView.tv_booking_detail_hour.text = currentData.hour

        //El color de estado del dato tiene prioridad sobre el de la acción
        if (!currentData.colorStatus.isNullOrEmpty()) {
            color = currentData.colorStatus
        }
        //Color para la etiqueta
        val hexColor = try {
            if (color == null) null
            else if (color.startsWith("#") && color.substringAfter("#").length == 6) Color.parseColor(
                color
            )
            else if (!color.startsWith("#") && color.length == 6) Color.parseColor("#$color")
            else Color.parseColor("#FFFFFF")
        } catch (ex: Exception) {
            Color.parseColor("#FFFFFF")
        } ?: Color.parseColor("#FFFFFF")
        holder.itemView.ly_booking_detail_color.setBackgroundColor(hexColor)

        //Texto cancelar cita
        var txtIndex = R.string.txt_book_appointment
        // A booked appointment shows a green check and the reserved text; otherwise the book text.
        if (bookingActionType == BookingActionType.CANCEL_APPOINTMENT) {
            holder.itemView.iv_booking_detail_status.apply {
                setImageResource(R.drawable.ic_check_circle)
                // The tint is applied without mutate(), so it acts on the drawable as loaded.
                DrawableCompat.setTint(
                    drawable,
                    ContextCompat.getColor(holder.itemView.context, R.color.status_green)
                )
            }
            txtIndex = R.string.txt_reserved
            holder.itemView.tv_booking_detail_action.text =
                holder.itemView.context
                    .getString(txtIndex)
        } else {
            val txtIndex = R.string.txt_book_appointment
            holder.itemView.tv_booking_detail_action.text =
                holder.itemView.context
                    .getString(txtIndex)
        }
        //Se interactúa con el contenido interno del item para modificarlo
        val bookingDetailContent = holder.itemView.ly_booking_detail_content
        //Separador
        val separatorLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            holder.itemView.context
                .resources.getDimension(R.dimen.distance_item_booking_separator).toInt()
        )

        // Each info entry adds a separator followed by a data row. Rows from earlier binds are
        // removed first, so a recycled holder only shows the current booking.
        bookingDetailContent.removeAllViews()
        for (data in currentData.info) {
            // Inflated with no parent so the separator's own layout params are used when added.
            val separator = holder.inflater.inflate(R.layout.item_separator, null, false)
            bookingDetailContent.addView(separator, separatorLayoutParams)
            val itemBookingDetail =
                holder.inflater.inflate(R.layout.item_booking_detail_data, null, false)
            itemBookingDetail.tv_booking_detail_data_title.text =
                itemBookingDetail.context.getString(data.type.resourceString)
            itemBookingDetail.tv_booking_detail_data_info.text = data.info
            itemBookingDetail.iv_booking_detail_data_icon.setImageResource(data.type.resourceImage)
            bookingDetailContent.addView(itemBookingDetail)
        }
        val itemBookingDetail =
            holder.inflater.inflate(R.layout.item_booking_detail_button, null, false)
        itemBookingDetail.ly_booking_detail_place_selector.visibility = View.GONE
        itemBookingDetail.btn_booking_detail_action.apply {
            // Any type other than BOOK_APPOINTMENT gets the cancel label and the cancel colour.
            text = if (bookingActionType == BookingActionType.BOOK_APPOINTMENT)
                holder.itemView.context.getString(R.string.txt_book_appointment)
            else
                holder.itemView.context.getString(R.string.txt_cancel_appointment)
            backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        if (bookingActionType == BookingActionType.BOOK_APPOINTMENT) R.color.corporate_color
                        else R.color.background_booking_button_cancel
                    )
                )
            visibility = View.VISIBLE
            setOnClickListener(BookingDataClickListener(listener, currentData))
        }
        // A final separator and the action button always close the content, even when info is
        // empty.
        bookingDetailContent.addView(
            holder.inflater.inflate(R.layout.item_separator, null, false),
            separatorLayoutParams
        )
        bookingDetailContent.addView(itemBookingDetail)

        //Con la cita ya reservada el contenido se muestra desplegado
        if (bookingActionType == BookingActionType.CANCEL_APPOINTMENT) {
            bookingDetailContent.visibility = View.VISIBLE
        }
        //Click
        holder.itemView.setOnClickListener(ToggleDetailClickListener(holder))
    }
}
