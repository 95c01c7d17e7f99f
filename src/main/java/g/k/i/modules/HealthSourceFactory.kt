/*
 * Builds ManualRegisterWeightRepository; Context is requested explicitly by type, and the other
 * two arguments are inferred from the constructor parameter types.
 */
package g.k.i.modules

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import repository.health.ManualRegisterWeightRepository

val healthSourceFactory:
        (Scope, DefinitionParameters) -> ManualRegisterWeightRepository = { scope, _ ->
    ManualRegisterWeightRepository(
        scope.get<Context>(),
        scope.get(),
        scope.get()
    )
}
