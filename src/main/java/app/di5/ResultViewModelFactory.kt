/*
 * Creates a NutritionalAnalysisViewModel from the login and health test repositories resolved in
 * the scope. Definition parameters are ignored, and each call yields a new instance.
 */
package app.di5

import app.repository.LoginRepository
import app.healthtest.HealthTestRepository
import app.healthtest.viewmodel.NutritionalAnalysisViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ResultViewModelFactory: (Scope, DefinitionParameters) -> NutritionalAnalysisViewModel = { scope, _ ->
    NutritionalAnalysisViewModel(
        scope.get<LoginRepository>(),
        scope.get<HealthTestRepository>()
    )
}
