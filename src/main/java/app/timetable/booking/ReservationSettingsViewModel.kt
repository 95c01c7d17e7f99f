/*
 * A ViewModel that only holds a settings repository for its callers.
 */
package app.timetable.booking

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository

class ReservationSettingsViewModel(
    val settingsRepository: SettingsRepository
) : ViewModel()
