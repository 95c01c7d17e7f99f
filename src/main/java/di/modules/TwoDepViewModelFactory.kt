/*
 * Koin definition for VerifyViewModel, built from the scope's SettingsRepository and
 * SignUpRepository. Definition parameters are ignored, and each call makes a new instance.
 */
package di.modules

import app.login.viewmodel.VerifyViewModel
import app.repository.SettingsRepository
import app.repository.signup.SignUpRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TwoDepViewModelFactory {
    val instance: (Scope, DefinitionParameters) -> VerifyViewModel
        get() = { scope, _ ->
            VerifyViewModel(
                scope.get(SettingsRepository::class),
                scope.get(SignUpRepository::class)

            )
        }
}
