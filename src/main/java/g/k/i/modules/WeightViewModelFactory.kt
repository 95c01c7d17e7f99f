/*
 * Builds BasculeWeightViewModel with three positional arguments, each resolved from the scope by
 * its constructor parameter type.
 */
package g.k.i.modules

import app.weight.BasculeWeightViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val weightViewModelFactory:
        (Scope, DefinitionParameters) -> BasculeWeightViewModel = { scope, _ ->
    BasculeWeightViewModel(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
