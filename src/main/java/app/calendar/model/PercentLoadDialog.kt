/*
 * Hosts the percent list in a dialog. onCreateView inflates the layout, then onViewCreated
 * attaches a PercentAdapter seeded with percent and wires the save and cancel buttons to listener
 * objects that receive this dialog.
 */
package app.calendar.model

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R

class PercentLoadDialog : DialogFragment() {
    /**
     * Must be set before the view is created, because the adapter takes its value then; NO_PERCENT
     * highlights no row.
     */
    @JvmField var percent: Int = NO_PERCENT
    @JvmField var adapter: PercentAdapter? = null
    @JvmField var listener: PercentPickListener? = null

    companion object {
        const val NO_PERCENT = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().apply {
            findViewById<RecyclerView>(R.id.list_percent_load).setHasFixedSize(true)

            findViewById<TextView>(R.id.btn_save).setOnClickListener(SelectedValueClickListener(this@PercentLoadDialog))

            findViewById<TextView>(R.id.btn_cancel).setOnClickListener(DismissClickListener(this@PercentLoadDialog))

            adapter = PercentAdapter(percent)
            requireView().findViewById<RecyclerView>(R.id.list_percent_load).adapter = adapter


            Handler(Looper.getMainLooper()).postDelayed({
                // Maps a percent to its row 300 ms after the view is created, e.g. 50 to row 9. A
                // percent of 5 maps to row 0 and NO_PERCENT to -1, and the check skips scrolling
                // for both.
                val position = (percent / 5) - 1
                if (position > 0) {
                    findViewById<RecyclerView>(R.id.list_percent_load).scrollToPosition(
                        position
                    )
                }
            },300)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_percent_load_picker, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
