/*
 * Koin definition for ResetPasswordViewModel. Resolving it also resolves ResetPasswordRepository,
 * so that type must be resolvable from this scope.
 */
package di.modules

import android.content.Context
import app.login.viewmodel.ResetPasswordViewModel
import app.repository.ResetPasswordRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContextRepositoryViewModelFactory {
    val instance: (Scope, DefinitionParameters) -> ResetPasswordViewModel
        get() = { scope, _ ->
            ResetPasswordViewModel(
                scope.get(Context::class),
                scope.get(ResetPasswordRepository::class)
            )
        }
}
