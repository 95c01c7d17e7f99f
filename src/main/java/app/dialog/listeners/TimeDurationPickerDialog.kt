/*
 * Three NumberPickers edit a duration given in seconds, with ranges and the initial value read
 * from a TimePickerConfigData field. Accept goes to TimePickerConfirmClickListener and cancel goes
 * to CloseClickListener. If the config is null at view creation, the dialog dismisses itself.
 */
package app.dialog.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.proyecto.be24fit.R

class TimeDurationPickerDialog : DialogFragment() {

    /**
     * Set by the caller before showing; without it onViewCreated dismisses.
     */
    var config : TimePickerConfigData? = null

    companion object {
        private const val DEFAULT_FLAG: Int = 0x00000000
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val holder = config
        if(holder == null){
            this.dismiss()
            return
        }
        /* TITLE */
        view.findViewById<TextView>(R.id.tv_dialog_time_duration_title).text = holder.title

        /* HOUR PICKER */
        view.findViewById<NumberPicker>(R.id.numberPicker_hour).minValue = holder.minHourValue
        // Min and max are set before value because NumberPicker clamps the value to its range.
        view.findViewById<NumberPicker>(R.id.numberPicker_hour).maxValue = holder.maxHourValue
        // Whole hours of timeDefault. For example, 3725 seconds gives 1 hour.
        view.findViewById<NumberPicker>(R.id.numberPicker_hour).value = holder.timeDefault / 3600
        /* MINUTE PICKER */
        view.findViewById<NumberPicker>(R.id.numberPicker_minute).minValue = holder.minMinuteValue
        view.findViewById<NumberPicker>(R.id.numberPicker_minute).maxValue = holder.maxMinuteValue
        // Minutes left after whole hours. For example, 3725 % 3600 = 125, and 125 / 60 = 2.
        view.findViewById<NumberPicker>(R.id.numberPicker_minute).value = (holder.timeDefault % 3600) / 60
        /* SECOND PICKER */
        view.findViewById<NumberPicker>(R.id.numberPicker_second).minValue = holder.minSecondValue
        view.findViewById<NumberPicker>(R.id.numberPicker_second).maxValue = holder.maxSecondValue
        // Leftover seconds, equal to timeDefault % 60. For example, 3725 gives 5.
        view.findViewById<NumberPicker>(R.id.numberPicker_second).value = (holder.timeDefault % 3600) % 60

        /* LISTENER */
        view.findViewById<TextView>(R.id.btn_accept).setOnClickListener(TimePickerConfirmClickListener(holder, this))
        // Cancel only closes the dialog; the listener is not called.
        view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener(CloseClickListener(this))



    }

    override fun onCreateView(
       inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_time_duration_picker, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
