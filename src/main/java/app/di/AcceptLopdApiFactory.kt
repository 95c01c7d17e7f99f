package app.di

import app.network.api.PushLopdApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds PushLopdApi from the Retrofit instance resolved in the given scope.
 */
object AcceptLopdApiFactory : (Scope, DefinitionParameters) -> PushLopdApi {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): PushLopdApi = scope.get<Retrofit>().create(PushLopdApi::class.java)
}
