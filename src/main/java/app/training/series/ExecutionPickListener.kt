/*
 * Handles a pick in the single-choice execution dialog. The chosen position indexes the same
 * executions array the dialog was built from, and the chosen name is written straight into the
 * header's execution label. The execution id is reported to the presenter, and then the dialog
 * closes.
 */
package app.training.series

import android.widget.TextView
import app.dialog.listeners.SingleSelectorDialog
import app.training.listeners.SerieFormListener
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.workout.Execution

class ExecutionPickListener(
    private val executions: Array<Execution>,
    private val holder: DetailsState,
    private val presenter: SerieFormListener,
    private val picker: SingleSelectorDialog
) : SingleSelectorDialog.SingleSelectorListener {

    override fun onItemSelected(position: Int) {

        // position must be within executions; the dialog's list order must match this array.
        val selectedExecution = executions[position]

        val tvSelectedExecutionType: TextView =
            holder.itemView.findViewById(R.id.tv_execution_type)

        tvSelectedExecutionType.text =
            selectedExecution.name

        presenter.onSerieIndexChanged(
            selectedExecution.id
        )

        picker.dismiss()

    }

}
