/*
 * Shows the PAR-Q screen as a vertical list filled from ParQViewModel. It follows the same
 * lifecycle as the other test screens: onCreate logs an analytics event, and onViewCreated stores
 * the NavController, observes parQLiveData and then triggers the download. onDestroyView detaches
 * the observer. The primary header action closes the activity, and the secondary one moves to
 * settings.
 */
package com.zalnerix.healthtest.ui.fragments.parq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.be24fit.R
import app.healthtest.header.TestHeaderListener
import app.core.healthtest.ui.tests.parq.ParQFragmentArgs
import healthtest.parq.ParQObserver
import app.healthtest.viewmodel.ParQViewModel
import kotlinx.android.synthetic.main.fragment_par_q.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ParQFragment : Fragment(), TestHeaderListener {

  private val lazyViewModel = lazy(LazyThreadSafetyMode.NONE) { getViewModel<ParQViewModel>() }
  private val viewModel by lazyViewModel
  @JvmField
  val viewModelDelegate = navArgs<ParQFragmentArgs>()
  private val args: ParQFragmentArgs by viewModelDelegate
  private lateinit var navController: NavController
  /**
   * A single observer instance is kept for the fragment's whole life, so it outlives each view and
   * must be re-registered with every new viewLifecycleOwner.
   */
  private val resultObserver = ParQObserver(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
    firebaseAnalytics.logEvent(
      "View_Health_Parq",
      null
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.fragment_par_q, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    navController = view.findNavController()
    with(recycler_par_q) {
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(this@ParQFragment.context)
    }
    viewModel.parQLiveData.observe(viewLifecycleOwner, resultObserver)
    viewModel.downloadParQInformation()
  }

  override fun onPrimaryAction() {
    activity?.finish()
  }

  override fun onSecondaryAction() {
    with(navController) {
      // Guards against navigating from a destination other than this one, where the settings
      // action may not resolve and would throw.
      if (currentDestination?.id == R.id.parq_fragment) {
        navigate(R.id.nav_to_settings)
      }
    }
  }

  override fun onDestroyView() {
    // LiveData refuses to attach the same observer to a second lifecycle while it is still bound
    // to the first. Removing it here, before the view is torn down, lets the next onViewCreated
    // register it again.
    viewModel.parQLiveData.removeObserver(resultObserver)
    super.onDestroyView()
  }

  companion object{
    const val defaultCode = 0
  }

  /**
   * requireView throws when no view exists, so lookups only work between onCreateView and
   * onDestroyView.
   */
  fun findCachedView(id: Int): View = requireView().findViewById(id)
}
