/*
 * ViewModel that holds the token and settings repositories; the token repository is exposed as a
 * plain JVM field.
 */
package app.push.token

import androidx.lifecycle.ViewModel
import app.repository.RegisterTokenRepository
import app.repository.SettingsRepository

class RegisterViewModel(
    @JvmField val registerTokenRepository: RegisterTokenRepository,
    val settingsRepository: SettingsRepository,
) : ViewModel()
