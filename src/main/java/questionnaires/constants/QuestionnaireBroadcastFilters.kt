/*
 * Holds the shared IntentFilter for the broadcast action that activates the finish button.
 */
package questionnaires.constants

import android.content.IntentFilter

class QuestionnaireBroadcastFilters {
    companion object {
        val activateButtonFinishFilter = IntentFilter("com.zalnerix.questionnaires.viewmodel.ACTIVATE_BUTTON_FINISH")
    }
}
