/*
 * Koin definition that builds TimetableBookingViewModel from eleven dependencies resolved out of
 * the current scope. Unlike ShopCartViewModelDefinition, it takes the selected-center, login and
 * settings preference objects directly instead of LoginRepository, CentersRepository and
 * SettingsRepository. It uses ReservationHistoryRepository in place of the calendar and
 * book-activity repositories. Context and the three preference types are not declared in
 * shopModule, so they must resolve elsewhere in the graph.
 */
package app.di7

import android.content.Context
import app.booking.BookingPlacesRepository
import app.booking.AssignFavoriteActivitiesRepository
import app.booking.DeleteBookingRepository
import app.booking.DeleteFavoriteActivitiesRepository
import app.booking.FavoriteActivitiesRepository
import app.booking.ReservationHistoryRepository
import app.booking.ValidateAccessRepository
import app.prefs.entries.LoginPreferences
import app.prefs.entries.SelectedCenterPreferences
import app.prefs.entries.SettingsPreferences
import app.timetable.booking.TimetableBookingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ShopViewModelDefinition : Function2<Scope, DefinitionParameters, TimetableBookingViewModel> {
    override operator fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): TimetableBookingViewModel {
        return TimetableBookingViewModel(
            scope.get<Context>(),
            scope.get<SelectedCenterPreferences>(),
            scope.get<LoginPreferences>(),
            scope.get<SettingsPreferences>(),
            scope.get<FavoriteActivitiesRepository>(),
            scope.get<DeleteBookingRepository>(),
            scope.get<ReservationHistoryRepository>(),
            scope.get<DeleteFavoriteActivitiesRepository>(),
            scope.get<AssignFavoriteActivitiesRepository>(),
            scope.get<BookingPlacesRepository>(),
            scope.get<ValidateAccessRepository>()
        )
    }
}
