/*
 * Text watcher for the manual weight form: after each change of text it asks the fragment to
 * update the state of its save button.
 */
package app.ui.weight.listeners

import android.text.Editable
import android.text.TextWatcher
import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment

class WeightTextWatcher(
    private val fragment: ManualRegisterWeightFragment
) : TextWatcher {
    /**
     * Only onTextChanged does any work; the other two callbacks do nothing.
     */
    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.updateSaveButtonState()
    }

}
