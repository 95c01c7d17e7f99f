/*
 * Submits a user's terms answers: sendResult runs the notification check and the acceptance call
 * concurrently, stores a notification preference from the first, then posts through acceptedState
 * whether the second finished without throwing.
 */
package app.login.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.result.Result
import app.repository.CheckNotificationRepository
import app.repository.LopdRepository
import app.repository.SettingsRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import login.model.LoginDestination

class TermsConditionsViewModel(
    context: Context,
    @JvmField val settings: SettingsRepository,
    val acceptLopdRepo: LopdRepository,
    val notifications: CheckNotificationRepository,
) : ViewModel() {

    val messages = SingleLiveEvent<String>()
    val acceptedState = SingleLiveEvent<Boolean>()
    @JvmField val uiState = SingleLiveEvent<LoginDestination?>()

    /** Envía las respuestas del usuario a LOPD (y notificaciones). */
    fun sendResult(acceptLopd: Boolean, checkNotifications: Boolean) {
        // Both async blocks start at once in viewModelScope, so the two repository calls overlap
        // rather than run one after the other.
        viewModelScope.launch {
            val notificationRepo = notifications
            val checkNotALopd = async { notificationRepo.checkNotification(acceptLopd) }

            // An Exception from acceptLopd becomes Result.Failure rather than escaping, so
            // acceptedState gets false.
            val sendLopd = async {
                try {
                    acceptLopdRepo.acceptLopd(checkNotifications)
                    Result.Success(Unit)
                } catch (e: Exception) {
                    Result.Failure(e)
                }
            }

            // La comprobación de notificaciones solo se espera si se ha aceptado
            notificationRepo.setPreference(
                acceptLopd && checkNotALopd.await() is Result.Success
            )
            // Read only after setPreference returns, so the preference is stored before this event
            // is posted.
            acceptedState.value = sendLopd.await() is Result.Success
        }
    }

}
