/*
 * Creates a MicrofitViewModel with the login and health test repositories looked up in the scope.
 * The definition parameters go unused.
 */
package app.di5

import app.repository.LoginRepository
import app.healthtest.HealthTestRepository
import app.healthtest.viewmodel.MicrofitViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ProgressViewModelFactory: (Scope, DefinitionParameters) -> MicrofitViewModel = { scope, _ ->
    MicrofitViewModel(
        scope.get<LoginRepository>(),
        scope.get<HealthTestRepository>()
    )
}
