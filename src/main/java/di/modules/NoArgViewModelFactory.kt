/*
 * Koin definition for SignUpCenterViewModel, which needs nothing from the scope or the parameters.
 */
package di.modules

import app.login.viewmodel.SignUpCenterViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NoArgViewModelFactory {
    val instance: (Scope, DefinitionParameters) -> SignUpCenterViewModel
        get() = { _, _ ->
            SignUpCenterViewModel()
        }
}
