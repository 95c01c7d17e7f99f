/*
 * Takes a percent from the load picker, stores it as editSerie.load, shows it through formatValue
 * and notifies params.
 */
package app.editparams

import android.content.Context
import android.widget.EditText
import app.calendar.model.PercentPickListener

class LoadDialogListener(
    private val params: EditParamsModel,
    private val context: Context,
    private val editText: EditText
) : PercentPickListener {

    override fun onPercentPicked(percent: Int) {
        // The whole percent replaces any fraction, so a picked 72 stores 72.0.
        params.editSerie.load = percent.toDouble()
        editText.setText(
            params.formatValue(
                ParamType.LOAD,
                context
            )
        )
        params.notifyListener()
    }
}
