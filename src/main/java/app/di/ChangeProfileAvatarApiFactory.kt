package app.di

import app.network.api.profile.ChangeProfileAvatarApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds ChangeProfileAvatarApi from the Retrofit instance resolved in the given scope; parameters
 * are ignored.
 */
object ChangeProfileAvatarApiFactory : (Scope, n.a.c.l.a) -> ChangeProfileAvatarApi {
    override operator fun invoke(
        scope: Scope,
        parameters: n.a.c.l.a
    ): ChangeProfileAvatarApi = scope.get<Retrofit>().create(ChangeProfileAvatarApi::class.java)
}
