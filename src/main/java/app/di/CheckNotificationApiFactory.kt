package app.di

import app.network.api.PushNotificationLopdApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds PushNotificationLopdApi from the Retrofit instance resolved in the given scope; parameters
 * ignored.
 */
object CheckNotificationApiFactory : (Scope, DefinitionParameters) -> PushNotificationLopdApi {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): PushNotificationLopdApi = scope.get<Retrofit>().create(PushNotificationLopdApi::class.java)
}
