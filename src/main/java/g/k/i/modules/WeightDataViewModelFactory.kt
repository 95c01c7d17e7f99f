/*
 * Builds WeightDetailsViewModel with the WeightData destructured from the first definition
 * parameter, which callers must supply; both repositories come from the scope.
 */
package g.k.i.modules

import app.weight.WeightDetailsViewModel
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val weightDataViewModelFactory:
        (Scope, DefinitionParameters) -> WeightDetailsViewModel = { scope, (data: WeightData) ->
    WeightDetailsViewModel(
        weightData = data,
        sendWeightMeasurementsRepository = scope.get(),
        settingsRepository = scope.get()
    )
}
