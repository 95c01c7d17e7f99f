/*
 * Koin definition that builds a DietTodayViewModel from two dependencies resolved by type.
 */
package app.di4

import app.viewmodel.DietTodayViewModel
import org.koin.core.definition.Definition

val ActivityUseCaseDefinition: Definition<DietTodayViewModel> = {
    DietTodayViewModel(get(),get())
}
