package app.di

import app.network.onboarding.BraveVanApi
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin provider with arity 2, matching the two invoke parameters; p2 is ignored, so the Retrofit
 * instance from the scope alone decides the client.
 */
internal object BraveVanApiProvider : Lambda<Any>(2),
    Function2<Scope, n.a.c.l.a, Any> {
    /**
     * Returns Any, so the binding's declared type must match BraveVanApi or lookups
     * fail.
     */
    override fun invoke(p1: Scope, p2: n.a.c.l.a): Any {
        val retrofit = p1.get<Retrofit>()
        return retrofit.create(BraveVanApi::class.java)
    }
}
