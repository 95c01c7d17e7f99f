/*
 * Koin definition that builds SelectedCenterPreferences from the scope's Context. Definition
 * parameters are ignored, and each call returns a new instance.
 */
package di.modules

import android.content.Context
import app.prefs.entries.SelectedCenterPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ServiceProviderFactory {
    val instance: (Scope, DefinitionParameters) -> SelectedCenterPreferences
    get() = { scope, _ ->
        SelectedCenterPreferences(scope.get(Context::class))
    }
}
