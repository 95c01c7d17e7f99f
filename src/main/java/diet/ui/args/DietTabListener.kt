/*
 * Handles diet tab selection by logging one Firebase Analytics event per tab, then reloading the
 * diet day for the calendar's selected date.
 */
package diet.ui.args

import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.be24fit.R
import com.zalnerix.calendaritem.CalendarWeekSelector
import com.zalnerix.diet.ui.fragments.DietFragment

class DietTabListener(private val _fragment: DietFragment) : TabLayout.OnTabSelectedListener {
	override fun onTabSelected(tab: TabLayout.Tab) {
		// Position 0 logs the first event, and every other position logs the second event.
		if (tab.position == 0) {
			FirebaseAnalytics.getInstance(
				_fragment.requireContext()
			).logEvent(
				"Evnt_Btn_Nutricion_VerDiaEntrenamiento",
				null
			)

		} else {
			FirebaseAnalytics.getInstance(
				_fragment.requireContext()
			).logEvent(
				"Evnt_Btn_Nutricion_Ver_DiaDescando",
				null
			)
		}
		// requireView throws if the fragment has no view at this point.
		val selectedDay =
			_fragment.requireView().findViewById<CalendarWeekSelector>(R.id.component_calendar_selector_diet)
		// When no day is selected, nothing is reloaded. Otherwise the tab position is passed on
		// with refresh set to false.
		selectedDay.getDaySelectedString()?.let { future ->
			_fragment.dietViewModel.getMemberDietDay(future, false, tab.position)
		}
	}

	override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
	override fun onTabReselected(tab: TabLayout.Tab?) = Unit
}
