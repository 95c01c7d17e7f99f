/*
 * Builds WorkoutViewModel for Koin with its two arguments fetched from the scope by type, ignoring
 * definition parameters.
 */
package app.di.definitions

import app.trainingsession.addreplace.WorkoutViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SessionViewModelDefinition:Function2<Scope, DefinitionParameters, WorkoutViewModel>  {
    override fun invoke(p1: Scope, p2: DefinitionParameters): WorkoutViewModel {
        return WorkoutViewModel(p1.get(), p1.get())
    }
}
