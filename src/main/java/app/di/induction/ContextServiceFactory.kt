/*
 * Koin definition that creates BraveVanPreferences over the scope's Context, making a new instance
 * on each request.
 */
package app.di.induction

import android.content.Context
import app.prefs.entries.BraveVanPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ContextServiceFactory: (Scope, DefinitionParameters) -> BraveVanPreferences = { scope, _ ->
    BraveVanPreferences(scope.get(Context::class, null, null))
}
