/*
 * Koin definition that builds an AdsRepository from four dependencies resolved by type.
 */
package app.di4

import app.repository.AdsRepository
import org.koin.core.definition.Definition

val UserDataStoreDefinition: Definition<AdsRepository> = {
    AdsRepository(get(), get(), get(), get())
}
