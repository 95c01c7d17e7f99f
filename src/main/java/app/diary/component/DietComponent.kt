package app.diary.component

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import app.common.livedata.ImageSignatureLoader
import app.core.common.livedata.ResultObserver
import app.repository.SettingsRepository
import diary.model.DiaryComponent
import app.viewmodel.DietTodayViewModel
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.common.entities.uimodel.diary.DietTodayData

/**
 * Diary card for today's diet, fed by DietTodayViewModel and driving navigation to the meals view
 * through the given NavController.
 */
class DietComponent(
    val lifecycle: LifecycleOwner,
    val navController: NavController,
    val dietTodayViewModel: DietTodayViewModel,
    val settingsRepository: SettingsRepository,
) : DiaryComponent {

    /**
     * Set by bind; recycle and the observer read it, so bind must run before either or this throws
     * on first access.
     */
    private lateinit var viewComponent: View

    override fun bind(view: View) {
        viewComponent = view

        viewComponent.findViewById<TextView>(R.id.tv_info_score_percentage_title).text =
            viewComponent.context.getString(R.string.txt_consumed_calories)
        viewComponent.findViewById<TextView>(R.id.tv_info_score_percentage_text_action).text =
            viewComponent.context.getString(R.string.txt_show_dishes)
    }

    /**
     * Shows the loading layout and hides both content layouts before observing, so stale data is
     * not visible while the new request is in flight.
     */
    override fun recycle() {
        viewComponent.findViewById<LinearLayout>(R.id.layout_loading)?.visibility = View.VISIBLE
        viewComponent.findViewById<View>(R.id.content_layout).visibility = View.INVISIBLE
        viewComponent.findViewById<View>(R.id.content_layout_not_data).visibility = View.GONE

        // Observes before requesting so the result of requestDietToday is delivered to this
        // observer; the observer is a single field instance, so repeated recycles pass the same
        // object.
        dietTodayViewModel.dietToday.observe(lifecycle, dietTodayData)
        dietTodayViewModel.requestDietToday()
    }

    private val dietTodayData: Observer<DietTodayData> =
        object : ResultObserver<DietTodayData>() {

            override fun onSuccess(data: DietTodayData?) {
                data?.let { data ->
                    viewComponent.findViewById<LinearLayout>(R.id.layout_loading)?.visibility =
                        View.GONE

                    // Three states: no diet taken and one can be created, no diet taken and none
                    // can be created, or a diet exists and its meals are listed.
                    if (!data.dietTaken && data.canCreateDiet) {
                        showEmptyState(true)
                    } else if (!data.dietTaken && !data.canCreateDiet) {
                        showEmptyState(false)
                    } else {
                        val lastMealInformation = data.lastMealInformation
                        // Starts empty rather than null, so the button below is always filled in
                        // the diet branch; with no last meal its label stays empty.
                        var kcalGoalCopy: String? = ""
                        if (lastMealInformation != null) {
                            var menuText = ""
                            lastMealInformation.menuName.let { menuName ->
                                if (menuName.isNotEmpty()) {
                                    menuText = menuName
                                }
                            }
                            // Example: menu "Lunch", kcalGoal 600, kcal 450 gives "Lunch - 600(450
                            // <short calories> )"; with kcal 0 it gives "Lunch - 600 <short
                            // calories>"; with kcalGoal 0 or less only "Lunch".
                            lastMealInformation.kcalGoal.let { kcalGoal ->
                                if (kcalGoal > 0) {
                                    kcalGoalCopy = menuText + " - " + kcalGoal

                                    if (lastMealInformation.kcal > 0) {
                                        kcalGoalCopy += "("
                                        kcalGoalCopy += lastMealInformation.kcal
                                        kcalGoalCopy += " ${
                                            viewComponent.context.getString(
                                                R.string.txt_calories_short
                                            )
                                        }" + " )"
                                    } else {
                                        kcalGoalCopy += " ${
                                            viewComponent.context.getString(
                                                R.string.txt_calories_short
                                            )
                                        }"
                                    }
                                } else {
                                    kcalGoalCopy = menuText
                                }
                            }
                        }

                        val menus = data.menus
                        // Sorts the menus list in place by code before handing it to the list
                        // view, so the shown order is by code, not by arrival order.
                        menus.sortBy { it.code }
                        viewComponent.findViewById<MealListView>(R.id.mlv_diary_menu_list)
                            .setMenuList(menus, lastMealInformation?.code)
                        viewComponent.findViewById<MealListView>(R.id.mlv_diary_menu_list)
                            .setOnItemClick {
                                // A tapped item opens the meals view on that meal's code, marked
                                // as coming from home.
                                val bundleToSend =
                                    bundleOf(
                                        Pair(ClientDiaryFragment.MEAL_CODE_FOR_MEAL_VIEW, it),
                                        Pair(ClientDiaryFragment.COME_FROM, Const.HOME)
                                    )
                                navController.navigate(R.id.mealsViewFragment, bundleToSend)
                            }
                        kcalGoalCopy?.let {
                            viewComponent.findViewById<MoleculeButtonBasic>(R.id.mbb_diary_meal_percentage)
                                .setValues(it, R.drawable.next_arrow)
                            viewComponent.findViewById<MoleculeButtonBasic>(R.id.mbb_diary_meal_percentage)
                                .setOnClick {
                                    // The summary button opens the meals view without a meal code,
                                    // so no particular meal is preselected.
                                    val bundleToSend =
                                        bundleOf(Pair(ClientDiaryFragment.COME_FROM, Const.HOME))
                                    navController.navigate(R.id.mealsViewFragment, bundleToSend)
                                }
                        }

                        viewComponent.findViewById<View>(R.id.content_layout).visibility =
                            View.VISIBLE
                        viewComponent.findViewById<View>(R.id.content_layout_not_data).visibility =
                            View.GONE
                    }

                } ?: run {
                    //TODO ShowError
                }
            }

            override fun onError(error: String?, errorCode: Int?) {
                //TODO ShowError
            }
        }

    /**
     * Both branches hide loading, content and the help text and show the no-data layout; only the
     * title differs, create-a-diet versus request-my-diet, while subtitle and image are shared.
     */
    private fun showEmptyState(canCreateDiet: Boolean) {
        if (canCreateDiet) {
            viewComponent.findViewById<View>(R.id.layout_loading)?.visibility = View.GONE
            viewComponent.findViewById<View>(R.id.content_layout).visibility = View.GONE
            viewComponent.findViewById<View>(R.id.txt_help_a_healthy_life).visibility = View.GONE

            viewComponent.findViewById<TextView>(R.id.tv_basic_diary_title).text =
                viewComponent.context.getString(R.string.txt_start_a_diet)
            viewComponent.findViewById<TextView>(R.id.tv_basic_diary_subtitle).text =
                viewComponent.context.getString(R.string.txt_start_a_diet_msg)
            val imageView = viewComponent.findViewById<ImageView>(R.id.iv_basic_diary)
            ImageSignatureLoader.loadWithSignature(R.drawable.basic_diet_6005, imageView)
            viewComponent.findViewById<View>(R.id.content_layout_not_data).visibility =
                View.VISIBLE
        } else {
            viewComponent.findViewById<View>(R.id.layout_loading)?.visibility = View.GONE
            viewComponent.findViewById<View>(R.id.content_layout).visibility = View.GONE
            viewComponent.findViewById<View>(R.id.txt_help_a_healthy_life).visibility = View.GONE

            viewComponent.findViewById<TextView>(R.id.tv_basic_diary_title).text =
                viewComponent.context.getString(R.string.txt_request_my_diet)
            viewComponent.findViewById<TextView>(R.id.tv_basic_diary_subtitle).text =
                viewComponent.context.getString(R.string.txt_start_a_diet_msg)
            val imageView = viewComponent.findViewById<ImageView>(R.id.iv_basic_diary)
            ImageSignatureLoader.loadWithSignature(R.drawable.basic_diet_6005, imageView)
            viewComponent.findViewById<View>(R.id.content_layout_not_data).visibility =
                View.VISIBLE
        }
    }

    override fun getComponentType(): DiaryComponentEnum {
        return DiaryComponentEnum.DIET
    }
}
