/*
 * Koin definition for RegisterViewModel, whose only dependency is the SignUpRepository resolved
 * from the scope; definition parameters are ignored.
 */
package di.modules

import app.login.viewmodel.RegisterViewModel
import app.repository.signup.SignUpRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SingleDepViewModelFactory {
    val instance: (Scope, DefinitionParameters) -> RegisterViewModel
        get() = { scope, _ ->
            RegisterViewModel(
                scope.get(SignUpRepository::class)
            )
        }
}
