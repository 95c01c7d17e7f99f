/*
 * Koin definition for CreateNewPasswordViewModel, built from ChangePasswordRepository2 and
 * SettingsRepository looked up in the scope; definition parameters are ignored.
 */
package di.modules

import app.login.viewmodel.CreateNewPasswordViewModel
import app.repository.ChangePasswordRepository2
import app.repository.SettingsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseViewModelFactory {
    val instance: (Scope, DefinitionParameters) -> CreateNewPasswordViewModel
        get() = { scope, _ ->
            CreateNewPasswordViewModel(
                scope.get(ChangePasswordRepository2::class),
                scope.get(SettingsRepository::class)
            )
        }
}
