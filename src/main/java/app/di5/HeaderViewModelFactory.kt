package app.di5

import app.healthtest.HealthTestRepository
import app.healthtest.viewmodel.HealthTestViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * HealthTestViewModel (the VO2 test screen's view model) depends only on the health test repository.
 */
val HeaderViewModelFactory: (Scope, DefinitionParameters) -> HealthTestViewModel = { scope, _ ->
    HealthTestViewModel(scope.get<HealthTestRepository>())
}
