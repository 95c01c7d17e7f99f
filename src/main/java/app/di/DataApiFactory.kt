/*
 * Builds an AssistantProgressApi for Koin by getting the shared Retrofit from the resolving scope
 * and creating the interface proxy; the parameters are unused.
 */
package app.di

import app.network.home.AssistantProgressApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object DataApiFactory: (Scope, DefinitionParameters) -> AssistantProgressApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AssistantProgressApi {
        return scope.get<Retrofit>().create(AssistantProgressApi::class.java)
    }
}
