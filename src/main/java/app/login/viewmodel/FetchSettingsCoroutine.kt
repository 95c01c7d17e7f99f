package app.login.viewmodel

/**
 * Delegates to the settings repository. getUserSettingsCoroutine calls it on the IO dispatcher.
 */
suspend fun AccountSelectorViewModel.fetchSettingsCoroutine() = settingsRepository.getSettings()
