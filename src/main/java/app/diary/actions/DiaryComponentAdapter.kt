/*
 * Lists the diary's components, with one view type per component type, each inflating its own card
 * layout. The saved list holds one bound flag per component, in the same order. onBindViewHolder
 * hands a component its view and calls recycle only the first time its position is bound.
 * recycleBound calls recycle again only on flagged components, and removeComponent drops an entry
 * from both lists together.
 */
package app.diary.actions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import diary.model.DiaryComponent
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum

/**
 * listController is held by reference, so removals here also change the caller's list.
 */
class DiaryComponentAdapter(
    private val listController: ArrayList<DiaryComponent>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Each component is bound only once
    private val saved: MutableList<Boolean> = mutableListOf()

    /**
     * Starts with one false flag per component; a component added to listController later without
     * a flag would make saved[position] throw.
     */
    init {
        listController.forEach { _ ->
            saved.add(false)
        }
    }

    override fun getItemCount() = listController.size

    /**
     * Drops the component at position together with its bound flag, so the flags of the
     * components after it keep matching their new positions.
     */
    fun removeComponent(position: Int) {
        listController.removeAt(position)
        saved.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Each component bound so far shows its loading state and requests its data again; one not
     * bound yet is bound and recycled when its card is first shown.
     */
    fun recycleBound() {
        // Example: with flags [true, false, true], only the components at positions 0 and 2 are
        // recycled.
        listController.filterIndexed { position, _ -> saved[position] }.forEach { it.recycle() }
    }

    /**
     * The view type is the component type's value, which onCreateViewHolder maps back to a card
     * layout.
     */
    override fun getItemViewType(position: Int): Int = listController[position].componentType.value

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DiaryComponentViewHolder
        // Later binds of an already flagged position leave the holder's views as they are, so the
        // component keeps the first view it was bound to.
        if (!saved[position]) {
            listController[position].bind(holder.itemView)
            listController[position].recycle()
            saved[position] = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            DiaryComponentEnum.HEALTH_SCORE.value -> {
                val view = inflater.inflate(R.layout.component_health_score, parent, false)
                DiaryComponentViewHolder(view)
            }
            DiaryComponentEnum.ASSISTANT.value -> {
                val view = inflater.inflate(R.layout.component_your_assistant, parent, false)
                DiaryComponentViewHolder(view)
            }
            DiaryComponentEnum.WEIGHT.value -> {
                val view = inflater.inflate(R.layout.component_last_weight, parent, false)
                DiaryComponentViewHolder(view)
            }
            DiaryComponentEnum.TRAINING.value -> {
                val view = inflater.inflate(R.layout.component_training_plan, parent, false)
                DiaryComponentViewHolder(view)
            }
            DiaryComponentEnum.DIET.value -> {
                val view = inflater.inflate(R.layout.component_diet_today, parent, false)
                DiaryComponentViewHolder(view)
            }
            DiaryComponentEnum.DIARY.value -> {
                val view = inflater.inflate(R.layout.component_your_diary, parent, false)
                DiaryComponentViewHolder(view)
            }
            else -> Any() as DiaryComponentViewHolder
        }
    }
}
