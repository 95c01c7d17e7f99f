/*
 * Builds WorkoutDetailsViewModel for Koin from three scope lookups, each typed by the matching
 * constructor parameter; creation fails if any of those types is unregistered.
 */
package app.di.definitions

import app.trainingsession.addreplace.WorkoutDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BookingViewModelDefinition: Function2<Scope, DefinitionParameters, WorkoutDetailsViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): WorkoutDetailsViewModel {
        return WorkoutDetailsViewModel(p1.get(), p1.get(), p1.get())
    }
}
