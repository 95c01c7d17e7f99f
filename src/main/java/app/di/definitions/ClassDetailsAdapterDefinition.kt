package app.di.definitions

import app.obsalin.viewmodel.ObsaLinViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds ObsaLinViewModel from one scope dependency; parameters are ignored.
 */
object ClassDetailsAdapterDefinition : Function2<Scope, DefinitionParameters, ObsaLinViewModel>{
    override fun invoke(p1: Scope, p2: DefinitionParameters): ObsaLinViewModel {
        return ObsaLinViewModel(p1.get())
    }
}
