/*
 * Koin definition that builds DeviceIdPreferences from the scope's Context; definition parameters
 * are ignored.
 */
package di.modules

import android.content.Context
import app.prefs.entries.DeviceIdPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContextDataFactory {
    val instance: (Scope, DefinitionParameters) -> DeviceIdPreferences
        get() = { scope, _ ->
            DeviceIdPreferences(scope.get(Context::class))
        }
}
