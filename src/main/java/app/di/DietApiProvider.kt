package app.di

import app.network.diet.DietApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin provider taking the scope and the parameters; p2 is ignored and the scope's Retrofit instance configures the
 * client.
 */
internal object DietApiProvider : (Scope, DefinitionParameters) -> DietApi {
    override fun invoke(p1: Scope, p2: DefinitionParameters): DietApi {
        val retrofit = p1.get<Retrofit>()
        return retrofit.create(DietApi::class.java)
    }
}
