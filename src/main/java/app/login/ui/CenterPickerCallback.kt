/*
 * Copies the center confirmed in the selector dialog into the sign-up form. It stores the center
 * as selectedCenter, shows its name in the center field and clears that field's focus. It then
 * re-checks the Next button, which this assignment can now enable.
 */
package app.login.ui

import app.center.select.CenterSelectionListener
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem

internal class CenterPickerCallback(
    private val fragment: SignUpFragment
) : CenterSelectionListener {
    override fun onCenterSelected(center: CentersToRegisterItem) {
        fragment.apply {
            selectedCenter = center
            requireView().findViewById<TextInputEditText>(R.id.spinner_sign_up)
                .setText(center.name)
            requireView().findViewById<TextInputEditText>(R.id.spinner_sign_up).clearFocus()
            updateNextButtonState()
        }
    }
}
