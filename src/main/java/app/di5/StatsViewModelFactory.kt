/*
 * Creates a CooperTestViewModel from the login, settings and health test repositories resolved in
 * the scope, in constructor order. Definition parameters are discarded, and a missing definition
 * fails the lookup.
 */
package app.di5

import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.healthtest.HealthTestRepository
import app.healthtest.viewmodel.CooperTestViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val StatsViewModelFactory: (Scope, DefinitionParameters) -> CooperTestViewModel = { scope, _ ->
    CooperTestViewModel(
        scope.get<LoginRepository>(),
        scope.get<SettingsRepository>(),
        scope.get<HealthTestRepository>()
    )
}
