/*
 * Builds a new AddReplaceExerciseRepository on each Koin request, since ModuleDefinitions
 * registers it as a factory; all three arguments come from the scope by type.
 */
package app.di.definitions

import app.repository.training.AddReplaceExerciseRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextAccountFactoryDefinition:Function2<Scope, DefinitionParameters, AddReplaceExerciseRepository>  {
    override fun invoke(p1: Scope, p2: DefinitionParameters): AddReplaceExerciseRepository {
        return AddReplaceExerciseRepository(p1.get(),p1.get(),p1.get())
    }
}
