/*
 * Shows the Rockport test screen, a vertical list fed by the view model's state LiveData. Unlike
 * the other screens, the load call receives a Context. The state observer is attached to the view
 * lifecycle just before loadRockportData runs and is removed in onDestroyView, so one observer
 * instance can serve each recreated view. Header actions either finish the activity or navigate to
 * settings when this fragment is the current destination.
 */
package com.zalnerix.healthtest.ui.fragments.rockport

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
import app.healthtest.rockport.observers.RockportResultObserver
import app.core.healthtest.ui.tests.rockport.RockportTestFragmentArgs
import app.healthtest.viewmodel.RockportTestViewModel
import kotlinx.android.synthetic.main.fragment_rockport_test.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class RockportTestFragment : Fragment(), TestHeaderListener {

  private val lazyViewModel = lazy(LazyThreadSafetyMode.NONE) { getViewModel<RockportTestViewModel>() }
  private val viewModel by lazyViewModel
  @JvmField
  val viewModelDelegate = navArgs<RockportTestFragmentArgs>()
  private val args: RockportTestFragmentArgs by viewModelDelegate
  private val resultObserver = RockportResultObserver(this)
  private lateinit var navController : NavController

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The fragment is attached by onCreate, so requireContext returns a context here instead of
    // throwing.
    val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
    firebaseAnalytics.logEvent(
      "View_Health_RockPort",
      null
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.fragment_rockport_test, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    navController = view.findNavController()
    with(recycler_rockport_test) {
      // Declares that list content changes never resize the RecyclerView itself, which lets it
      // skip a full relayout on each update.
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(this@RockportTestFragment.context)
    }
    viewModel.state.observe(viewLifecycleOwner, resultObserver)
    viewModel.loadRockportData(requireContext())
  }

  override fun onPrimaryAction() {
    // activity is null once the fragment is detached, and in that case the tap does nothing.
    activity?.finish()
  }

  override fun onSecondaryAction() {
    with(navController) {
      if(currentDestination?.id == R.id.rockport_fragment){
        navigate(R.id.nav_to_settings)
      }
    }
  }

  override fun onDestroyView() {
    viewModel.state.removeObserver(resultObserver)
    super.onDestroyView()
  }

  companion object{
    const val defaultCode = 0
  }

  /**
   * Looks the id up in the current root view on every call, with no caching. It throws from
   * requireView before onCreateView or after onDestroyView.
   */
  fun findCachedView(id: Int): View = requireView().findViewById(id)
}
