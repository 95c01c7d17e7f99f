/*
 * Builds a SignUpApi proxy from the container's shared Retrofit instance.
 */
package app.di

import g.k.a.h.register.SignUpApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val SignUpApiDefinition: Definition<SignUpApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(SignUpApi::class.java)
}
