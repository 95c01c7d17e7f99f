package app.di

import g.k.a.h.profile.ProfileAvatarApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds ProfileAvatarApi from the Retrofit instance resolved in the given scope; parameters
 * are ignored.
 */
object ChangeProfileAvatarApiFactory : (Scope, DefinitionParameters) -> ProfileAvatarApi {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ProfileAvatarApi = scope.get<Retrofit>().create(ProfileAvatarApi::class.java)
}
