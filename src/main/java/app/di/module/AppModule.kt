/*
 * Registers Koin factory bindings, so each injection builds a new instance of these classes with
 * every constructor argument resolved from the graph.
 */
package app.di.module

import app.prefs.aggregate.PreferencesHolder
import app.prefs.entries.InfoMessagePreferences
import repository.health.SyncDataFitRepository
import org.koin.dsl.module

val appModule = module {
    factory { InfoMessagePreferences(get()) }
    factory { SyncDataFitRepository(get(), get(), get(), get()) }
    factory { PreferencesHolder(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
