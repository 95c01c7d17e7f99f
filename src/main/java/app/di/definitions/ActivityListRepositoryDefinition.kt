/*
 * Supplies Koin with RegisterActivityInCalendarViewModel, resolving both constructor arguments
 * from the scope by their inferred types and ignoring any definition parameters.
 */
package app.di.definitions

import app.calendar.exercise.RegisterActivityInCalendarViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ActivityListRepositoryDefinition : Function2<Scope, DefinitionParameters, RegisterActivityInCalendarViewModel>{
    override fun invoke(p1: Scope, p2: DefinitionParameters): RegisterActivityInCalendarViewModel {
        return RegisterActivityInCalendarViewModel(p1.get(),p1.get())
    }
}
