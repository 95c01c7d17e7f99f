/*
 * Creates EditSeriesRepository from three scope-resolved arguments; registered as a factory, so
 * every injection gets its own instance rather than a shared one.
 */
package app.di.definitions

import app.repository.training.EditSeriesRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextCacheFactoryDefinition:Function2<Scope, DefinitionParameters, EditSeriesRepository>  {
    override fun invoke(p1: Scope, p2: DefinitionParameters): EditSeriesRepository {
        return EditSeriesRepository(p1.get(),p1.get(),p1.get())
    }
}
