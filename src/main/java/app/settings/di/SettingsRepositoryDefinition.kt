/*
 * Koin definition that builds VersionPreferences from the scope's Context alone; the definition
 * parameters are never read.
 */
package app.settings.di

import android.content.Context
import app.prefs.entries.VersionPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SettingsRepositoryDefinition : Function2<Scope, DefinitionParameters, VersionPreferences> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): VersionPreferences {
        return VersionPreferences(p1.get(Context::class, null, null))
    }
}
