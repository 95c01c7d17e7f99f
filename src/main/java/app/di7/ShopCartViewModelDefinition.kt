/*
 * Koin definition that builds TimetableBookingViewModel2 from twelve dependencies resolved out of
 * the current scope. Eight of them are repositories declared as factories in ShopModuleDefinition,
 * so each new view model gets fresh instances of those. Context, LoginRepository,
 * CentersRepository and SettingsRepository are not declared in shopModule, so they have to be
 * resolvable elsewhere in the Koin graph, or get fails when the view model is created.
 */
package app.di7

import android.content.Context
import app.booking.AssignFavoriteActivitiesRepository
import app.booking.BookActivityRepository
import app.booking.BookingPlacesRepository
import app.booking.CalendarAppRepository
import app.booking.DeleteBookingRepository
import app.booking.DeleteFavoriteActivitiesRepository
import app.booking.FavoriteActivitiesRepository
import app.booking.ValidateAccessRepository
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.timetable.booking.TimetableBookingViewModel2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ShopCartViewModelDefinition : Function2<Scope, DefinitionParameters, TimetableBookingViewModel2> {
    override operator fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): TimetableBookingViewModel2 {
        // Each argument names its type explicitly, so a change to the constructor's parameter
        // order or types shows up as a compile error here.
        return TimetableBookingViewModel2(
            scope.get<Context>(),
            scope.get<CalendarAppRepository>(),
            scope.get<BookingPlacesRepository>(),
            scope.get<FavoriteActivitiesRepository>(),
            scope.get<DeleteFavoriteActivitiesRepository>(),
            scope.get<AssignFavoriteActivitiesRepository>(),
            scope.get<DeleteBookingRepository>(),
            scope.get<BookActivityRepository>(),
            scope.get<LoginRepository>(),
            scope.get<CentersRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<ValidateAccessRepository>()
        )
    }
}
