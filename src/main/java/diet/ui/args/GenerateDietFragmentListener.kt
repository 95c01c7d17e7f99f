/*
 * When the result dialog is dismissed, this listener asks GenerateDietFragment to request diet
 * generation.
 */
package diet.ui.args

import app.dialog.listeners.ResultDialogFragment
import com.zalnerix.diet.ui.fragments.GenerateDietFragment

class GenerateDietFragmentListener(private val _fragment: GenerateDietFragment) : ResultDialogFragment.Dismissable {
	override fun onDismiss() {
		_fragment.requestDietGeneration()
	}
}
