/*
 * Creates AddOrReplaceExerciseDetailViewModel from a single scope-resolved argument, whose type
 * Koin infers from the constructor; definition parameters are never read.
 */
package app.di.definitions

import app.trainingsession.addreplace.AddOrReplaceExerciseDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SingleUseCaseViewModelDefinition:Function2<Scope, DefinitionParameters, AddOrReplaceExerciseDetailViewModel>{
    override fun invoke(p1: Scope, p2: DefinitionParameters): AddOrReplaceExerciseDetailViewModel {
        return AddOrReplaceExerciseDetailViewModel(p1.get())
    }
}
