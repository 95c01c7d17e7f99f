/*
 * Koin definition that builds a ReservationSettingsViewModel from the SettingsRepository in the
 * calling scope and ignores the definition parameters.
 */
package app.di7

import app.repository.SettingsRepository
import app.timetable.booking.ReservationSettingsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ReservationViewModelDefinition : Function2<Scope, DefinitionParameters, ReservationSettingsViewModel> {
    override operator fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): ReservationSettingsViewModel {
        return ReservationSettingsViewModel(scope.get<SettingsRepository>())
    }
}
