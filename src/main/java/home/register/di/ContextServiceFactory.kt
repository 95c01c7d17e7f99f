/*
 * Koin definition function that builds a RegisterParsePreferences from the Context resolved out of
 * the calling scope.
 */
package home.register.di

import android.content.Context
import app.prefs.entries.RegisterParsePreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextServiceFactory : (Scope, DefinitionParameters) -> RegisterParsePreferences {
    /**
     * scope.get throws if no Context definition is registered in the loaded modules.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): RegisterParsePreferences = RegisterParsePreferences(scope.get<Context>())
}
