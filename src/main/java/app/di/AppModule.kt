/*
 * Registers the networking graph with Koin: an auth interceptor, an HTTP client, a logging
 * interceptor and one shared Retrofit, then one definition per Retrofit service interface. Each
 * interface is bound either by an inline lambda that resolves Retrofit and calls create on it, or
 * by a named definition object of type (Scope, DefinitionParameters) -> T that Koin invokes the
 * same way. Loading the module builds nothing. Each definition runs when its type is requested, so
 * the Retrofit single is created on the first lookup that needs it and is reused after that.
 */
package app.di

import app.network.AuthInterceptor
import g.k.a.h.notifications.NotificationsApi
import g.k.a.h.polls.PollsApi
import g.k.a.h.profile.ProfileAvatarApi
import g.k.a.h.questionnaires.FormsApi
import g.k.a.h.questionnaires.QuestionnaireApi
import g.k.a.h.register.SignUpApi
import g.k.a.h.rewards.RewardsApi
import g.k.a.h.routines.RoutinesApi
import g.k.a.h.settings.LanguageApi
import g.k.a.h.settings.PropertyPermissionApi
import g.k.a.h.shop.ShopApi
import g.k.a.h.training.HistoricalSessionsApi
import g.k.a.h.training.SeriesApi
import g.k.a.h.training.TrainingApi
import g.k.a.h.training.CalendarApi as TrainingCalendarApi
import g.k.a.h.training.WorkoutSessionApi
import app.network.api.AdsApi
import app.network.api.ChangePasswordApi
import app.network.api.CentersApi
import app.network.api.ContactDetailsApi
import app.network.api.ExternalAppApi
import app.network.api.HealthGraphicsPermissionApi
import app.network.api.HealthTestsApi
import app.network.api.HeadersPostApi
import app.network.api.LoginApi
import app.network.api.LogoutApi
import app.network.api.OnboardingApi
import app.network.api.OptionsMenuApi
import app.network.api.PasswordApi
import app.network.api.PersonalDataApi
import app.network.api.PushLopdApi
import app.network.api.PushNotificationLopdApi
import app.network.api.PushTokenApi
import app.network.api.ResetPasswordApi
import app.network.api.SettingsApi
import app.network.api.StatusApi
import app.network.api.AlreLiaApi
import app.network.booking.AssignFavoriteActivitiesApi
import app.network.booking.BookingConfirmApi
import app.network.booking.BookingCreateApi
import app.network.booking.BookingDeleteApi
import app.network.booking.BookingJsonApi
import app.network.booking.BookingPlacesApi
import app.network.booking.CalendarApi
import app.network.booking.FavoriteActivitiesApi
import app.network.booking.ReservationHistoryApi
import app.network.diet.DietApi
import app.network.health.HealthSyncApi
import app.network.health.WeightApi
import app.network.home.AssistantProgressApi
import app.network.home.CurrentWeightApi
import app.network.home.DiaryActivityApi
import app.network.home.WorkoutResumeApi
import app.network.onboarding.OnBoardingApi
import app.network.wallet.WalletApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Koin keys each definition by its declared type argument, not by the name of the definition
 * object, so the type in angle brackets is what callers get(); for example, a request for
 * PasswordApi runs TemporaryPasswordApiFactory.
 */
