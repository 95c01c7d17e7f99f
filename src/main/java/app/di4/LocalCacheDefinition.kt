/*
 * Koin definition that builds AdsPreferences from one dependency resolved by type.
 */
package app.di4

import app.prefs.entries.AdsPreferences
import org.koin.core.definition.Definition

val LocalCacheDefinition: Definition<AdsPreferences> = {
    AdsPreferences(get())
}
