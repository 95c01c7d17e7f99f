/*
 * Builds DaySyncViewModel from a scope-resolved context, device id preferences and sync
 * repository; any definition parameters passed in are ignored.
 */
package g.k.i.modules

import app.health.fitsync.DaySyncViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val healthViewModelFactory:
        (Scope, DefinitionParameters) -> DaySyncViewModel = { scope, _ ->
    DaySyncViewModel(
        context = scope.get(),
        deviceIdPreferences = scope.get(),
        syncDataFitRepository = scope.get()
    )
}
