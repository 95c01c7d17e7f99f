/*
 * Builds CalendarViewModel for Koin, fetching its two constructor arguments from the scope by
 * type; definition parameters go unused.
 */
package app.di.definitions

import app.calendar.exercise.CalendarViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ActivityRepositoryDefinition : Function2<Scope, DefinitionParameters, CalendarViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): CalendarViewModel {
        return CalendarViewModel(p1.get(),p1.get())
    }
}
