/*
 * Koin definition that builds an AssistantProgressDataRepository from three dependencies resolved
 * by type.
 */
package app.di4

import app.repository.home.AssistantProgressDataRepository
import org.koin.core.definition.Definition

val ApiSourceDefinition: Definition<AssistantProgressDataRepository> = {
    AssistantProgressDataRepository(get(), get(), get())
}
