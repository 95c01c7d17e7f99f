package g.k.i.modules

import app.weight.ManualWeightViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Both repositories come from the scope, and call parameters are ignored.
 */
val detailsViewModelFactory:
        (Scope, DefinitionParameters) -> ManualWeightViewModel = { scope, _ ->
    ManualWeightViewModel(
        settingsRepository = scope.get(),
        manualRegisterWeightRepository = scope.get(),
    )
}
