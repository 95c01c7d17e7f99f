package app.calendar.di

import app.di.definitions.ActivityRepositoryDefinition
import app.di.definitions.ContextDataFactoryDefinition
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object CalendarModule {

    /**
     * The calendar tab's definitions of AppModules (CalendarRepository, CalendarViewModel), for as
     * long as AppModules itself is left out of App's list; drop this module when it is back.
     */
    val calendarModule = module {
        factory(definition = ContextDataFactoryDefinition)

        viewModel(definition = ActivityRepositoryDefinition)
    }
}
