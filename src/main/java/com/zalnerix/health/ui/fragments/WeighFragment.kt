/*
 * Checks permissions, location and Bluetooth before starting a reading from a Bluetooth scale,
 * then starts the scan. When the view is created, the fragment wires its header and close button
 * and subscribes an observer to the view model's weight result. It then checks runtime
 * permissions: if they are granted it calls startWeighing, otherwise it launches the permission
 * request and WeighPermissionCallback handles the answer. startWeighing either sends the user to
 * scale configuration or, once location and Bluetooth are on, builds the scale user profile from
 * the stored configuration and hands a new ScaleManager to the view model. infoDialog and
 * configAttempts carry state between repeated calls, and onDestroyView detaches the observer and
 * disconnects the scale.
 */
package com.zalnerix.health.ui.fragments

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.proyecto.be24fit.R
import app.dialog.listeners.DialogConfirmationData
import app.dialog.listeners.InfoDialogFragment
import app.dialog.listeners.TwoButtonCallback
import app.common.livedata.FloatRanges
import app.ui.weight.listeners.BluetoothPermissionCallback
import app.ui.weight.listeners.LocationPermissionCallback
import app.ui.weight.listeners.WeighCloseListener
import app.ui.weight.listeners.WeighPermissionCallback
import app.ui.weight.listeners.WeighResultObserver
import app.weight.BasculeWeightViewModel
import app.weight.TimeoutTimer
import lib.scale.sdk.SdkConfig
import lib.scale.sdk.ble.SdkManager
import lib.scale.sdk.manager.ScaleManager
import lib.scale.sdk.model.entity.ScaleConfig
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class WeighFragment : Fragment() {

    val scaleViewModel: BasculeWeightViewModel by viewModel()

    lateinit var navController: NavController
    private var infoDialog: InfoDialogFragment? = null
    /**
     * Fine location is always requested; from Android 12 (API S) the Bluetooth connect and scan
     * runtime permissions are added, so the array passed to the launcher depends on the platform
     * version.
     */
    val requiredPermissions = arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION).apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            add(Manifest.permission.BLUETOOTH_CONNECT)
            add(Manifest.permission.BLUETOOTH_SCAN)
        }
    }

    /**
     * Read and cleared in onResume; when it is set, returning to the fragment runs the permission
     * check again once.
     */
    val permissionsPending = AtomicBoolean(false)

    companion object {
        const val defaultInt = 0
    }

    /**
     * Counts how often startWeighing has sent the user to configuration: at zero it navigates
     * directly, and any later call shows a dialog instead.
     */
    private var configAttempts = 0
    /**
     * Resolved on first access through requireContext, so it must first be read while the fragment
     * is attached.
     */
    val bluetoothAdapter: BluetoothAdapter by lazy {
        val bluetoothManager = requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothManager.adapter
    }

    /**
     * The three launchers are registered as property initializers because
     * registerForActivityResult has to be called before the fragment is started; launching them
     * later from other methods is then allowed.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        WeighPermissionCallback(this)
    )

    private val enableBluetoothLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        BluetoothPermissionCallback(this)
    )

    private val locationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LocationPermissionCallback(this)
    )

    /**
     * Kept as a field so the same instance can be removed in onDestroyView.
     */
    private val weightObserver = WeighResultObserver(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        view.findViewById<ImageView>(R.id.iv_close).let {
            it.setOnClickListener(WeighCloseListener(this))
        }

        view.findViewById<TextView>(R.id.header_title_double_text).let {
            it.text = getString(R.string.txt_intructions_bascule_title)
        }

        view.findViewById<TextView>(R.id.header_subtitle_double_text).let {
            it.text = getString(R.string.txt_intructions_bascule_subtitle)
        }

        // Bound to the view lifecycle, so updates stop when the view is destroyed even without the
        // explicit removal.
        scaleViewModel.weightResult.observe(viewLifecycleOwner, weightObserver)
        // Runs on every view creation, so coming back to this screen restarts the whole
        // check-and-scan flow.
        requestPermissionsIfNeeded()
    }

    fun requestPermissionsIfNeeded() {
        // Clearing the reference lets showErrorDialog build a fresh dialog after a retry, since
        // the retry button calls back into this method.
        infoDialog = null
        val permissions = requiredPermissions.toTypedArray()
        // Without a context the permissions are treated as granted
        val allPermissionsGranted = permissions.all {
            context?.let { ctx -> ContextCompat.checkSelfPermission(ctx, it) == PackageManager.PERMISSION_GRANTED } ?: true
        }

        if (allPermissionsGranted) {
            startWeighing()
        } else {
            // The result arrives in WeighPermissionCallback, not here.
            permissionLauncher.launch(requiredPermissions.toTypedArray())
        }
    }

    /**
     * Only the GPS provider is checked, so a device using network location alone counts as off; a
     * detached fragment reports false.
     */
    fun isLocationEnabled(): Boolean {
        val locationManager = (activity ?: return false).getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun startWeighing() {
        val height = scaleViewModel.basculeConfigRepository.getBasculeConfig().height
        val birthdate = scaleViewModel.basculeConfigRepository.getBasculeConfig().birthdate
        val birthDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(birthdate, ParsePosition(0))
        // Elapsed milliseconds are divided down to 365-day years and truncated, e.g. a birthdate
        // 10,000 days ago gives 10000 / 365 = 27. An unparseable date makes the ParsePosition
        // overload return null, which gives an age of 0 and fails the age check below.
        val age = if (birthDate == null) 0 else ((Date().time - birthDate.time) / 1000 / 60 / 60 / 24 / 365).toInt()

        val bascule = scaleViewModel.basculeConfigRepository.basculeConfigPreferences
        // Weighing only proceeds when a scale has been stored, the age is at least 5 and the
        // height is inside FloatRanges.SIZE_RANGE. Otherwise the user is sent to scale
        // configuration.
        val needsConfig = bascule.preferences.getBoolean(bascule.responseKey, false) &&
                age >= 5 && height in FloatRanges.SIZE_RANGE

        if (!needsConfig) {
            try {
                // The first failure navigates straight to configuration; the action lookup
                // prevents navigating from a destination that lacks this action.
                if (configAttempts == 0) {
                    if (navController.currentDestination?.getAction(R.id.action_to_bascule_config) != null) {
                        navController.navigate(R.id.action_to_bascule_config, Bundle(), null)
                    }
                    configAttempts++
                } else {
                    // From the second failure on, a dialog offers configuration again, and
                    // cancelling it finishes the hosting activity.
                    val config =
                        DialogConfirmationData(
                            title = getString(R.string.txt_information_label),
                            message = getString(R.string.txt_bascule_config_message),
                            cancelText = getString(R.string.txt_ok),
                            listener = object : TwoButtonCallback {
                                override fun onActionClick() {
                                    if (navController.currentDestination?.getAction(R.id.action_to_bascule_config) != null) {
                                        navController.navigate(R.id.action_to_bascule_config, Bundle(), null)
                                    }
                                }

                                override fun onCancelClick() {
                                    activity?.finish()
                                }
                            }
                        )
                    InfoDialogFragment.newInstance(config).show(childFragmentManager, "INFO_PERMISSION_DIALOG")
                }
            } catch (e: IllegalArgumentException) {
                // navigate throws IllegalArgumentException for an action or destination it cannot
                // resolve; that case is reported through the retry dialog.
                showErrorDialog(R.string.txt_config_bascule_error_message)
            }
        } else {
            // Location is checked before Bluetooth, and each failure returns after opening the
            // matching system screen, so the scan starts only once both checks pass.
            if (!isLocationEnabled()) {
                locationSettingsLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                return
            }

            if (!bluetoothAdapter.isEnabled) {
                enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                return
            }

            // requireView throws if the view is gone, so this path needs the fragment to still
            // have its view.
            requireView().findViewById<ProgressBar>(R.id.progress_bascule).visibility = View.VISIBLE

            // Every start gives the SDK singleton the application context and a new empty device
            // list, which discards devices found by an earlier attempt.
            activity?.let { context ->
                val sdkManager = SdkManager.getInstance()
                sdkManager.appContext = context.applicationContext
                BluetoothAdapter.getDefaultAdapter()
                sdkManager.deviceList = ArrayList()
                Log.i("EbelterSdkManager", "ScaleSdk-2019080211-V1.1.6")
                SdkConfig.logEnabled = true

                val viewModel = scaleViewModel
                // The timer is started before the scan, so it also covers the time spent finding a
                // device.
                viewModel.timeoutTimer = TimeoutTimer(viewModel).start()

                val scaleUser = ScaleConfig.getInstance()
                scaleUser.userId = "0123456789abcd"
                scaleUser.height = viewModel.basculeConfigRepository.getBasculeConfig().height
                val activityLevel = viewModel.basculeConfigRepository.getBasculeConfig().activityLevel
                // Levels 3 and 4 turn on athlete mode; every other level, including 5 and above,
                // leaves it at 0.
                scaleUser.athleteMode = if (activityLevel in 3 until 5) 1 else 0
                val userBirthdate = viewModel.basculeConfigRepository.getBasculeConfig().birthdate
                val userBirthDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(userBirthdate)
                scaleUser.age = if (userBirthDate == null) 0 else
                    ((Date().time - userBirthDate.time) / 1000 / 60 / 60 / 24 / 365).toInt()
                scaleUser.gender = viewModel.basculeConfigRepository.getBasculeConfig().gender
                // The profile starts with a weight of 0, and the measured weight is not taken from
                // the stored configuration.
                scaleUser.weight = 0f

                // Each start creates a new manager and stores it on the view model, which
                // onDestroyView later asks to disconnect through disconnectScale.
                val scaleManager = ScaleManager(viewModel.context)
                viewModel.scale = scaleManager
                // The pending update flag is set before the user is handed to the controller,
                // which happens only while Bluetooth is on; the safe calls skip both steps when
                // the controller or parser is null.
                scaleManager.controller?.parser?.pendingUserUpdate = true
                if (scaleManager.isBluetoothEnabled()) {
                    scaleManager.controller?.setScaleUser(scaleUser)
                }
                scaleManager.dataListener = viewModel.dataListener
                scaleManager.stateListener = viewModel.stateListener

                // No fixed scale address is set, so the scan accepts any device
                val mustConnectAddress: String? = null
                // TextUtils.isEmpty counts null as empty, so with the null above only this warning
                // branch runs and the manager's mustConnectAddress is left unchanged.
                if (TextUtils.isEmpty(mustConnectAddress)) {
                    lib.logging.L.w("ScaleManager", "Enter mustConnectBlueAddress as an empty error.Setup failed")
                } else if (!BluetoothAdapter.checkBluetoothAddress(mustConnectAddress)) {
                    lib.logging.L.w("ScaleManager", "The address string entered is not a bluetooth address")
                } else {
                    if (scaleManager.isBluetoothEnabled()) {
                        val connection = scaleManager.controller?.connection
                        val connectedAddress =
                            if (connection?.device != null && connection.isConnected()) connection.device.address else null
                        if (!TextUtils.equals(connectedAddress, mustConnectAddress)) {
                            scaleManager.controller?.disconnect(true)
                        }
                    }
                    scaleManager.mustConnectAddress = mustConnectAddress
                }

                // A manager already marked as working only logs a warning; otherwise it is flagged
                // before scanning, so a repeated call on the same manager takes the warning
                // branch.
                if (scaleManager.isWorking) {
                    lib.logging.L.w("ScaleManager", "ScaleManager\u5df2\u7ecf\u5728\u5de5\u4f5c\u4e86")
                } else {
                    scaleManager.isWorking = true
                    scaleManager.startScan()
                    // Any pending message 2 is removed before a new one is posted 7000 ms later,
                    // so at most one such message is queued on this manager.
                    scaleManager.removeMessage(2)
                    scaleManager.sendMessageDelayed(2, 7000L)
                }
            }
        }
    }

    fun showErrorDialog(message: Int) {
        // Only one error dialog is shown at a time; later errors are dropped until
        // requestPermissionsIfNeeded clears the reference.
        if (infoDialog == null) {
            infoDialog = DialogConfirmationData(
                title = getString(R.string.txt_weigh_error_title),
                message = requireActivity().getString(message),
                cancelText = getString(R.string.btn_txt_retry),
                listener = object : TwoButtonCallback {
                    override fun onActionClick() {
                        requestPermissionsIfNeeded()
                    }

                    override fun onCancelClick() {
                        activity?.finish()
                    }
                }
            ).let {
                InfoDialogFragment.newInstance(it)
            }
            infoDialog?.show(childFragmentManager, "")
        }
    }

    /**
     * Returns null once the view has been destroyed.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_weigh, container, false)

    override fun onDestroyView() {
        // The observer is removed and the scale disconnected before super.onDestroyView, while the
        // view model still holds the manager.
        scaleViewModel.weightResult.removeObserver(weightObserver)
        scaleViewModel.disconnectScale()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the check runs again, so a single resume triggers at most one
        // new request.
        if (permissionsPending.get()) {
            permissionsPending.set(false)
            requestPermissionsIfNeeded()
        }
    }
}
