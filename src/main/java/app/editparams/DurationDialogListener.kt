/*
 * Writes a duration chosen in the time picker into the serie field for the row's type, refreshes
 * the text field through formatValue and then notifies params.
 */
package app.editparams

import android.content.Context
import android.widget.EditText
import app.dialog.listeners.TimeDurationListener

class DurationDialogListener(
    private val params: EditParamsModel,
    private val context: Context,
    private val editText: EditText
) : TimeDurationListener {

    override fun onTimeSelected(hour: Int, minute: Int, second: Int) {
        when (params.type) {
            ParamType.EXECUTION_TIME -> {
                // Hours, minutes and seconds become total seconds, so 1 h 2 min 3 s stores 3723.
                params.editSerie.duration = hour * 3600 + minute * 60 + second
                editText.setText(
                    params.formatValue(
                        type = params.type,
                        context = context
                    )
                )
            }
            ParamType.REST_TIME -> {
                params.editSerie.rest = hour * 3600 + minute * 60 + second
                editText.setText(
                    params.formatValue(
                        type = params.type,
                        context = context
                    )
                )
            }
            ParamType.DURATION -> {
                params.editSerie.duration = hour * 3600 + minute * 60 + second
                editText.setText(params.formatValue(params.type, context))
            }
            else -> {}
        }
        // The else branch changes nothing, but the listener is still notified for any other type.
        params.notifyListener()
    }
}
