/*
 * View model that only exposes its SettingsRepository as a property.
 */
package wallet.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository

class SettingsViewModel(val settingsRepository: SettingsRepository) : ViewModel()
