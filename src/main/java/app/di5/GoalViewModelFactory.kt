/*
 * Resolves the login and health test repositories from the scope and builds a TracingViewModel
 * from them. The definition parameters are ignored.
 */
package app.di5

import app.repository.LoginRepository
import app.healthtest.HealthTestRepository
import app.healthtest.viewmodel.TracingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val GoalViewModelFactory: (Scope, DefinitionParameters) -> TracingViewModel = { scope, _ ->
    TracingViewModel(
        scope.get<LoginRepository>(),
        scope.get<HealthTestRepository>()
    )
}
