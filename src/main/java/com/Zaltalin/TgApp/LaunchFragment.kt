/*
 * Shows the launch screen full-screen with one of three logo variants, chosen from string
 * resources, and hands the launch logic to a Koin-injected LaunchViewModel. Once the view exists,
 * two observers listen to the view model's screenEvent and errorMessage streams. On every resume
 * the fragment passes the context and the activity intent's data URI to the view model, and the
 * results come back through those observers. The status bar is hidden when the view is created and
 * shown again when it is destroyed, so those two steps must stay paired.
 */
package com.Zaltalin.TgApp

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.launch.observers.LaunchMessageObserver
import app.launch.observers.LaunchStateObserver
import app.onboarding.OnboardingStep
import app.launch.viewmodel.LaunchViewModel
import com.proyecto.be24fit.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class LaunchFragment : Fragment() {

    /**
     * Set in onViewCreated from the inflated view; because it is lateinit, reading it before then
     * throws.
     */
    lateinit var navController: NavController

    private val viewModel by viewModel<LaunchViewModel>()

    /**
     * Built once per fragment instance with a reference to this fragment, so the same observer
     * objects can be added in onViewCreated and removed in onDestroyView, even when the view is
     * recreated.
     */
    private val stateObserver: Observer<OnboardingStep> = LaunchStateObserver(this)
    private val errorObserver: Observer<String> = LaunchMessageObserver(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        // Binding to viewLifecycleOwner stops delivery once the view is gone; onDestroyView also
        // removes both observers explicitly.
        viewModel.screenEvent.observe(viewLifecycleOwner, stateObserver)
        viewModel.errorMessage.observe(viewLifecycleOwner, errorObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.intent?.data
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView: View = inflater.inflate(R.layout.fragment_launch, container, false)

        // We don't want status bar here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        when {
            // The first flag that parses as true wins, so zalnerix takes precedence over
            // custom_resource. parseBoolean treats any value other than "true" (in any case) as
            // false, so the default launcher_icon shows otherwise.
            java.lang.Boolean.parseBoolean(getString(R.string.app_zalnerix)) -> {
                // The non-null assertion throws if fragment_launch lacks the id, so all three ids
                // used here must exist in the layout.
                rootView.findViewById<View>(R.id.launcher_background)!!.visibility = View.VISIBLE
            }
            java.lang.Boolean.parseBoolean(getString(R.string.custom_resource)) -> {
                rootView.findViewById<View>(R.id.launcher_custom_icon)!!.visibility = View.VISIBLE
            }
            else -> rootView.findViewById<View>(R.id.launcher_icon)!!.visibility = View.VISIBLE
        }
        return rootView
    }

    override fun onDestroyView() {
        // Back to normal status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.insetsController?.show(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        viewModel.screenEvent.removeObserver(stateObserver)
        viewModel.errorMessage.removeObserver(errorObserver)

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the view model sees the intent data again
        // when the app returns to the foreground; data is null when the activity was not started
        // with a URI.
        viewModel.onResume(requireContext(), activity?.intent?.data)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
