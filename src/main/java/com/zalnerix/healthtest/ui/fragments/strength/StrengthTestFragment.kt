/*
 * Shows the strength test screen as a vertical list driven by StrengthTestViewModel. After the
 * view exists, it observes liveData and asks the view model for strength info. Each item selection
 * from the typed header is forwarded to the view model together with a Context, so the observed
 * data can change to another muscle group. The observer is removed in onDestroyView, and the
 * header's primary and secondary actions close the activity or open settings.
 */
package com.zalnerix.healthtest.ui.fragments.strength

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
import app.healthtest.adapter.StrengthTestAdapter
import app.healthtest.header.TypedHeaderListener
import app.healthtest.strength.observers.StrengthDataObserver
import app.core.healthtest.ui.tests.strength.StrengthTestFragmentArgs
import app.healthtest.viewmodel.StrengthTestViewModel
import kotlinx.android.synthetic.main.fragment_strength_test.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class StrengthTestFragment : Fragment(), TypedHeaderListener<String> {

  private val lazyViewModel = lazy(LazyThreadSafetyMode.NONE) { getViewModel<StrengthTestViewModel>() }
  /**
   * Public, unlike the other screens' view models, so code holding this fragment can reach the
   * view model directly.
   */
  val viewModel by lazyViewModel
  @JvmField
  val viewModelDelegate = navArgs<StrengthTestFragmentArgs>()
  private val args: StrengthTestFragmentArgs by viewModelDelegate
  private val resultObserver = StrengthDataObserver(this)
  private lateinit var navController: NavController
  @JvmField
  var strengthTestAdapter: StrengthTestAdapter? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
    firebaseAnalytics.logEvent(
      "View_Health_Fuerza",
      null
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.fragment_strength_test, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    navController = view.findNavController()
    with(recycler_strength_info) {
      layoutManager = LinearLayoutManager(requireContext())
      setHasFixedSize(true)
    }
    viewModel.liveData.observe(viewLifecycleOwner, resultObserver)
    // Runs after the observer is registered, so results produced by this request reach
    // resultObserver.
    viewModel.makeStrengthInfoRequest(requireContext())
  }

  /**
   * The selected type goes straight to the view model. Any new data then arrives through liveData
   * and the same observer, not through a return value.
   */
  override fun onItemSelected(type: String) {
    viewModel.changeTypeOfMuscleGroup(type, requireContext())
  }

  override fun onPrimaryAction() {
    activity?.finish()
  }

  override fun onSecondaryAction() {
    with(navController) {
      if(currentDestination?.id == R.id.strength_fragment){
        navigate(R.id.nav_to_settings)
      }
    }
  }

  override fun onDestroyView() {
    viewModel.liveData.removeObserver(resultObserver)
    super.onDestroyView()
  }

  companion object{
    const val defaultCode = 0
  }

  /**
   * Does not cache anything: each call searches the live view tree and throws if the fragment
   * currently has no view.
   */
  fun findCachedView(id: Int): View = requireView().findViewById(id)
}
