/*
 * Creates a HealthTestMenuViewModel from the scope's login and health test repositories. The
 * second lambda argument is discarded, so definition parameters have no effect.
 */
package app.di5

import app.repository.LoginRepository
import app.healthtest.HealthTestRepository
import app.healthtest.viewmodel.HealthTestMenuViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val PerimeterViewModelFactory: (Scope, DefinitionParameters) -> HealthTestMenuViewModel = { scope, _ ->
    HealthTestMenuViewModel(
        scope.get<LoginRepository>(),
        scope.get<HealthTestRepository>()
    )
}
