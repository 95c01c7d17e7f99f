/*
 * Koin definition that builds ManualRegisterWeightViewModel from the scope's settings and manual
 * weight repositories, ignoring any definition parameters passed in.
 */
package g.k.i.modules

import app.weight.ManualRegisterWeightViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val detailsViewModelFactory:
        (Scope, DefinitionParameters) -> ManualRegisterWeightViewModel = { scope, _ ->
    ManualRegisterWeightViewModel(
        settingsRepository = scope.get(),
        manualRegisterWeightRepository = scope.get(),
    )
}
