/*
 * Builds a StrengthTestViewModel for Koin by resolving the login, settings and health test
 * repositories from the given scope, in constructor order. The definition parameters are ignored,
 * and the lookup fails if any repository isn't defined.
 */
package app.di5

import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.healthtest.HealthTestRepository
import app.healthtest.viewmodel.StrengthTestViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DataViewModelFactory : (Scope, DefinitionParameters) -> StrengthTestViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): StrengthTestViewModel {
        return StrengthTestViewModel(
            scope.get<LoginRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<HealthTestRepository>()
        )
    }
}
