/*
 * On any received broadcast, this rechecks the view model's form and posts the result to
 * formValidLiveData. The lateinit form must already be set.
 */
package app.questionnaires.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

class FormValidityReceiver(
    private val viewModel: InductionFormViewModel
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        viewModel.formValidLiveData.value = FormMapper.checkQuestionsForm(viewModel.form)
    }
}
