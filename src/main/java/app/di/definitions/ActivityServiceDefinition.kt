/*
 * Creates CalendarExerciseDetailsViewModel for Koin; each of its two arguments is looked up in the
 * scope by the constructor's parameter type, and parameters are ignored.
 */
package app.di.definitions

import app.calendar.exercise.CalendarExerciseDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ActivityServiceDefinition: Function2<Scope, DefinitionParameters, CalendarExerciseDetailsViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): CalendarExerciseDetailsViewModel {
        return CalendarExerciseDetailsViewModel(p1.get(),p1.get())
    }
}
