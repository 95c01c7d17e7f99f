/*
 * Koin definition that builds an AssistantConfigViewModel from the scope's SettingsRepository and
 * CheckPropertyPermissionRepository; the definition parameters are ignored.
 */
package app.settings.di

import app.repository.SettingsRepository
import app.repository.settings.CheckPropertyPermissionRepository
import app.settings.viewmodel.AssistantConfigViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AssistantConfigViewModelDefinition : Function2<Scope, DefinitionParameters, AssistantConfigViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): AssistantConfigViewModel {
        // Each get passes no qualifier and no parameters, so the default unqualified binding of
        // each type is resolved.
        return AssistantConfigViewModel(p1.get(SettingsRepository::class, null, null), p1.get(CheckPropertyPermissionRepository::class, null, null))
    }
}
