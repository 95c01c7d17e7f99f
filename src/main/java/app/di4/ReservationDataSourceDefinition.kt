/*
 * Koin definition that builds a CurrentWeightRepository from three dependencies resolved by type.
 */
package app.di4

import app.repository.home.CurrentWeightRepository
import org.koin.core.definition.Definition

val ReservationDataSourceDefinition: Definition<CurrentWeightRepository> = {
    CurrentWeightRepository(get(), get(), get())
}
