/*
 * Koin definition that builds a GetSheduleTaskRepository from three dependencies resolved by type.
 */
package app.di4

import app.repository.home.GetSheduleTaskRepository
import org.koin.core.definition.Definition

val RemoteDataSourceDefinition: Definition<GetSheduleTaskRepository> = {
    GetSheduleTaskRepository(get(), get(), get())
}
