/*
 * Builds AddOrReplaceExerciseViewModel from a caller-supplied ElementsToAddOrReplace plus one
 * scope dependency. It is the only definition here that reads its parameters, so injection must
 * pass the elements, for example through parametersOf.
 */
package app.di.definitions

import app.trainingsession.addreplace.AddOrReplaceExerciseViewModel
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ReplaceElementsViewModelDefinition:Function2<Scope, DefinitionParameters, AddOrReplaceExerciseViewModel>{
    override fun invoke(p1: Scope, p2: DefinitionParameters): AddOrReplaceExerciseViewModel {
        // The first injected parameter carries the elements to add or replace
        val data: ElementsToAddOrReplace = p2.component1()
        return AddOrReplaceExerciseViewModel(data,p1.get())
    }
}
