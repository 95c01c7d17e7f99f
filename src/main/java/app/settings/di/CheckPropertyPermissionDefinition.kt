/*
 * Koin definition for CheckPropertyPermissionRepository, wiring an Android Context, the
 * LoginRepository and the PropertyPermissionApi from the scope; runtime parameters are ignored.
 */
package app.settings.di

import android.content.Context
import g.k.a.h.settings.PropertyPermissionApi
import app.repository.LoginRepository
import app.repository.settings.CheckPropertyPermissionRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CheckPropertyPermissionDefinition : Function2<Scope, DefinitionParameters, CheckPropertyPermissionRepository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): CheckPropertyPermissionRepository {
        // Each dependency is looked up by class with no qualifier, so a second binding of the same
        // type would need a qualifier here.
        return CheckPropertyPermissionRepository(p1.get(Context::class, null, null), p1.get(LoginRepository::class, null, null), p1.get(PropertyPermissionApi::class, null, null))
    }
}
