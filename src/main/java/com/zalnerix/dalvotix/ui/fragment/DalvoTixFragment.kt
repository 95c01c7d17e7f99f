/*
 * Lists video categories with a search field and loads them through DalvoTixViewModel. A tapped
 * video goes either to its details screen or, when it is locked, to a payment prompt.
 * onViewCreated sets up the list, the toolbar and the search watcher, and it subscribes observer
 * objects to the view model's categories, videos and error LiveData. It then shows a DialogTimer
 * and launches the request, so the observers are registered before loading starts.
 * videoClickListener handles taps and long taps, using the NavController stored in onViewCreated.
 * onDestroyView detaches the two observers held in fields.
 */
package com.zalnerix.dalvotix.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.listeners.DialogConfirmationData
import app.dialog.listeners.InfoDialogFragment
import app.dialog.listeners.TwoButtonCallback
import app.common.livedata.DialogTimer
import app.alrelia.adapter.VideoListener
import app.alrelia.adapter.AlreLiaAdapter
import app.dalvotix.args.FinishActivityClickListener
import app.dalvotix.args.ResultsObserver
import app.dalvotix.args.ToastMessageObserver
import app.dalvotix.args.DalvoTixObserver
import app.dalvotix.args.DalvoTixSearchWatcher
import app.dalvotix.viewmodel.DalvoTixViewModel
import app.dalvotix.viewmodel.requestDalvoTix
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.Category
import com.zalnerix.common.entities.api.Video
import kotlinx.android.synthetic.main.fragment_virtual_classes.view.*
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("TooManyFunctions")
class DalvoTixFragment : Fragment() {

    /**
     * Assigned in onViewCreated and read by videoClickListener whenever a tap leads to navigation.
     */
    private lateinit var navController: NavController
    @JvmField var slideshow: DialogTimer? = null
    val dalvoTixViewModel by viewModel<DalvoTixViewModel>()
    @JvmField var adapter: AlreLiaAdapter? = null
    private val categoriesObserver: Observer<in ArrayList<Category>> = DalvoTixObserver(this)
    private val videosObserver: Observer<in ArrayList<Video>> = ResultsObserver(this)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()
        // Tells RecyclerView that adapter updates do not change the list's own size, which avoids
        // a full relayout on each update.
        requireView().rv_groups_virtual_classes.setHasFixedSize(true)
        requireView().rv_groups_virtual_classes.apply {
            layoutManager = LinearLayoutManager(this@DalvoTixFragment.context,
                LinearLayoutManager.VERTICAL,
                false)
        }
        requireView().toolbar_component.findViewById<ImageView>(R.id.iv_left_toolbar).setOnClickListener(
            FinishActivityClickListener(this))
        requireView().et_virtual_classes.addTextChangedListener(DalvoTixSearchWatcher(this))
        dalvoTixViewModel.categoriesLiveData.observe(viewLifecycleOwner, categoriesObserver)
        dalvoTixViewModel.videosLiveData.observe(viewLifecycleOwner, videosObserver)
        // This observer is created fresh for each view and not kept in a field, so only
        // viewLifecycleOwner detaches it.
        dalvoTixViewModel.errorMessageLiveData.observe(viewLifecycleOwner,
            ToastMessageObserver(this))
        // The timer dialog is shown on the child fragment manager before the request starts, and
        // it is kept in the public slideshow field.
        slideshow = DialogTimer(childFragmentManager, 20L)
        slideshow?.show()
        // Launched in the view model's scope, so the request outlives view recreation and is
        // cancelled only when the view model is cleared. Each new view launches one more request.
        dalvoTixViewModel.viewModelScope.launch { requestDalvoTix(dalvoTixViewModel) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent("View_Virtuales_Categories", null)
    }

    @Suppress("LongMethod")
    @JvmField val videoClickListener = object : VideoListener {
        override fun onVideoClicked(alreLia: Video) {
            // The search field is cleared on every tap, before either branch runs; requireView()
            // throws if no view is attached.
            requireView().et_virtual_classes.text?.clear()
            // A video is locked only when it is not free and also has no URL. A free video, or a
            // paid video that has a URL, goes straight to the details screen.
            if (alreLia.isFree.not() && alreLia.url.isNullOrEmpty()) {
                InfoDialogFragment.newInstance(DialogConfirmationData(
                    title = getString(R.string.txt_content_premium),
                    message = getString(R.string.txt_content_premium_subscription),
                    listener = object : TwoButtonCallback {
                        override fun onActionClick() {
                            val bundle = Bundle()
                            // The payment URL is built from the login token and the center id as
                            // an Int; getSelectedCenterId() must convert cleanly with toInt().
                            bundle.putString(
                                "URL_CUSTOM",
                                requireContext().getString(R.string.url_base_payments,
                                    dalvoTixViewModel.loginRepository.getToken(),
                                    dalvoTixViewModel.centersRepository.getSelectedCenterId().toInt()))
                            // Navigation to payments runs only while the list is still the current
                            // destination; otherwise the button press does nothing.
                            if (navController.currentDestination?.id == R.id.virtual_classes_fragment) {
                                navController.navigate(R.id.nav_to_webview_payments, bundle, null)
                            }
                        }

                        override fun onCancelClick() {
                        }
                    }
                )).show(childFragmentManager, "DialogConfirmation")
                return
            }
            // The action is checked on the current destination first, because navigating with an
            // action the destination lacks throws IllegalArgumentException, so a tap after leaving
            // the list is ignored.
            if (navController.currentDestination?.getAction(R.id.navigate_to_virtual_classes_details) != null) {
                navController.navigate(
                    R.id.navigate_to_virtual_classes_details,
                    bundleOf(Pair("alreLia", alreLia)),
                    null
                )
            }
        }

        override fun onVideoLongClicked(alreLia: Video) {
            // A long tap only shows the video's title in a short toast and never navigates.
            Toast.makeText(context, alreLia.title, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_virtual_classes, container, false)
    }

    override fun onDestroyView() {
        // Both observers kept in fields are removed here, while the error observer is left to
        // viewLifecycleOwner.
        dalvoTixViewModel.categoriesLiveData.removeObserver(categoriesObserver)
        dalvoTixViewModel.videosLiveData.removeObserver(videosObserver)
        super.onDestroyView()
    }

    companion object {
        const val stateFlags = 0
    }
}
