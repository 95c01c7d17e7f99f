/*
 * Koin definition that builds a BraveVanRepository from the scope's Context, LoginRepository and
 * OnBoardingApi and ignores its definition parameters. The module registers it as a factory, so
 * each request gets a new instance.
 */
package app.di.induction

import android.content.Context
import app.repository.LoginRepository
import app.network.onboarding.OnBoardingApi
import repository.repositories.bravevan.BraveVanRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val BookingServiceFactory: (Scope, DefinitionParameters) -> BraveVanRepository =
    { scope, _ ->
        BraveVanRepository(scope.get(Context::class, null, null),
                scope.get(LoginRepository::class, null, null),
                scope.get(OnBoardingApi::class, null, null))
    }
