/*
 * Builds HistoricalSessionsRepository from three type-resolved scope lookups; being registered as
 * a factory, it is created anew on every request for it.
 */
package app.di.definitions

import app.repository.training.HistoricalSessionsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextStoreFactoryDefinition:Function2<Scope, DefinitionParameters, HistoricalSessionsRepository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): HistoricalSessionsRepository {
        return HistoricalSessionsRepository(p1.get(),p1.get(),p1.get())
    }
}
