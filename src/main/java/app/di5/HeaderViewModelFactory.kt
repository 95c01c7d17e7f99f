package app.di5

import app.healthtest.HealthTestRepository
import app.healthtest.viewmodel.Vo2TestViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Vo2TestViewModel depends only on the health test repository.
 */
val HeaderViewModelFactory: (Scope, DefinitionParameters) -> Vo2TestViewModel = { scope, _ ->
    Vo2TestViewModel(scope.get<HealthTestRepository>())
}
