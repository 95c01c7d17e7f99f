/*
 * Koin definition that builds TaskServiceRepository from Context, LoginRepository and
 * app.network.api.OnboardingApi. That API type differs from the OnBoardingApi that
 * BraveVanRepository receives, and parameters are ignored.
 */
package app.di.induction

import android.content.Context
import app.network.api.OnboardingApi
import app.repository.LoginRepository
import app.repository.TaskServiceRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val TimetableServiceFactory: (Scope, DefinitionParameters) -> TaskServiceRepository =
    { scope, _ ->
        TaskServiceRepository(scope.get(Context::class, null, null),
                scope.get(LoginRepository::class, null, null),
                scope.get(OnboardingApi::class, null, null))
    }
