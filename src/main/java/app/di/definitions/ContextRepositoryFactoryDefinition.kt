/*
 * Creates TrainingRepository, the only definition here taking four scope-resolved arguments; each
 * get() picks its type from the matching constructor parameter.
 */
package app.di.definitions

import app.repository.training.TrainingRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextRepositoryFactoryDefinition:Function2<Scope, DefinitionParameters, TrainingRepository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): TrainingRepository {
        return TrainingRepository(p1.get(),p1.get(),p1.get(),p1.get())
    }
}
