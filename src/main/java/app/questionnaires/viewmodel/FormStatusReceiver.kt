package app.questionnaires.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

/**
 * BroadcastReceiver that re-checks the questions of the current form on every broadcast
 * and publishes the result in the ViewModel.
 */
internal class FormStatusReceiver(private val viewModel: QuestionnaireViewModel) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Runs on the main thread, so setting value directly is allowed. Reads form, which must be
        // initialised before any broadcast or this throws.
        viewModel.validationResult.value = FormMapper.checkQuestionsForm(viewModel.form)
    }
}
