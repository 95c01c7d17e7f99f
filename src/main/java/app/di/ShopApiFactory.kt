/*
 * Resolves Retrofit from the given scope and returns a ShopApi created from it; the definition
 * parameters are not used.
 */
package app.di

import g.k.a.h.shop.ShopApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ShopApiFactory : (Scope, DefinitionParameters) -> ShopApi {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ShopApi = scope.get<Retrofit>().create(ShopApi::class.java)
}
