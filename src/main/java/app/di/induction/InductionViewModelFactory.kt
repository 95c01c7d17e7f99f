/*
 * Koin view-model definition for InductionBookingDetailViewModel that pulls Context,
 * SettingsRepository, BraveVanRepository and TaskServiceRepository from the scope. The two
 * repositories come from BookingServiceFactory and TimetableServiceFactory, and definition
 * parameters are unused.
 */
package app.di.induction

import android.content.Context
import app.repository.SettingsRepository
import app.repository.TaskServiceRepository
import bravevan.viewmodels.InductionBookingDetailViewModel
import repository.repositories.bravevan.BraveVanRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val InductionViewModelFactory: (Scope, DefinitionParameters) -> InductionBookingDetailViewModel =
    { scope, _ ->
        InductionBookingDetailViewModel(
            scope.get(Context::class, null, null),
            scope.get(SettingsRepository::class, null, null),
            scope.get(BraveVanRepository::class, null, null),
            scope.get(TaskServiceRepository::class, null, null))
    }
