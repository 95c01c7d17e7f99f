/*
 * Binds one activity or sport row in an add-or-replace picker, with a switch showing whether the
 * element is in the shared ElementsSelectedToAddOrReplace. In selection mode 1, only the first
 * entry of the selected list counts: its row is checked, and every other row is unchecked and
 * covered by replaceFrame. With nothing selected, no row is covered. In any other mode, a row is
 * checked when its id appears anywhere in the list.
 */
package app.filter.listeners

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.calendar.model.NoOpClickListener
import app.training.listeners.TrainingFilterListener
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.ElementsSelectedToAddOrReplace

class SelectableElementViewHolder(
	view: View,
	val selectionMode: Int,
	val delegate: TrainingFilterListener,
	val elementsSelected: ElementsSelectedToAddOrReplace
) : RecyclerView.ViewHolder(view) {
	
	val titleView: TextView =
		view.findViewById(R.id.tv_add_or_replace_element)
	
	val imageViewElement: ImageView =
		view.findViewById(R.id.iv_add_or_replace_element)
	
	val selectSwitch: SwitchCompat =
		view.findViewById(R.id.switch_add_or_replace_element)

	val replaceFrame: View =
		view.findViewById(R.id.frame_replace_unit_element)
	
	fun bindActivity(activity: Activity) {
		titleView.text = activity.name
		val imageUrl = activity.photo
		imageViewElement.loadUrl(imageUrl)
		
		// Single selection mode: only one activity may be chosen, the others are blocked by the overlay frame
		if (selectionMode == 1) {

			if (elementsSelected.activitiesSelected.isNotEmpty() && elementsSelected.activitiesSelected[0].id == activity.id) {
				selectSwitch.isChecked = true
				replaceFrame.visibility = View.GONE
				replaceFrame.setOnClickListener(null)
			} else if (elementsSelected.activitiesSelected.isNotEmpty() && elementsSelected.activitiesSelected[0].id != activity.id) {
				selectSwitch.isChecked = false
				replaceFrame.visibility = View.VISIBLE

				// setOnClickListener also makes the frame clickable, so it takes the taps that
				// would otherwise reach the row beneath it.
				replaceFrame.setOnClickListener(NoOpClickListener.INSTANCE)

			} else{
				// Empty list: nothing is chosen yet, so every row stays open for selection.
				selectSwitch.isChecked = false
				replaceFrame.visibility = View.GONE
				replaceFrame.setOnClickListener(null)
			}

		} else {
			selectSwitch.isChecked = elementsSelected.activitiesSelected.any { it.id == activity.id }
		}
		// Set on every bind, so the listener refers to the activity now shown rather than one from
		// an earlier use of this holder.
		selectSwitch.setOnClickListener(ActivityCheckListener(this, activity))
	}
	
	fun bindSport(sport: Sport) {
		titleView.text = sport.name
		
		imageViewElement.loadUrl(sport.image.url)
		
		// Same three cases as bindActivity, applied to sportsSelected.
		if (selectionMode == 1) {
			if (elementsSelected.sportsSelected.isNotEmpty() && elementsSelected.sportsSelected[0].id == sport.id) {
				selectSwitch.isChecked = true
				replaceFrame.visibility = View.GONE
				replaceFrame.setOnClickListener(null)
			} else if (elementsSelected.sportsSelected.isNotEmpty() && elementsSelected.sportsSelected[0].id != sport.id) {
				selectSwitch.isChecked = false
				replaceFrame.visibility = View.VISIBLE

				replaceFrame.setOnClickListener(NoOpClickListener.INSTANCE)

			} else{
				selectSwitch.isChecked = false
				replaceFrame.visibility = View.GONE
				replaceFrame.setOnClickListener(null)
			}

		} else {
			// Sport ids are compared against sportsSelected here.
			selectSwitch.isChecked = elementsSelected.sportsSelected.any { it.id == sport.id }
		}
		
		selectSwitch.setOnClickListener(SportCheckListener(this, sport))
	}
	
	
}
