/*
 * Koin definition that builds a PollsRepository from three dependencies resolved by type.
 */
package app.di4

import repository.polls.PollsRepository
import org.koin.core.definition.Definition

val PollsRepositoryDefinition: Definition<PollsRepository> = {
    PollsRepository(get(), get(), get())
}
