/*
 * Drives the weight card. bind keeps the card view, labels the weight, fat and muscle boxes with
 * their units and wires the register-weight button. It shows a manual-register button only when
 * the center permits a manual scale. recycle shows the loading view, hides the last-weight info,
 * attaches lastWeightData to currentWeight for the given lifecycle and requests the last weight.
 * The two click listeners and the observer are built at construction with this component, so they
 * exist when bind attaches them. bind still has to run before recycle.
 */
package app.diary.component

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import app.repository.SettingsRepository
import diary.model.DiaryComponent
import app.diary.viewmodel.LastWeightViewModel
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.home.CurrentWeightData
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum

class WeightComponent(
    val lifecycle: LifecycleOwner,
    val navController: NavController,
    val settingsRepository: SettingsRepository,
    val lastWeightViewModel: LastWeightViewModel,
    val childFragmentManager: FragmentManager
) : DiaryComponent {

    lateinit var viewComponent: View
    override fun bind(view: View) {
        viewComponent = view
        viewComponent.findViewById<TextView>(R.id.tv_info_rectangle_left_top).text =
            viewComponent.context.getString(R.string.txt_weight)
        // Unit text comes from the regional configuration, so weight and muscle follow that
        // setting, while fat is always shown as a percentage.
        viewComponent.findViewById<TextView>(R.id.tv_info_rectangle_left_bottom)
            .text = settingsRepository.getRegionalConfiguration().kilogramsText

        viewComponent.findViewById<TextView>(R.id.tv_info_rectangle_middle_top).text =
            viewComponent.context.getString(R.string.txt_grease)
        viewComponent.findViewById<TextView>(R.id.tv_info_rectangle_middle_bottom).text = "%"

        viewComponent.findViewById<TextView>(R.id.tv_info_rectangle_right_top).text =
            viewComponent.context.getString(R.string.txt_muscle)
        viewComponent.findViewById<TextView>(R.id.tv_info_rectangle_right_bottom)
            .text = settingsRepository.getRegionalConfiguration().kilogramsText

        viewComponent.findViewById<CardView>(R.id.item_button_with_icon).apply {
            setOnClickListener(onRecordWeightClick)
            findViewById<TextView>(R.id.tv_text_button_icon).text =
                viewComponent.context.getString(R.string.txt_register_new_weight)
        }

        // The manual button holds its own item_button_with_icon card. That card is looked up
        // inside the button, so this listener and text go to that card.
        val manualRegisterButton = viewComponent.findViewById<View>(R.id.btn_manual_register_weight)
        if (settingsRepository.getCenterSettingAndPermission().centerPermission
                .isActiveScaleManual
        ) {
            manualRegisterButton.findViewById<CardView>(R.id.item_button_with_icon).apply {
                setOnClickListener(onManualRecordClick)
                findViewById<TextView>(R.id.tv_text_button_icon)
                    .text = viewComponent.context.getString(R.string.txt_record_my_weight)
            }

            manualRegisterButton.visibility = View.VISIBLE
        } else {
            // Without manual-scale permission the button takes no space in the card.
            manualRegisterButton.visibility = View.GONE
        }
    }

    override fun recycle() {
        viewComponent.findViewById<LinearLayout>(R.id.layout_loading).visibility = View.VISIBLE
        // INVISIBLE keeps the info area's size while the loading view is visible.
        viewComponent.findViewById<View>(R.id.layout_last_weight_info).visibility = View.INVISIBLE

        lastWeightViewModel.currentWeight.observe(
            lifecycle,
            lastWeightData
        )
        lastWeightViewModel.requestLastWeightData()
    }

    /**
     * Both listeners receive this component. They are initialised during construction, before bind
     * can run, even though they are declared below it.
     */
    private val onRecordWeightClick: View.OnClickListener =
        RegisterWeightButtonClickListener(this)
    private val onManualRecordClick: View.OnClickListener =
        RegisterWeightClickListener(this)

    /**
     * Fills the card from the first weight result; with no weight the card keeps only the
     * register button, or is removed when the center has no active scale.
     */
    val lastWeightData = WeightDataObserver(this)

    override fun getComponentType(): DiaryComponentEnum {
        return DiaryComponentEnum.WEIGHT
    }
}
