/*
 * Koin definition that builds a LoginRepository from the Context, LoginApi and LoginPreferences
 * found in the scope. The definition parameters are ignored, and each call creates a new instance.
 */
package di.modules

import android.content.Context
import app.network.api.LoginApi
import app.prefs.entries.LoginPreferences
import app.repository.LoginRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContextApiFactory {
    val instance: (Scope, DefinitionParameters) -> LoginRepository
        get() = { scope, _ ->
            LoginRepository(
                scope.get(Context::class),
                scope.get(LoginApi::class),
                scope.get(LoginPreferences::class)
            )
        }
}
