/*
 * Builds a BloodPressureTestViewModel for Koin from the login and health test repositories in the
 * scope. Because it is an object, one shared function serves every request, and parametersHolder
 * is never read.
 */
package app.di5

import app.repository.LoginRepository
import app.healthtest.HealthTestRepository
import app.healthtest.viewmodel.BloodPressureTestViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ReportViewModelFactory : (Scope, DefinitionParameters) -> BloodPressureTestViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): BloodPressureTestViewModel {
        return BloodPressureTestViewModel(
            scope.get<LoginRepository>(),
            scope.get<HealthTestRepository>()
        )
    }
}
