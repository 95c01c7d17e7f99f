/*
 * Koin definition for AccountSelectorViewModel that resolves LoginRepository, SettingsRepository
 * and CentersRepository from the scope in constructor order, with no Context. Definition
 * parameters are ignored.
 */
package di.modules

import app.login.viewmodel.AccountSelectorViewModel
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ThreeDepViewModelFactory {
    val instance: (Scope, DefinitionParameters) -> AccountSelectorViewModel
        get() = { scope, _ ->
            AccountSelectorViewModel(
                scope.get(LoginRepository::class),
                scope.get(SettingsRepository::class),
                scope.get(CentersRepository::class)
            )
        }
}
