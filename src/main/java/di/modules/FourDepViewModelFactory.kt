/*
 * Koin definition for SignUpTermsViewModel that resolves LoginRepository, CentersRepository,
 * LogoutRepository and SignUpRepository from the scope. It needs no Context, and definition
 * parameters are ignored.
 */
package di.modules

import app.login.viewmodel.SignUpTermsViewModel
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.LogoutRepository
import app.repository.signup.SignUpRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FourDepViewModelFactory {
    val instance: (Scope, DefinitionParameters) -> SignUpTermsViewModel
        get() = { scope, _ ->
            SignUpTermsViewModel(
                scope.get(LoginRepository::class),
                scope.get(CentersRepository::class),
                scope.get(LogoutRepository::class),
                scope.get(SignUpRepository::class)
            )
        }
}
