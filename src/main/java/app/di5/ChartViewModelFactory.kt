package app.di5

import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.healthtest.HealthTestRepository
import app.healthtest.viewmodel.WeightHistoryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * WeightHistoryViewModel receives the login, settings and health test repositories from the scope.
 */
val ChartViewModelFactory: (Scope, DefinitionParameters) -> WeightHistoryViewModel = { scope, _ ->
    WeightHistoryViewModel(
        scope.get<LoginRepository>(),
        scope.get<SettingsRepository>(),
        scope.get<HealthTestRepository>()
    )
}
