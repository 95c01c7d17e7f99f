/*
 * Koin definition function that builds a DeviceTokenPreferences from the Context resolved out of
 * the calling scope.
 */
package home.register.di

import android.content.Context
import app.prefs.entries.DeviceTokenPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextHelperFactory : (Scope, DefinitionParameters) -> DeviceTokenPreferences {
    /**
     * scope.get throws if no Context definition is registered in the loaded modules.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): DeviceTokenPreferences = DeviceTokenPreferences(scope.get<Context>())
}
