/*
 * Builds a FlexibilityTestViewModel for Koin from the login, settings and health test repositories
 * resolved in the scope, in constructor order. parametersHolder is never read, so callers can't
 * vary the result.
 */
package app.di5

import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.healthtest.HealthTestRepository
import app.healthtest.viewmodel.FlexibilityTestViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FlexibilityViewModelFactory : (Scope, DefinitionParameters) -> FlexibilityTestViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): FlexibilityTestViewModel {
        return FlexibilityTestViewModel(
            scope.get<LoginRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<HealthTestRepository>()
        )
    }
}
