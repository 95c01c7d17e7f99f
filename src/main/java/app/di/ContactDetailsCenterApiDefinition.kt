package app.di

import app.network.api.ContactDetailsCenterApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Created from the shared Retrofit, so contact lookups share base URL and caching.
 */
val ContactDetailsCenterApiDefinition: Definition<ContactDetailsCenterApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(ContactDetailsCenterApi::class.java)
}
