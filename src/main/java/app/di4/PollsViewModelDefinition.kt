/*
 * Koin definition that builds a PollsViewModel from one dependency resolved by type.
 */
package app.di4

import app.diary.viewmodel.PollsViewModel
import org.koin.core.definition.Definition

val PollsViewModelDefinition: Definition<PollsViewModel> = {
    PollsViewModel(get())
}