val appModule = module {

    // A factory, so each resolution creates a new interceptor from the stored session.
    factory<AuthInterceptor>(definition = AuthInterceptorDefinition)

    // Because this is a factory, each resolution invokes OkHttpClientDefinition again and can
    // yield a new client instance.
    factory<OkHttpClient>(definition = OkHttpClientDefinition)

    // This is also a factory, so every resolution gets a new logging interceptor from
    // HttpLoggingFactory.
    factory<HttpLoggingInterceptor>(definition = HttpLoggingFactory)

    // This is the only single in this module. It is created once per Koin context and shared, so
    // whatever RetrofitDefinition captures on that first run is kept for later API lookups and is
    // not rebuilt.
    single<Retrofit>(definition = RetrofitDefinition)

    factory<LoginApi>(definition = LoginApiFactory)

    factory<SettingsApi>(definition = SettingsApiFactory)

    factory<CentersApi>(definition = CentersApiFactory)

    factory<ResetPasswordApi>(definition = ResetPasswordApiFactory)

    factory<PasswordApi>(definition = TemporaryPasswordApiFactory)

    factory<PushLopdApi>(definition = AcceptLopdApiFactory)

    factory<PersonalDataApi>(definition = PersonalDataApiFactory)

    factory<ChangePasswordApi>(definition = ChangePasswordApiFactory)

    factory<PushNotificationLopdApi>(definition = CheckNotificationApiFactory)

    factory<StatusApi>(definition = DataDownloadSettingsApiFactory)

    factory<LanguageApi>(definition = ChangeLanguageApiFactory)

    factory<LogoutApi>(definition = LogoutApiFactory)

    factory<AssistantProgressApi>(definition = DataApiFactory)

    // This is the inline form of the DataApiFactory pattern: the lambda's receiver is the Scope,
    // get<Retrofit>() returns the shared single, and create builds a new proxy for the interface
    // on every resolution.
    factory<DiaryActivityApi> { get<Retrofit>().create(DiaryActivityApi::class.java) }

    factory<WorkoutResumeApi> { get<Retrofit>().create(WorkoutResumeApi::class.java) }

    factory<CurrentWeightApi> { get<Retrofit>().create(CurrentWeightApi::class.java) }

    factory<PushTokenApi> { get<Retrofit>().create(PushTokenApi::class.java) }

    factory<HealthSyncApi> { get<Retrofit>().create(HealthSyncApi::class.java) }

    factory<HealthGraphicsPermissionApi> { get<Retrofit>().create(HealthGraphicsPermissionApi::class.java) }

    factory<WeightApi> { get<Retrofit>().create(WeightApi::class.java) }

    factory<HealthTestsApi> { get<Retrofit>().create(HealthTestsApi::class.java) }

    factory<AlreLiaApi> { get<Retrofit>().create(AlreLiaApi::class.java) }

    factory<AdsApi> { get<Retrofit>().create(AdsApi::class.java) }

    factory<OptionsMenuApi> { get<Retrofit>().create(OptionsMenuApi::class.java) }

    factory<ContactDetailsApi> { get<Retrofit>().create(ContactDetailsApi::class.java) }

    factory<FormsApi> { get<Retrofit>().create(FormsApi::class.java) }

    // OnBoardingApi here and OnboardingApi further down are distinct types from different
    // packages, so both registrations coexist; check the import before changing either.
    factory<OnBoardingApi>(definition = BraveVanApiProvider)

    factory<DietApi>(definition = DietApiProvider)

    factory<QuestionnaireApi>(definition = QuestionnaireApiFactory)

//Booking
    factory<CalendarApi>(definition = CalendarAppApiFactory)

    factory<BookingPlacesApi>(definition = BookingPlacesApiFactory)

    factory<FavoriteActivitiesApi>(definition = FavoriteActivitiesApiFactory)

    factory<BookingDeleteApi>(definition = DeleteFavoriteActivitiesApiFactory)

    factory<AssignFavoriteActivitiesApi>(definition = AssignFavoriteActivitiesApiFactory)

    // BookingJsonApi is bound through DeleteBookingApiFactory, while BookingDeleteApi above uses
    // DeleteFavoriteActivitiesApiFactory; the bound type decides which factory runs.
    factory<BookingJsonApi>(definition = DeleteBookingApiFactory)

    factory<BookingCreateApi>(definition = BookActivityApiFactory)

    factory<ReservationHistoryApi> { get<Retrofit>().create(ReservationHistoryApi::class.java) }

    factory<BookingConfirmApi> { get<Retrofit>().create(BookingConfirmApi::class.java) }

    factory<WorkoutSessionApi> { get<Retrofit>().create(WorkoutSessionApi::class.java) }

    factory<RoutinesApi> { get<Retrofit>().create(RoutinesApi::class.java) }

    factory<PropertyPermissionApi> { get<Retrofit>().create(PropertyPermissionApi::class.java) }

    factory<RewardsApi> { get<Retrofit>().create(RewardsApi::class.java) }

    factory<WalletApi> { get<Retrofit>().create(WalletApi::class.java) }

    factory<OnboardingApi> { get<Retrofit>().create(OnboardingApi::class.java) }

    factory<ExternalAppApi> { get<Retrofit>().create(ExternalAppApi::class.java) }

    factory<HeadersPostApi> { get<Retrofit>().create(HeadersPostApi::class.java) }

    factory<SignUpApi> { get<Retrofit>().create(SignUpApi::class.java) }

    factory<PollsApi> { get<Retrofit>().create(PollsApi::class.java) }

    factory<NotificationsApi> { get<Retrofit>().create(NotificationsApi::class.java) }

    factory<SeriesApi> { get<Retrofit>().create(SeriesApi::class.java) }

    factory<HistoricalSessionsApi>(definition = HistoricalSessionsApiProvider)

    factory<TrainingApi>(definition = AddOrReplaceApiProvider)

    // TrainingCalendarApi is the import alias for the training CalendarApi, which keeps it apart
    // from the booking CalendarApi bound earlier; Koin sees two classes, so each resolves
    // independently.
    factory<TrainingCalendarApi>(definition = CalendarApiFactory)

    factory<ProfileAvatarApi>(definition = ChangeProfileAvatarApiFactory)

    factory<ShopApi>(definition = ShopApiFactory)
}
