/*
 * Koin definition that builds a WorkoutResumeRepository from three dependencies resolved by type.
 */
package app.di4

import app.repository.home.WorkoutResumeRepository
import org.koin.core.definition.Definition

val LocalDataSourceDefinition: Definition<WorkoutResumeRepository> = {
    WorkoutResumeRepository(get(), get(), get())
}
