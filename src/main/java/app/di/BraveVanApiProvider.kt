package app.di

import app.network.onboarding.OnBoardingApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin provider taking the scope and the parameters; p2 is ignored, so the Retrofit
 * instance from the scope alone decides the client.
 */
internal object BraveVanApiProvider : (Scope, DefinitionParameters) -> OnBoardingApi {
    override fun invoke(p1: Scope, p2: DefinitionParameters): OnBoardingApi {
        val retrofit = p1.get<Retrofit>()
        return retrofit.create(OnBoardingApi::class.java)
    }
}
