package app.booking.detail

import android.content.res.ColorStateList
import android.widget.Button
import androidx.core.content.ContextCompat
import app.booking.listener.BookingDetailListener
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.booking.Schedule

/**
 * Implementación de [PlaceGridAdapter.PlaceClickListener] que configura
 * el botón de acción principal del evento.
 *
 * @param button Botón principal.
 * @param schedule Evento correspondiente.
 * @param params Listener de interacción.
 * @param position Posición del item.
 */
class BookingButtonBinder(
    private val button: Button,
    private val schedule: Schedule,
    private val params: BookingDetailListener,
    private val position: Int,
) : PlaceGridAdapter.PlaceClickListener {

    /**
     * Configura el botón; el clic se vincula al evento y a la plaza indicada.
     */
    override fun onPlaceClick(index: Int) {
        // The listener carries both the row position and the seat index, so one click identifies
        // the event and the chosen seat.
        button.setOnClickListener(
            ScheduleSeatPairClickListener(params, schedule, position, index)
        )

        // The label comes from the server-supplied state text, so it follows whatever
        // updateBooking last wrote.
        button.text = schedule.bookingStateText

        button.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(button.context, R.color.corporate_color)
        )

        // Enabled state follows bookingInfo.isReservable; the tint is set regardless, so a
        // disabled button keeps the corporate colour unless the style overrides it.
        button.isEnabled = schedule.bookingInfo.isReservable
    }
}
