/*
 * Koin view-model definition that builds BraveVanListViewModel from the scope's
 * SettingsRepository, CheckPropertyPermissionRepository and BraveVanRepository. BraveVanRepository
 * is itself supplied by BookingServiceFactory in the same module.
 */
package app.di.induction

import app.repository.SettingsRepository
import app.repository.settings.CheckPropertyPermissionRepository
import bravevan.viewmodels.BraveVanListViewModel
import repository.repositories.bravevan.BraveVanRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val BookingViewModelFactory: (Scope, DefinitionParameters) -> BraveVanListViewModel =
    { scope, _ ->
        BraveVanListViewModel(scope.get(SettingsRepository::class, null, null),
                scope.get(CheckPropertyPermissionRepository::class, null, null),
                scope.get(BraveVanRepository::class, null, null))
    }
