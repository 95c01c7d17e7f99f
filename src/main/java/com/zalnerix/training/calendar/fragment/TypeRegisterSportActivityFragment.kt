/*
 * Asks the user to choose between registering a sport center class and a sport, then lets them
 * continue. Two single-selector rows are wired to radio click listeners that each receive both
 * buttons, the toolbar's close icon gets its own listener, and the register button is handed a
 * navigation listener. selectedOption records the choice, with -1 meaning none, and
 * updateRegisterButton enables the button from it.
 */
package com.zalnerix.training.calendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.calendar.nav.ActivitiesRadioClickListener
import app.calendar.nav.CloseActivityClickListener
import app.calendar.nav.RegisterLogsNavigationClickListener
import app.calendar.nav.SportsRadioClickListener
import app.calendar.nav.TypeRegisterSportActivityArgs
import com.proyecto.be24fit.R
import com.zalnerix.common.ui.ToolbarComponent

class TypeRegisterSportActivityFragment : Fragment() {

    lateinit var navController: NavController
    @JvmField var selectedOption: Int = -1
    /**
     * Holds this destination's navigation arguments, which are read lazily on first access.
     */
    val viewModel: TypeRegisterSportActivityArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_type_register_sport_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        view.findViewById<ToolbarComponent>(R.id.toolbar_component).findViewById<View>(R.id.iv_close)
            .setOnClickListener(CloseActivityClickListener(this))
        // Both rows reuse one selector layout, so each radio button is looked up inside its own
        // row; a lookup of rb_single_selector from the root would find only the first match.
        val rbActivities = view.findViewById<View>(R.id.btn_activity_select)
            .findViewById<RadioButton>(R.id.rb_single_selector)
        rbActivities.setText(getString(R.string.txt_sport_center_classes))
        val rbSports = view.findViewById<View>(R.id.btn_sport_select)
            .findViewById<RadioButton>(R.id.rb_single_selector)
        rbSports.setText(getString(R.string.txt_sport))
        // The tap target is each row's single_selector_clicker view rather than the radio button
        // itself.
        view.findViewById<View>(R.id.btn_activity_select).findViewById<View>(
            R.id.single_selector_clicker
        ).setOnClickListener(ActivitiesRadioClickListener(this, rbActivities, rbSports))
        view.findViewById<View>(R.id.btn_sport_select)
            .findViewById<View>(R.id.single_selector_clicker).setOnClickListener(
                SportsRadioClickListener(
                    this,
                    rbActivities,
                    rbSports
                )
            )
        view.findViewById<Button>(R.id.btn_type_activity_register)
            .setOnClickListener(RegisterLogsNavigationClickListener(this))
    }

    /**
     * Enables the register button once any option other than -1 is recorded; requireView throws
     * IllegalStateException if the view does not exist.
     */
    fun updateRegisterButton() {
        requireView()
            .findViewById<Button>(R.id.btn_type_activity_register)
            .isEnabled = selectedOption != -1
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
