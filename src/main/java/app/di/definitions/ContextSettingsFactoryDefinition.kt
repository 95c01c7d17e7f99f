package app.di.definitions

import app.repository.obsalin.ObsaLinRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds ObsaLinRepository; each of its three arguments must be registered in the scope.
 */
object ContextSettingsFactoryDefinition:Function2<Scope, DefinitionParameters, ObsaLinRepository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ObsaLinRepository {
        return ObsaLinRepository(p1.get(),p1.get(),p1.get())
    }
}
