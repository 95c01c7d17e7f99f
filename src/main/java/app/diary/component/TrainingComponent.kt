package app.diary.component

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import app.core.common.livedata.ResultObserver
import diary.model.DiaryComponent
import diary.model.DiaryItemAction
import app.diary.viewmodel.TrainingPlanViewModel
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.home.WorkoutResumeData
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum

/**
 * Diary card for the training plan, driven by the action and workout summary pair from
 * TrainingPlanViewModel.
 */
class TrainingComponent(
    val lifecycle: LifecycleOwner,
    val navController: NavController,
    val trainingPlanViewModel: TrainingPlanViewModel,
) : DiaryComponent {

    private lateinit var viewComponent: View

    override fun bind(view: View) {
        viewComponent = view

        viewComponent.findViewById<TextView>(R.id.tv_info_score_percentage_text_action).text =
            viewComponent.context.getString(R.string.txt_completed)
    }

    override fun recycle() {
        viewComponent.findViewById<LinearLayout>(R.id.layout_loading)?.visibility = View.VISIBLE
        viewComponent.findViewById<View>(R.id.content_layout).visibility = View.INVISIBLE
        viewComponent.findViewById<View>(R.id.content_layout_not_data).visibility = View.GONE

        // Observer is attached before the request so the emitted state reaches it.
        trainingPlanViewModel.planState.observe(lifecycle, trainingPlanData)
        trainingPlanViewModel.requestTrainingPlanData()
    }

    private val trainingPlanData: Observer<Pair<DiaryItemAction, WorkoutResumeData>> =
        object : ResultObserver<Pair<DiaryItemAction, WorkoutResumeData>>() {

            override fun onSuccess(data: Pair<DiaryItemAction, WorkoutResumeData>?) {
                data?.let { data ->
                    viewComponent.findViewById<LinearLayout>(R.id.layout_loading)?.visibility =
                        View.GONE
                    // Content is shown first; the LOADING_DATA branch below reverts it to the
                    // loading state.
                    viewComponent.findViewById<View>(R.id.content_layout)?.visibility = View.VISIBLE
                    viewComponent.findViewById<View>(R.id.content_layout_not_data).visibility =
                        View.GONE

                    val pairData = data.second
                    when (data.first) {
                        DiaryItemAction.AUTO_ASSIGN_ROUTINE -> {
                            // With an auto-assign routine pending, both labels show "-" and no
                            // percentages are set.
                            viewComponent.findViewById<MultiHealthScoreCenterView>(R.id.hscv_info_score_consumed_percentage)
                                .setLabelValue(
                                    "-",
                                    "-"
                                )
                        }
                        DiaryItemAction.LOADING_DATA -> {
                            viewComponent.findViewById<LinearLayout>(R.id.layout_loading).visibility =
                                View.VISIBLE
                                viewComponent.findViewById<View>(R.id.content_layout).visibility =
                                    View.INVISIBLE
                            viewComponent.findViewById<View>(R.id.content_layout_not_data).visibility =
                                View.GONE
                        }
                        DiaryItemAction.DATA -> {
                            viewComponent.findViewById<MultiHealthScoreCenterView>(R.id.hscv_info_score_consumed_percentage)
                                .apply {
                                    setLabelValue(
                                        pairData.ratioCompleted.toString(),
                                        viewComponent.context.getString(R.string.txt_sessions_weekly)
                                    )
                                    // The main ring adds extra on top of const plus smReals; both
                                    // secondary rings show only const plus smReals. Example: const
                                    // 2, smReals 1, extra 1 gives 4 for the main ring and 3 for
                                    // each secondary.
                                    setPercentage(pairData.const + pairData.smReals + pairData.extra)
                                    setPercentageSecondary1(pairData.const + pairData.smReals)
                                    setPercentageSecondary2(pairData.const + pairData.smReals)
                                    setPrimaryColor(R.color.colorGreen)
                                }

                                viewComponent.findViewById<View>(R.id.layout_loading).visibility =
                                    View.GONE

                                viewComponent.findViewById<View>(R.id.content_layout).visibility =
                                    View.VISIBLE
                                viewComponent.findViewById<View>(R.id.content_layout_not_data).visibility =
                                    View.GONE
                        }
                        else -> {
                            //NOP
                        }
                    }
                } ?: run {
                    //TODO ShowError
                }
            }

            override fun onError(error: String?, errorCode: Int?) {
                //TODO ShowError
            }
        }

    override fun getComponentType(): DiaryComponentEnum {
        return DiaryComponentEnum.TRAINING
    }
}
