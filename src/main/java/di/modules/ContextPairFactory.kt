/*
 * Koin definition that builds a ResetPasswordRepository from the scope's Context and
 * ResetPasswordApi; definition parameters are ignored.
 */
package di.modules

import android.content.Context
import app.network.api.ResetPasswordApi
import app.repository.ResetPasswordRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContextPairFactory {
    val instance: (Scope, DefinitionParameters) -> ResetPasswordRepository
        get() = { scope, _ ->
            ResetPasswordRepository(
                scope.get(Context::class),
                scope.get(ResetPasswordApi::class)
            )
        }
}
