package app.di5

import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.healthtest.HealthTestRepository
import app.healthtest.viewmodel.WeigingHistoryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * WeigingHistoryViewModel receives the login, settings and health test repositories from the scope.
 */
val ChartViewModelFactory: (Scope, DefinitionParameters) -> WeigingHistoryViewModel = { scope, _ ->
    WeigingHistoryViewModel(
        scope.get<LoginRepository>(),
        scope.get<SettingsRepository>(),
        scope.get<HealthTestRepository>()
    )
}
