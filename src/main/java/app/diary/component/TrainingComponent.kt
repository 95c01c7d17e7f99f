/*
 * Drives the training-plan card: bind keeps the card view and sets the action text. recycle shows
 * the loading view, hides the content and no-data layouts, attaches trainingPlanData to planState
 * for the given lifecycle and requests the plan data. recycle reads viewComponent, so bind has to
 * come first.
 */
package app.diary.component

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import diary.model.DiaryComponent
import diary.model.DiaryItemAction
import app.diary.viewmodel.TrainingPlanViewModel
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.home.WorkoutResumeData
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum

class TrainingComponent(
    val lifecycle: LifecycleOwner,
    val navController: NavController,
    val trainingPlanViewModel: TrainingPlanViewModel,
) : DiaryComponent {

    /**
     * Set only in bind; recycle before bind throws UninitializedPropertyAccessException.
     */
    lateinit var viewComponent: View

    override fun bind(view: View) {
        viewComponent = view

        viewComponent.findViewById<TextView>(R.id.tv_info_score_percentage_text_action).text =
            viewComponent.context.getString(R.string.txt_completed)
    }

    override fun recycle() {
        viewComponent.findViewById<LinearLayout>(R.id.layout_loading)?.visibility = View.VISIBLE
        // INVISIBLE keeps the content's space while the loading view shows; GONE leaves no room
        // for the no-data layout.
        viewComponent.findViewById<View>(R.id.content_layout).visibility = View.INVISIBLE
        viewComponent.findViewById<View>(R.id.content_layout_not_data).visibility = View.GONE

        trainingPlanViewModel.planState.observe(lifecycle, trainingPlanData)
        trainingPlanViewModel.requestTrainingPlanData()
    }

    /**
     * Fills the card from the first plan result; any action other than IS_VALID removes the card.
     */
    val trainingPlanData = AutoAssignRoutineObserver(this)

    override fun getComponentType(): DiaryComponentEnum {
        return DiaryComponentEnum.TRAINING
    }
}
