/*
 * Header row of the training-plan list. ObjectiveSelectListener and SearchDebounceTask share its
 * state, so the objective filter and the text search are always sent together.
 */
package app.training.adapter

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import androidx.fragment.app.FragmentManager
import java.util.Timer

class ObsaLinHeaderHolder(
    @JvmField val delegate: ObsaLinDelegate,
    @JvmField val objectives: Map<Int, String>,
    @JvmField val childFragmentManager: FragmentManager,
    view: View
) : RecyclerView.ViewHolder(view) {
    /**
     * -1 means all objectives. It stays -1 until a specific objective is chosen.
     */
    var selectedObjectiveId: Int = -1
    val searchField: EditText = view.findViewById(R.id.et_self_training)
    /**
     * Null before the first edit. Each edit replaces it with a new Timer.
     */
    var searchTimer: Timer? = null
}
