/*
 * Builds CalendarRepository from three arguments resolved by type in the Koin scope; it ignores
 * parameters and is registered as a factory.
 */
package app.di.definitions

import app.repository.training.CalendarRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextDataFactoryDefinition:Function2<Scope, DefinitionParameters, CalendarRepository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): CalendarRepository {
        return CalendarRepository(p1.get(),p1.get(),p1.get())
    }
}
