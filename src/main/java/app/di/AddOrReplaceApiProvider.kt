package app.di

import g.k.a.h.training.TrainingApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin provider with arity 2; p2 is ignored and the scope's Retrofit instance configures the
 * client.
 */
internal object AddOrReplaceApiProvider : Lambda<Any>(2),
    Function2<Scope, DefinitionParameters, Any> {
    /**
     * Returns Any, so the binding must be resolved as TrainingApi.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): Any {
        val retrofit = p1.get<Retrofit>()
        return retrofit.create(TrainingApi::class.java)
    }
}
