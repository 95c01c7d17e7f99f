/*
 * Drives the diet card of the diary. bind keeps the card view and writes the title and action
 * texts. recycle shows the loading view, hides the content and the no-data layout, attaches
 * dietTodayData to dietTodayViewModel.dietToday for the given lifecycle and requests today's diet.
 * showEmptyState switches the card to the no-data layout with one of two titles. All three read
 * viewComponent, so bind must be called first.
 */
package app.diary.component

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import app.common.livedata.ImageSignatureLoader
import app.repository.SettingsRepository
import diary.model.DiaryComponent
import app.viewmodel.DietTodayViewModel
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.common.entities.uimodel.diary.DietTodayData

class DietComponent(
    val lifecycle: LifecycleOwner,
    val navController: NavController,
    val dietTodayViewModel: DietTodayViewModel,
    val settingsRepository: SettingsRepository,
) : DiaryComponent {

    lateinit var viewComponent: View

    override fun bind(view: View) {
        viewComponent = view

        viewComponent.findViewById<TextView>(R.id.tv_info_score_percentage_title).text =
            viewComponent.context.getString(R.string.txt_consumed_calories)
        viewComponent.findViewById<TextView>(R.id.tv_info_score_percentage_text_action).text =
            viewComponent.context.getString(R.string.txt_show_dishes)
    }

    override fun recycle() {
        viewComponent.findViewById<LinearLayout>(R.id.layout_loading)?.visibility = View.VISIBLE
        viewComponent.findViewById<View>(R.id.content_layout).visibility = View.INVISIBLE
        // Content is INVISIBLE and keeps its space, while the no-data layout is GONE and takes
        // none until something shows it again.
        viewComponent.findViewById<View>(R.id.content_layout_not_data).visibility = View.GONE

        dietTodayViewModel.dietToday.observe(lifecycle, dietTodayData)
        dietTodayViewModel.requestDietToday()
    }

    /**
     * Fills the card from the first diet result: the calories of the day, the empty state or the
     * access-diet prompt.
     */
    val dietTodayData = DietDataObserver(this)

    /**
     * Replaces loading and content with the no-data layout, hides the helper text and loads the
     * diet image through ImageSignatureLoader. The subtitle and image are the same in both
     * branches; only the title changes. Example: canCreateDiet true titles the card with
     * txt_start_a_diet, false with txt_request_my_diet.
     */
    fun showEmptyState(canCreateDiet: Boolean) {
        if (canCreateDiet) {
            // Only layout_loading is looked up with a safe call; the other views are expected in
            // every layout that uses this card.
            viewComponent.findViewById<View>(R.id.layout_loading)?.visibility = View.GONE
            viewComponent.findViewById<View>(R.id.content_layout).visibility = View.GONE
            viewComponent.findViewById<View>(R.id.txt_help_a_healthy_life).visibility = View.GONE

            viewComponent.findViewById<TextView>(R.id.tv_basic_diary_title).text =
                viewComponent.context.getString(R.string.txt_start_a_diet)
            viewComponent.findViewById<TextView>(R.id.tv_basic_diary_subtitle).text =
                viewComponent.context.getString(R.string.txt_start_a_diet_msg)
            val imageView = viewComponent.findViewById<ImageView>(R.id.iv_basic_diary)
            ImageSignatureLoader.loadWithSignature(R.drawable.basic_diet_6005, imageView)
            // Made visible only after its title, subtitle and image are set.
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
