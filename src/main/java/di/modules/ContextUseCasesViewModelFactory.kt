/*
 * Koin definition for LoginViewModel, built from the Context, LoginRepository, SettingsRepository
 * and CentersRepository in the scope and passed in that constructor order. Definition parameters
 * are ignored.
 */
package di.modules

import android.content.Context
import app.login.viewmodel.LoginViewModel
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContextUseCasesViewModelFactory {
    val instance: (Scope, DefinitionParameters) -> LoginViewModel
        get() = { scope, _ ->
            LoginViewModel(
                scope.get(Context::class),
                scope.get(LoginRepository::class),
                scope.get(SettingsRepository::class),
                scope.get(CentersRepository::class)
            )
        }
}
