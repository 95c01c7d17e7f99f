package app.login.viewmodel

/**
 * Delegates to the settings repository. loginSettingsCoroutine calls it on the IO dispatcher.
 */
suspend fun LoginViewModel.fetchLoginSettingsCoroutine() = settingsRepository.getSettings()
