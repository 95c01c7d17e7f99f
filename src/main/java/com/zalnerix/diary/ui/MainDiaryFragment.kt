package com.zalnerix.diary.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.diary.actions.DiaryComponentAdapter
import app.diary.component.AssistantComponent
import app.diary.component.DiaryComponentView
import app.diary.component.DietComponent
import app.diary.component.TrainingComponent
import app.diary.component.WeightComponent
import app.diary.viewmodel.AdsViewModel
import app.diary.viewmodel.LastWeightViewModel
import app.diary.viewmodel.MainDiaryViewModel
import app.diary.viewmodel.PollsViewModel
import app.diary.viewmodel.TrainingPlanViewModel
import app.diary.viewmodel.YourAssistantViewModel
import app.diary.viewmodel.YourDiaryViewModel
import app.dialog.listeners.AdsDialogFragment
import app.prefs.entries.AdsPreferences
import app.viewmodel.DietTodayViewModel
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import diary.listeners.ActionErrorObserver
import diary.listeners.ActionFailureObserver
import diary.listeners.AdsObserver
import diary.listeners.LoadingObserver
import diary.listeners.NotificationObserver
import diary.listeners.PollResultObserver
import diary.listeners.QrClickListener
import diary.listeners.SettingsClickListener
import diary.listeners.WalletClickListener
import diary.model.DiaryComponent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Today's diary, the first tab of the home screen: the header with its QR, wallet and settings
 * buttons and one card per diary component (agenda, assistant, training plan, diet and last
 * weight). The settings are updated first; once that update has answered, the centre's ad is
 * shown, then the member's active polls one by one (when the member wants polls), and the cards are
 * built after the last of them.
 */
class MainDiaryFragment : Fragment() {

    val diaryViewModel: MainDiaryViewModel by viewModel()
    val preferencesViewModel: AdsViewModel by viewModel()
    val dashboardViewModel: PollsViewModel by viewModel()
    private val yourDiaryViewModel: YourDiaryViewModel by viewModel()
    private val yourAssistantViewModel: YourAssistantViewModel by viewModel()
    private val trainingPlanViewModel: TrainingPlanViewModel by viewModel()
    private val dietTodayViewModel: DietTodayViewModel by viewModel()
    private val lastWeightViewModel: LastWeightViewModel by viewModel()
    private val adsPreferences: AdsPreferences by inject()

    lateinit var navController: NavController

    private val settingsObserver = NotificationObserver(this)

    /**
     * Closing the ad (or coming back from its link) stores its id, so that ad is not shown again,
     * and goes on as when there is no ad.
     */
    @JvmField
    val selectionListener = object : AdsDialogFragment.CommercialAdListener {
        override fun onAdClosed(id: Int) {
            adsPreferences.preferences.edit().putInt(adsPreferences.idAdsKey, id).apply()
            if (dashboardViewModel.pollsRepository.settingsPreferences.memberPermissionWantPolls) {
                (findCachedView(R.id.frame_loading) as FrameLayout).visibility = View.VISIBLE
                dashboardViewModel.requestPoll()
            } else {
                setupControllers()
            }
        }
    }

    private val viewCache = mutableMapOf<Int, View?>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_main_diary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        //Events
        (findCachedView(R.id.header_assistant_main_diary) as HeaderAssistant)
            .setOnClickLeftListener(QrClickListener(this))
        (findCachedView(R.id.header_assistant_main_diary) as HeaderAssistant)
            .setOnClickRightListener(SettingsClickListener(this))
        (findCachedView(R.id.header_assistant_main_diary) as HeaderAssistant)
            .setOnClickWalletListener(WalletClickListener(this))

        // The loading overlay stays until the ad, a poll or the cards are shown.
        (findCachedView(R.id.frame_loading) as FrameLayout).visibility = View.VISIBLE
        diaryViewModel.settingsUpdated.observe(viewLifecycleOwner, settingsObserver)
        preferencesViewModel.ads.observe(viewLifecycleOwner, AdsObserver(this))
        dashboardViewModel.currentPoll.observe(viewLifecycleOwner, PollResultObserver(this))
        dashboardViewModel.noMorePolls.observe(viewLifecycleOwner, LoadingObserver(this))
        dashboardViewModel.answerError.observe(viewLifecycleOwner, ActionErrorObserver(this))
        dashboardViewModel.skipError.observe(viewLifecycleOwner, ActionFailureObserver(this))
        diaryViewModel.updateSettings()
    }

    /**
     * Builds the diary cards and binds them to the list. The fragment is each card's lifecycle
     * owner, since a card whose data turns out empty asks it to remove the card.
     */
    fun setupControllers() {
        diaryViewModel.items = arrayListOf<DiaryComponent>(
            DiaryComponentView(this, navController, diaryViewModel.settingsRepository, yourDiaryViewModel),
            AssistantComponent(this, navController, yourAssistantViewModel),
            TrainingComponent(this, navController, trainingPlanViewModel),
            DietComponent(this, navController, dietTodayViewModel, diaryViewModel.settingsRepository),
            WeightComponent(this, navController, diaryViewModel.settingsRepository, lastWeightViewModel, childFragmentManager)
        )
        (findCachedView(R.id.rv_main_diary) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = DiaryComponentAdapter(diaryViewModel.items)
        }
    }

    /**
     * Back from a screen it opened (an appointment cancelled, an intake validated, a weighing saved),
     * once the cards are built, each card shown so far reads its data again.
     */
    override fun onResume() {
        super.onResume()
        ((findCachedView(R.id.rv_main_diary) as RecyclerView).adapter as DiaryComponentAdapter?)?.recycleBound()
    }

    /**
     * Takes the card of this type out of the list; a type that is not listed changes nothing.
     */
    fun removeComponent(component: DiaryComponentEnum) {
        val position = diaryViewModel.items.indexOfFirst { it.componentType == component }
        if (position >= 0) {
            ((findCachedView(R.id.rv_main_diary) as RecyclerView).adapter as DiaryComponentAdapter)
                .removeComponent(position)
        }
    }

    /**
     * A lookup that finds nothing also caches null for that id until the view is destroyed.
     */
    fun findCachedView(viewId: Int): View? = viewCache.getOrPut(viewId) { view?.findViewById(viewId) }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cards observe with the fragment, which outlives its view: their observers go with
        // the view, so the next view's cards are the ones that get the data.
        yourDiaryViewModel.diaryState.removeObservers(this)
        yourAssistantViewModel.progressState.removeObservers(this)
        trainingPlanViewModel.planState.removeObservers(this)
        dietTodayViewModel.dietToday.removeObservers(this)
        lastWeightViewModel.currentWeight.removeObservers(this)
        // Cached views belong to the destroyed view, so they must go before the next view is
        // created.
        viewCache.clear()
    }

    companion object {
        const val classInitTrigger = 0
    }
}
