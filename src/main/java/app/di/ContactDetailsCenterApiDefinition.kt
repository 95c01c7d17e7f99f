/*
 * Builds a ContactDetailsApi proxy from the container's Retrofit; resolving it fails unless
 * Retrofit is registered.
 */
package app.di

import app.network.api.ContactDetailsApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val ContactDetailsCenterApiDefinition: Definition<ContactDetailsApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(ContactDetailsApi::class.java)
}
