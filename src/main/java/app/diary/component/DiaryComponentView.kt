/*
 * Diary card inside a list of components. bind stores the card view and hides its add button, list
 * and empty-state sections, showing the loading layout only for one booking type. recycle then
 * subscribes diaryObserver to the view model's diary state and requests the data. The public
 * showDiary method swaps the loading and empty sections for a horizontal list of the given
 * activities. bind must run before recycle or showDiary, because both of them rely on
 * viewComponent.
 */
package app.diary.component

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.diary.actions.DiaryActivityAdapter
import diary.model.DiaryComponent
import app.diary.viewmodel.YourDiaryViewModel
import app.repository.SettingsRepository
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.home.DiaryActivityData
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingType

class DiaryComponentView(
    val lifecycleOwner: LifecycleOwner,
    val navController: NavController,
    val settingsRepository: SettingsRepository,
    val yourDiaryViewModel: YourDiaryViewModel,
) : DiaryComponent {

    /**
     * Assigned in bind, so reading it before bind, for example in showDiary, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewComponent: View

    val clickListener: View.OnClickListener = TimetableBookingClickListener(this)
    /**
     * Both helpers are created with this component at construction time, before bind has set
     * viewComponent.
     */
    val diaryObserver = DiaryActivityObserver(this)

    override fun bind(view: View) {
        viewComponent = view
        val addButton = viewComponent.findViewById<View>(R.id.btn_register_new_activity)
        // The add-activity button is hidden whatever the booking type is.
        addButton.visibility = View.GONE

        // The loading layout is shown only for the ZALNERIX booking type. For other types the
        // card starts with every section hidden.
        if (settingsRepository.getCenterSettingAndPermission().centerSetting.bookingType == BookingType.ZALNERIX.id) {
            viewComponent.findViewById<LinearLayout>(R.id.layout_loading)?.visibility = View.VISIBLE
        }
        viewComponent.findViewById<View>(R.id.rv_your_diary_items).visibility = View.GONE
        viewComponent.findViewById<View>(R.id.content_layout_not_data).visibility = View.GONE
    }

    override fun recycle() {
        // Registering the observer before sending the request lets the request's result reach
        // diaryObserver.
        yourDiaryViewModel.diaryState.observe(lifecycleOwner, diaryObserver)
        yourDiaryViewModel.requestYourDiaryData()
    }


    override fun getComponentType() = DiaryComponentEnum.DIARY

    fun showDiary(diary: DiaryActivityData) {
        viewComponent.findViewById<View>(R.id.layout_loading)?.visibility = View.GONE
        viewComponent.findViewById<View>(R.id.content_layout_not_data).visibility = View.GONE
        // Removes any click handler from the card root once the data is shown.
        viewComponent.setOnClickListener(null)
        viewComponent.findViewById<RecyclerView>(R.id.rv_your_diary_items).apply {
            setHasFixedSize(true)
            // The list scrolls horizontally in normal, non-reversed order, and every call replaces
            // the previous layout manager and adapter with new ones.
            layoutManager = LinearLayoutManager(viewComponent.context, RecyclerView.HORIZONTAL, false)
            adapter = DiaryActivityAdapter(
                listActivities = diary,
                navController = navController,
                timeZoneData = settingsRepository.getTimeZoneData(),
                formatString = settingsRepository.getRegionalConfiguration().date
            )
        }
        // The list becomes visible only after its adapter has been set.
        viewComponent.findViewById<View>(R.id.rv_your_diary_items).visibility = View.VISIBLE
    }
}
