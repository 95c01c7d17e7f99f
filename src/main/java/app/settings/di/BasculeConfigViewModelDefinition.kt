/*
 * Koin definition that produces a SettingsViewModel from the scope's VersionPreferences,
 * BasculeConfigProvider, LogoutRepository and SettingsRepository, passed in that constructor
 * order; the definition parameters are unused.
 */
package app.settings.di

import app.prefs.entries.VersionPreferences
import app.repository.LogoutRepository
import app.repository.SettingsRepository
import repository.health.BasculeConfigProvider
import app.settings.viewmodel.SettingsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BasculeConfigViewModelDefinition : Function2<Scope, DefinitionParameters, SettingsViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SettingsViewModel {
        // Koin throws at resolution time if any of these four types has no binding in this scope.
        return SettingsViewModel(p1.get(VersionPreferences::class, null, null), p1.get(BasculeConfigProvider::class, null, null), p1.get(LogoutRepository::class, null, null), p1.get(SettingsRepository::class, null, null))
    }
}
