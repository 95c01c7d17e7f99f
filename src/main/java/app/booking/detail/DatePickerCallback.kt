/*
 * Relays picker events to the holder's listener. A picked date is stored in the first header entry
 * and reported as incomplete, confirm reports completion without a date, and dismiss reports
 * neither.
 */
package app.booking.detail

import app.calendar.ActionCallback

class DatePickerCallback(
    private val holder: SearchHeaderViewHolder,
    private val headerDataList: ArrayList<HeaderAuxData>
) : ActionCallback {
    override fun onMessage(date: String) {
        headerDataList[0].currentDate = date
        holder.listener.onDateSelectionUpdated(date, false)
    }

    override fun onConfirm() {
        holder.listener.onDateSelectionUpdated(null, true)
    }

    override fun onDismiss() {
        holder.listener.onDateSelectionUpdated(null, false)
    }
}
