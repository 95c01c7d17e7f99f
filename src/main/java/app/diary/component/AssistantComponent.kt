/*
 * Drives the assistant card of the diary: bind keeps the card view and sets its fixed texts, and
 * recycle puts the card into its loading state. recycle then attaches assistantProgressData to the
 * view model's progressState for the given lifecycle and asks the view model for data. bind has to
 * run before recycle, since recycle reads viewComponent, which only bind sets.
 */
package app.diary.component

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import diary.model.DiaryComponent
import app.diary.viewmodel.YourAssistantViewModel
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.home.AssistantProgressData
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum

class AssistantComponent(
    val lifecycle: LifecycleOwner,
    val navController: NavController,
    val yourAssistantViewModel: YourAssistantViewModel
) : DiaryComponent {

    /**
     * Set only in bind; reading it before bind throws UninitializedPropertyAccessException.
     */
    lateinit var viewComponent: View

    override fun bind(view: View) {
        viewComponent = view
        view.findViewById<TextView>(R.id.tv_info_score_percentage_title)
            .text = view.context.getString(R.string.txt_you_completed)
        view.findViewById<TextView>(R.id.tv_info_score_percentage_text_action)
            .text = viewComponent.context.getString(R.string.txt_you_have_finished)
    }

    override fun recycle() {
        // The safe call lets a layout without a loading view pass. INVISIBLE, unlike GONE, keeps
        // the content's space, so the card does not shrink while loading.
        viewComponent.findViewById<LinearLayout>(R.id.layout_loading)?.visibility = View.VISIBLE
        viewComponent.findViewById<View>(R.id.content_layout).visibility = View.INVISIBLE
        // Unlike the other cards, the no-data layout is shown while loading; the progress observer
        // leaves it as it is.
        viewComponent.findViewById<View>(R.id.content_layout_not_data).visibility = View.VISIBLE

        yourAssistantViewModel.progressState.observe(lifecycle, assistantProgressData)
        yourAssistantViewModel.requestYourAssistantData()
    }

    /**
     * Fills the card from the first progress result; a null result removes the card.
     */
    val assistantProgressData = AssistantProgressObserver(this)

    override fun getComponentType(): DiaryComponentEnum {
        return DiaryComponentEnum.ASSISTANT
    }
}
