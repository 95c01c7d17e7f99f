package app.di

import app.network.api.booking.DeleteBookingApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds DeleteBookingApi from the Retrofit instance resolved in the given scope; parameters
 * ignored.
 */
object DeleteBookingApiFactory : (Scope, n.a.c.l.a) -> DeleteBookingApi {
    override operator fun invoke(
        scope: Scope,
        parameters: n.a.c.l.a
    ): DeleteBookingApi = scope.get<Retrofit>().create(DeleteBookingApi::class.java)
}
