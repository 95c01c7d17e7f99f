/*
 * Shows a day's intakes in a RecyclerView, with one intake card per row. For each row it hands an
 * IntakeViewHolder the intake, the edit flag, the listener, the selected ids, the adapter itself
 * and the position, and the holder binds all of the row's state.
 */
package app.diet.intake

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.diet.Intake

internal class IntakeAdapter(
    var intakeList: ArrayList<Intake>,
    val editable: Boolean,
    val listener: IntakeListener,
    _idIntakesSelected: ArrayList<Int>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the same list object as the constructor argument, so changes made through either
     * reference appear in both.
     */
    val selectedIds = _idIntakesSelected

    override fun getItemCount(): Int {
        return intakeList.size
    }

    /**
     * The cast always holds because onCreateViewHolder only ever creates IntakeViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as IntakeViewHolder).bindUi(
            intake = intakeList[position],
            editable = editable,
            idIntakesSelected = selectedIds,
            listener = listener,
            adapter = this,
            position = position
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.component_intake_menu_diet, parent, false)
        return IntakeViewHolder(view)
    }
}
