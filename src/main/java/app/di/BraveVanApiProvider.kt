package app.di

import app.network.onboarding.OnBoardingApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin provider with arity 2, matching the two invoke parameters; p2 is ignored, so the Retrofit
 * instance from the scope alone decides the client.
 */
internal object BraveVanApiProvider : Lambda<Any>(2),
    Function2<Scope, DefinitionParameters, Any> {
    /**
     * Returns Any, so the binding's declared type must match OnBoardingApi or lookups
     * fail.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): Any {
        val retrofit = p1.get<Retrofit>()
        return retrofit.create(OnBoardingApi::class.java)
    }
}
