package app.di5

import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.healthtest.HealthTestRepository
import app.healthtest.viewmodel.MeasurementsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for MeasurementsViewModel, built from the login, settings and health test
 * repositories in the scope.
 */
object TestViewModelFactory : (Scope, ParametersHolder) -> MeasurementsViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MeasurementsViewModel {
        return MeasurementsViewModel(
            scope.get<LoginRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<HealthTestRepository>()
        )
    }
}
