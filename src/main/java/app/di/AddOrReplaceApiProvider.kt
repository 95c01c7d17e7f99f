package app.di

import app.network.training.AddOrReplaceApi
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin provider with arity 2; p2 is ignored and the scope's Retrofit instance configures the
 * client.
 */
internal object AddOrReplaceApiProvider : Lambda<Any>(2),
    Function2<Scope, n.a.c.l.a, Any> {
    /**
     * Returns Any, so the binding must be resolved as AddOrReplaceApi.
     */
    override fun invoke(p1: Scope, p2: n.a.c.l.a): Any {
        val retrofit = p1.get<Retrofit>()
        return retrofit.create(AddOrReplaceApi::class.java)
    }
}
