/*
 * Builds a MeasurementsViewModel for Koin from the login, settings and health test repositories
 * resolved in the scope, in constructor order. parametersHolder is unused, so callers can't pass
 * values into the view model.
 */
package app.di5

import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.healthtest.HealthTestRepository
import app.healthtest.viewmodel.MeasurementsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TestViewModelFactory : (Scope, DefinitionParameters) -> MeasurementsViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): MeasurementsViewModel {
        return MeasurementsViewModel(
            scope.get<LoginRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<HealthTestRepository>()
        )
    }
}
