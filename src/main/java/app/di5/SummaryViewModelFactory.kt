/*
 * Creates a ParQViewModel from the scope's login and health test repositories. The definition
 * parameters are ignored, and each call builds a new instance.
 */
package app.di5

import app.repository.LoginRepository
import app.healthtest.HealthTestRepository
import app.healthtest.viewmodel.ParQViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val SummaryViewModelFactory: (Scope, DefinitionParameters) -> ParQViewModel = { scope, _ ->
    ParQViewModel(
        scope.get<LoginRepository>(),
        scope.get<HealthTestRepository>()
    )
}
