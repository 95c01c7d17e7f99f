/*
 * Shows the bookable schedules for one date in a RecyclerView and sends each row action to
 * TimetableBookingViewModel2. onViewCreated subscribes seven observers to the view model's
 * LiveData and picks the date. onResume shows the loading frame and asks for that date's list, and
 * the list observer passes the result to showSchedules, which builds or refreshes the adapter. Row
 * callbacks store the row index in position before calling the view model, and the result
 * observers hand off to helper observer classes and then redraw that row. onDestroyView
 * disconnects the booking hub client, removes the observers and drops the adapter.
 */
package app.booking.timetable2

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.booking.detail.TimetableBookingAdapter
import app.booking.dialog.ScheduleDescriptionDialog
import app.booking.hub.BookingException
import app.booking.listener.BookingDetailListener
import app.dialog.listeners.BookingActionDialog
import app.dialog.listeners.FeeAndCreditsThreeButtonDialog
import app.dialog.listeners.FeeAndCreditsTwoButtonDialog
import app.dialog.listeners.LoadingDialog
import app.dialog.listeners.ResultDialogFragment
import app.timetable.booking.TimetableBookingViewModel2
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.PlaceReservationInfo
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.timetablebooking.FeeAndCreditsDialogData
import com.zalnerix.common.entities.uimodel.timetablebooking.SendCalendarData
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.ValidateAccessInfo
import kotlinx.android.synthetic.main.fragment_timetable_booking.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TimetableBookingFragment : Fragment(), BookingDetailListener {

    /**
     * Told through onActionStarted before a place reservation or an access check starts; when it
     * is null, nothing is notified.
     */
    var listener: BookingActionDialog.Listener? = null

    @JvmField
    var loadingListener: LoadingDialog.Listener? = null

    /**
     * When set, gives the first date, the idSchedule to scroll to and the action passed to every
     * onResume list request.
     */
    @JvmField
    var action: TimetableBookingAction? = null

    // Lazy Inject ViewModel
    val viewModel: TimetableBookingViewModel2 by viewModel()

    /**
     * Assigned in onViewCreated; the payment listeners read it, so their buttons must not fire
     * before the view exists.
     */
    lateinit var navController: NavController

    /**
     * Created on the first non-null list and set back to null in onDestroyView, so a new view gets
     * a new adapter and a new first scroll.
     */
    @JvmField
    var adapter: TimetableBookingAdapter? = null
    /**
     * Index of the row last acted on, written by onPlaceSelected, onPlaceToggled and
     * onBookingActionStarted and read by the booking and favorite observers to redraw that row.
     */
    @JvmField
    var position: Int = 0

    //barra de progreso de la acción de reserva en curso
    @JvmField
    var syncProgressBar: ProgressBar? = null

    companion object {
        /**
         * Passed as the flags argument of hideSoftInputFromWindow.
         */
        const val DEFAULT_CODE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Looked up first, because payment listeners created later by the observers navigate with
        // it.
        navController = NavHostFragment.findNavController(this)

        //Observador de lista de datos
        viewModel.filteredActivitiesLiveData.observe(
            viewLifecycleOwner,
            listObserver
        )

        //Posicines de clases
        viewModel.bookingPlacesLiveData.observe(
            viewLifecycleOwner,
            placesObserver
        )

        //Mensajes con errores a mostrar
        viewModel.messageResIdLiveData.observe(
            viewLifecycleOwner,
            errorCodeObserver
        )

        //Reservas
        viewModel.bookingResultLiveData.observe(
            viewLifecycleOwner,
            bookingResultObserver
        )

        //FAVORITOS
        viewModel.updateFavoriteLiveData.observe(
            viewLifecycleOwner,
            favoriteObserver
        )

        //COMPROBACIÓN DE ACCESO (CUOTAS
        viewModel.validateAccessLiveData.observe(
            viewLifecycleOwner,
            accessObserver
        )

        //AÑADIR COMPROMISOS
        viewModel.sendCalendarLiveData.observe(
            viewLifecycleOwner,
            calendarObserver
        )

        // Vertical layout; setHasFixedSize tells the RecyclerView that content changes do not
        // alter its own size.
        rv_timetable_booking_list.apply {
            val layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setLayoutManager(layoutManager)
            setHasFixedSize(true)
        }

        //Fecha seleccionada: la de la acción o, si no la hay, la actual
        viewModel.selectedDate = action?.date ?: run {
            // Without an action date, today is formatted as yyyy-MM-dd, the same pattern
            // showSchedules parses. It is set here, before onResume reads selectedDate for the
            // first request.
            val sdf = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.getDefault()
            )
            sdf.format(Calendar.getInstance().time)
        }
    }

    /**
     * The loading frame and the list are shown one at a time; showLoading does the reverse.
     */
    fun hideLoading() {
        frame_loading.visibility = View.GONE
        rv_timetable_booking_list.visibility = View.VISIBLE
    }

    fun showLoading() {
        rv_timetable_booking_list.visibility = View.GONE
        frame_loading.visibility = View.VISIBLE
    }

    //Muestra la lista de horarios; la posición 0 de la lista es la cabecera
    fun showSchedules(list: ArrayList<Any>) {
        // Each call inserts a placeholder Any() at index 0 as the header row, changing the
        // caller's list itself, so row indices are schedule indices plus one.
        val currentAdapter = adapter
        if (currentAdapter == null) {
            list.add(0, Any())
            adapter = TimetableBookingAdapter(
                list,
                this,
                viewModel.settings.getRegionalConfiguration(),
                action?.idSchedule,
                viewModel.selectedDate,
                viewModel.permission
            )
            rv_timetable_booking_list.adapter = adapter

            // With an action, scrolls to the index of its idSchedule plus one. If the schedule is
            // at index 2 the position is 3; if it is missing, indexOfFirst gives -1, the position
            // is 0 and there is no scroll.
            action?.let { bookingAction ->
                //si viene de un idSchedule se hace scroll a su posición (+1 por la cabecera)
                val positionToScroll =
                    viewModel.schedules.indexOfFirst { it.id == bookingAction.idSchedule } + 1
                if (positionToScroll > 0) {
                    // Runs 300 ms later on the main thread. The safe call skips the scroll if the
                    // view has gone by then.
                    Handler(
                        Looper.getMainLooper()
                    ).postDelayed(
                        {
                            rv_timetable_booking_list?.smoothScrollToPosition(positionToScroll)
                        }, 300
                    )
                }
            } ?: run {
                // si no viene de un idSchedule y la fecha es hoy, scroll a la siguiente clase
                val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // Both dates go through the yyyy-MM-dd pattern so only the day is compared. A
                // selectedDate in another format makes parse throw a ParseException.
                val currentDateParsed = formatter.parse(viewModel.selectedDate)
                val parsedToday = formatter.parse(formatter.format(Calendar.getInstance().time))
                if (currentDateParsed.time == parsedToday.time) {
                    // The current time is cut to HH:mm and each timeStart is parsed with the same
                    // pattern, so the comparison uses only the time of day.
                    val sdfHour = SimpleDateFormat("HH:mm", Locale.getDefault())
                    val closestTime = sdfHour.parse(sdfHour.format(Date()))
                    var nextIndex = -1
                    if (closestTime != null) {
                        // Takes the first schedule that starts strictly after now and assumes the
                        // list is in start order. At 10:15 with starts 09:00, 10:00 and 11:00,
                        // nextIndex is 2; a class starting in the current minute is not after now
                        // and is skipped.
                        for (index in viewModel.schedules.indices) {
                            val timeElement = sdfHour.parse(viewModel.schedules[index].timeStart)
                            if (timeElement != null && timeElement.after(closestTime)) {
                                nextIndex = index
                                break
                            }
                        }
                    }
                    // The +1 skips the header. When every class has already started, nextIndex
                    // stays -1, giving position 0 and no scroll.
                    val positionToScroll = nextIndex + 1
                    if (positionToScroll > 0) {
                        Handler(
                            Looper.getMainLooper()
                        ).postDelayed(
                            {
                                rv_timetable_booking_list?.smoothScrollToPosition(positionToScroll)
                            }, 300
                        )
                    }
                }
            }
        } else {
            // Later lists reuse the adapter, get the same header and do not scroll again.
            list.add(0, Any())
            currentAdapter.updateData(list)
        }
    }

    /**
     * Hides the keyboard first so the list can be scrolled, then filters 100 ms later. Each call
     * posts its own filter run and earlier ones are not cancelled.
     */
    override fun onSearchQueryChanged(text: String) {
        //Arreglo para ocultar el teclado y poder scrolear el RV
        activity?.currentFocus?.let { view ->
            (requireContext().getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as? InputMethodManager)?.run {
                hideSoftInputFromWindow(view.windowToken, DEFAULT_CODE)
            }
        }
        Handler(
            Looper.getMainLooper()
        ).postDelayed(
            {
                viewModel.filterActivities(text)
            }, 100
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_timetable_booking, container, false)
    }

    //Muestra la descripción de un horario
    override fun onCancelRequested(schedule: Schedule) {
        // Opens the read-only schedule description dialog; the schedule is handed over through its
        // property, not through arguments.
        ScheduleDescriptionDialog()
            .apply {
                this.schedule = schedule
            }.show(
                parentFragmentManager, "SCHEDULE_DESCRIPTION_TAG"
            )
    }

    //Petición de la lista a partir de la fecha seleccionada
    override fun onDateSelectionUpdated(date: String?, previous: Boolean) {
        // With a date, shows loading and requests that day's list with a null action. A null date
        // only logs the previous-week or next-week analytics event, chosen by previous.
        date?.let { dateSelected ->
            showLoading()
            //Se llama al Viewmodel con la nueva fecha.
            viewModel.requestBookingDataList(dateSelected, null)
        } ?: run {
            requireContext().run {
                FirebaseAnalytics.getInstance(
                    this
                ).logEvent(
                    if (previous) {
                        "Evnt_Btn_horarioScreen_SemanaPrevia"
                    } else {
                        "Evnt_Btn_horarioScreen_SemanaSiguiente"
                    },
                    null
                )
            }
        }
    }

    //Evento disparado cuando se elige una plaza de una clase
    override fun onPlaceSelected(data: Schedule, position: Int, bookingScheduleId: Int?) {
        // Stores the row first so the booking result observer redraws the right row, then reserves
        // with the flag false.
        this.position = position
        listener?.onActionStarted()
        viewModel.reserveActivity(data, bookingScheduleId, false)
    }

    //Evento disparado cuando se desea acceder a una plaza (reservas)
    override fun onBookingRequested(data: Schedule) {
        // Access results arrive through validateAccessLiveData and are handled by accessObserver.
        listener?.onActionStarted()
        //Ponemos a null previamente el id de un horario en especial.
        viewModel.bookingScheduleId = null
        viewModel.validateAccess(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext().run {
            // Logged once for each fragment creation, not on every return to the screen.
            FirebaseAnalytics.getInstance(this).logEvent(
                "Evnt_Btn_HorarioScreen_Listado",
                null
            )
        }
    }

    /**
     * OBSERVABLE PARA MOSTRAR LA LISTA DE RESPUESTA
     * */
    private val listObserver = Observer<ArrayList<Any>?> { listActivities ->
        hideLoading()
        rv_timetable_booking_list.visibility = View.VISIBLE
        // A null list only hides loading and leaves the current rows in place.
        listActivities?.run {
            showSchedules(this)
        }
    }

    override fun onPlaceToggled(activityId: Int, favorite: Boolean, position: Int) {
        this.position = position
        // true adds the activity to favorites and false removes it; favoriteObserver later redraws
        // the row at position.
        if (favorite) {
            viewModel.assignActivityToFavorites(activityId)
        } else
            viewModel.deleteActivityFromFavorites(activityId)
    }

    override fun onProgressVisibilityChanged(favoritesOnly: Boolean) {
        // Stores the favorites-only flag before calling filterActivities with no text, so the new
        // flag is used.
        viewModel.favoritesOnly = favoritesOnly
        viewModel.filterActivities()
    }

    override fun onBookingActionStarted(data: Schedule, position: Int, pbSync: ProgressBar) {
        this.position = position
        // The progress bar is kept until placesObserver receives the places of that class.
        syncProgressBar = pbSync
        viewModel.showPlaces(data)
    }

    //Mensajes a mostrar
    private val errorCodeObserver = Observer<Int> { idResMessage ->
        if (idResMessage == R.string.txt_generic_loading) {
            // The generic loading string id is used as a signal to show the loading frame. Any
            // other id hides it and shows that string in a warning dialog.
            showLoading()
        } else {
            hideLoading()
            ResultData().apply {
                this.title = getString(R.string.txt_warning)
                this.text1 = getString(idResMessage)
                this.level = LevelResultScreen.WARNING
            }.also { response ->
                ResultDialogFragment()
                    .apply {
                        resultData = response
                    }.show(
                        parentFragmentManager, "dialogError"
                    )
            }
        }
    }

    //Resultado de las reservas de clases
    private val bookingResultObserver = Observer<BookingResult> {
        // Loading is hidden before the result is handled; the row at position is redrawn
        // afterwards.
        hideLoading()
        BookingOutcomeObserver(this).onChanged(it)
        adapter?.notifyItemChanged(position)
    }

    //OBSERVABLE DE FAVORITOS
    private val favoriteObserver = Observer<UpdateFavoriteActivity> {
        // The same row redraw follows every favorite update.
        FavoriteListObserver(this).onChanged(it)
        adapter?.notifyItemChanged(position)
    }

    //OBSERVABLE DE POSICIONES DE UNA CLASE
    private val placesObserver = Observer<ArrayList<PlaceReservationInfo>> {
        SchedulePlacesObserver(this).onChanged(it)
        syncProgressBar?.run {
            // The bar is hidden and the field cleared, so a later places result does not touch a
            // bar from an earlier row.
            visibility = View.GONE
            syncProgressBar = null
        }
    }

    /**
     * Hides loading and passes the access check result to FeeAccessObserver.
     */
    private val accessObserver = Observer<ValidateAccessInfo> {
        hideLoading()
        FeeAccessObserver(this).onChanged(it)
    }

    //AÑADIR OBSERVER DE CALENDARIO
    private val calendarObserver = Observer<SendCalendarData> {
        // Hides loading and passes the calendar data to CalendarEventInserter.
        hideLoading()
        CalendarEventInserter(this).onChanged(it)
    }

    //Mostrado del dialogo de pago según el código de error de una reserva.
    fun showBookingErrorDialog(bookingException: BookingException?) {
        // A null exception or a code outside both groups shows nothing. Codes in the first group
        // get the two-button dialog with FeeAndCreditsListener, and codes in the second group get
        // the three-button dialog with PaymentListener.
        when (bookingException?.code) {
            7033, 1120, 1122, 1124, 1126, 1128, 1130 -> {
                bookingException?.let { exception ->
                    val feeAndCreditsData = FeeAndCreditsDialogData(
                        title = getString(R.string.txt_attention),
                        message = exception.msg,
                        error = exception.code,
                        positiveButton = exception.actionFee,
                        negativeButton = exception.actionCredits,
                        listener = FeeAndCreditsListener(this@TimetableBookingFragment)
                    )

                    // Both dialogs are shown with an empty tag and take the button texts from
                    // actionFee and actionCredits of the exception.
                    FeeAndCreditsTwoButtonDialog()
                        .also { it.feeAndCreditsData = feeAndCreditsData }
                        .show(parentFragmentManager, "")
                }
            }

            1121, 1123, 1125, 1127, 1129, 1131 -> {
                bookingException?.let { exception ->
                    val feeAndCreditsData = FeeAndCreditsDialogData(
                        title = getString(R.string.txt_attention),
                        message = exception.msg,
                        error = exception.code,
                        positiveButton = exception.actionFee,
                        negativeButton = exception.actionCredits,
                        listener = PaymentListener(this@TimetableBookingFragment)
                    )

                    FeeAndCreditsThreeButtonDialog().also {
                        it.feeAndCreditsData = feeAndCreditsData
                    }.show(parentFragmentManager, "")
                }
            }
        }
    }

    override fun onDestroyView() {
        // Disconnect the booking hub client if connected
        viewModel.bookingHubClient?.let {
            // Disconnects the hub client and then clears it, so onResume finds no client to attach
            // the view model to as listener.
            it.disconnect()
            if (viewModel.bookingHubClient != null) {
                viewModel.bookingHubClient = null
            }
        }

        // Removes the same seven observer instances added in onViewCreated.
        viewModel.filteredActivitiesLiveData.removeObserver(
            listObserver
        )
        viewModel.bookingPlacesLiveData.removeObserver(
            placesObserver
        )
        viewModel.messageResIdLiveData.removeObserver(
            errorCodeObserver
        )
        viewModel.bookingResultLiveData.removeObserver(
            bookingResultObserver
        )
        viewModel.updateFavoriteLiveData.removeObserver(
            favoriteObserver
        )
        viewModel.validateAccessLiveData.removeObserver(
            accessObserver
        )
        viewModel.sendCalendarLiveData.removeObserver(
            calendarObserver
        )

        // Cleared so the next showSchedules builds a new adapter for the new RecyclerView.
        adapter = null
        super.onDestroyView()
    }

    /**
     * Asks for confirmation of a cancellation. Only the yes button has a listener:
     * BookingConfirmListener, which receives this row's position and schedule.
     */
    override fun onScheduleSelected(data: Schedule, position: Int) {
        ResultData().apply {
            this.title = getString(R.string.txt_warning)
            this.subtitle = getString(
                R.string.txt_question_cancel_reservation
            )
            this.text1 = getString(
                R.string.txt_cancel_external_activity_msg
            )
            this.textButton1 = getString(
                R.string.btn_txt_yes
            )
            this.textButton2 = getString(
                R.string.btn_txt_no
            )
            this.type = TypeResultScreen.DOUBLE_BUTTON_TEXT
            this.level = LevelResultScreen.WARNING
            this.listener1 = BookingConfirmListener(
                this@TimetableBookingFragment, position, data
            )
        }.also {
            ResultDialogFragment()
                .apply {
                    resultData = it
                }
                .show(
                    parentFragmentManager,
                    "CANCEL_BOOKING_ACTIVITY_DIALOG"
                )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is reloaded each time the screen returns. The view
        // model is reattached as the hub client's listener when a client exists.
        showLoading()
        viewModel.bookingHubClient?.listener = viewModel

        //Petición de la lista para la fecha seleccionada
        viewModel.requestBookingDataList(viewModel.selectedDate, action)
    }
}
