/*
 * Hosts the profile screen: a header with settings, QR, wallet and photo actions, and two tabs
 * that swap a progress fragment and a calendar fragment into one container. Calendar callbacks
 * arrive here and become navigation actions, each taken only if the current destination has it.
 * Changing the photo goes through a dialog whose buttons start either a photo picker or the
 * camera; activity result launchers are registered at construction, and their result handlers
 * receive this fragment. The user name comes from the view model's settings value, observed for
 * the view's lifetime.
 */
package com.zalnerix.profile.ui.fragments

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.calendar.model.CalendarLog
import app.calendar.nav.CalendarFragment
import app.calendar.nav.CalendarListener
import app.profile.photo.EditPhotoContract
import app.modules.profile.contracts.PickPhotoContract
import app.profile.dialogs.ChangePhotoDialogFragment
import app.profile.dialogs.FitDialogActions
import app.profile.progress.HeaderAssistantUriObserver
import app.profile.progress.MainProfileClickListener
import app.profile.progress.NavToCalendarDetails
import app.profile.progress.NavigateToQrClickListener
import app.profile.progress.NavigateToSettingsClickListener
import app.profile.progress.NavigateToWalletClickListener
import app.profile.progress.PermissionRequestObserver
import app.profile.progress.PhotoSavedObserver
import app.profile.progress.ProfilePhotoUriObserver
import app.profile.progress.ProfileNameObserver
import app.profile.progress.ProgressProfileFragment
import app.profile.avatar.SettingsViewModel
import com.google.android.material.tabs.TabLayout
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class MainProfileFragment :
    Fragment(),
    FitDialogActions,
    CalendarListener {
    private val viewModel: SettingsViewModel by viewModel()

    /**
     * Index matches tab position: 0 is progress, 1 is calendar. Both are created with this
     * fragment, so the same instances are reused on every tab switch.
     */
    private val tabsProfile = arrayListOf(ProgressProfileFragment(),
        CalendarFragment().apply { listener = this@MainProfileFragment })

    /**
     * Set in onViewCreated; a calendar callback before that throws for an uninitialized property.
     */
    internal lateinit var navController: NavController

    @JvmField
    internal var dialog: ChangePhotoDialogFragment? = null

    private val nameObserver = ProfileNameObserver(this)

    /**
     * Content URI of the temp file the camera writes into, set just before the camera launch.
     */
    @JvmField
    internal var pendingPhotoUri: Uri? = null

    val cameraPermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Launchers must be registered while the fragment is being created, which is why they are
     * property initializers rather than set up in onViewCreated.
     */
    val permissionLauncher =
        registerForActivityResult(RequestMultiplePermissions(), PermissionRequestObserver(this))

    private val cameraLauncher =
        registerForActivityResult(TakePicture(), PhotoSavedObserver(this))

    private val pickerLauncher =
        registerForActivityResult(PickPhotoContract(), ProfilePhotoUriObserver(this))

    @JvmField
    internal val documentLauncher =
        registerForActivityResult(EditPhotoContract(), HeaderAssistantUriObserver(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //Init
        navController = view.findNavController()

        //Events
        view.findViewById<HeaderAssistant>(R.id.header_assistant_main_profile)
            .setOnClickRightListener(NavigateToSettingsClickListener(this))

        //Events
        view.findViewById<HeaderAssistant>(R.id.header_assistant_main_profile)
            .setOnClickLeftListener(NavigateToQrClickListener(this))

        //Events
        view.findViewById<HeaderAssistant>(R.id.header_assistant_main_profile)
            .setOnClickWalletListener(NavigateToWalletClickListener(this))

        view.findViewById<HeaderAssistant>(R.id.header_assistant_main_profile)
            .setOnClickEditProfileImageListener(MainProfileClickListener(this))

        val tabListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    // Replacing rather than adding keeps a single tab fragment in the container.
                    childFragmentManager.beginTransaction().replace(
                        R.id.frame_main_profile,
                        tabsProfile[tab.position])
                        .commit()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        }
        val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout_main_profile)
        tabLayout.addOnTabSelectedListener(tabListener)
        // The listener is not invoked for the tab already selected when it is added, so the first
        // tab is shown explicitly.
        childFragmentManager.beginTransaction()
            .replace(R.id.frame_main_profile, tabsProfile[0])
            .commit()

        //SetUp
        viewModel.settingsValue.observe(viewLifecycleOwner, nameObserver)
        // Requested after observing starts, so the loaded name reaches the observer.
        viewModel.loadUserName()

    }

    // Finds a view of the fragment's layout by id
    fun getCachedView(id: Int): View? = view?.findViewById(id)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_main_profile, container, false)
    }

    override fun onDestroyView() {
        viewModel.settingsValue.removeObserver(nameObserver)
        super.onDestroyView()
    }

    override fun onTimeChanged(timeInMillis: Long) {
        // Navigating by an action the current destination lacks throws, so the callback is ignored
        // once navigation has moved elsewhere.
        navController.currentDestination?.getAction(R.id.nav_to_register_log_activity)?.let {
            val bundle = Bundle()
            bundle.putLong("timeInMillis", timeInMillis)
            navController.navigate(R.id.nav_to_register_log_activity, bundle)
        }
    }

    override fun onExerciseClicked(exercise: Exercise) {
        // Maps the workout type to a log type: 13 stays 13, 5 to 7 keep their value, anything else
        // becomes 0; e.g. 6 gives 6, 9 gives 0.
        val logType = when (exercise.idTypeWorkout) {
            13 -> 13
            in (5..7) -> exercise.idTypeWorkout
            else -> 0
        }
        val pendingActionToNavigate = NavToCalendarDetails(logType, null, exercise, null, null)
        navController.currentDestination?.getAction(R.id.nav_to_calendar_details)?.let {
            navController.navigate(pendingActionToNavigate)
        }
    }

    /**
     * Positive button dismisses the dialog and opens the photo picker.
     */
    override fun onPositiveClick() {
        this.dialog?.dismiss()
        pickerLauncher.launch(0)
    }

    /**
     * Negative button starts the camera: an IMG_*.jpg temp file is created under filesDir/Pictures
     * and exposed as a content URI through FileProvider with the authority packageName plus
     * .provider, which must match the provider declared in the manifest. createTempFile throws
     * IOException if the file cannot be made.
     */
    override fun onNegativeClick() {
        dialog?.dismiss()
        // Create dir inside the internal storage
        val cameraDir = File(requireContext().filesDir,
            "Pictures")
        // mkdir creates only this one level, which is enough because filesDir already exists.
        if (!cameraDir.exists()) cameraDir.mkdir()
        val authority =
            "${requireContext().packageName}.provider"
        val photoFile = File.createTempFile("IMG_", ".jpg", cameraDir)
        pendingPhotoUri = FileProvider.getUriForFile(requireContext(),
            authority,
            photoFile)
        cameraLauncher.launch(pendingPhotoUri)
    }

    override fun onLogSelected(log: CalendarLog) {
        // Only logs with a session navigate, using log type 1 with the session and its URLs; any
        // other log yields null and nothing happens.
        val pendingRegisterLogNavAction = when {
            log.session != null -> {
                NavToCalendarDetails(
                    1,
                    log.session,
                    null,
                    log.urlSession,
                    log.urlSessionBackground)
            }
            else -> {
                null
            }
        }
        pendingRegisterLogNavAction?.let {
            navController.currentDestination?.getAction(R.id.nav_to_calendar_details)?.let {
                navController.navigate(pendingRegisterLogNavAction)
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
