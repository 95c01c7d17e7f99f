/*
 * Shows the nutritional analysis screen, a vertical list whose contents come from the view model.
 * onCreate logs a screen-view analytics event. onViewCreated captures the NavController, registers
 * a result observer on the view model's download LiveData, then starts the request. The observer
 * is built with this fragment, lives across view recreations and is detached in onDestroyView. The
 * header callbacks either close the hosting activity or open settings through the stored
 * NavController.
 */
package com.zalnerix.healthtest.ui.fragments.nutritionalanalysis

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
import app.core.healthtest.ui.tests.nutritionalanalysis.NutritionalAnalysisFragmentArgs
import app.healthtest.nutritionalanalysis.NutritionalAnalysisObserver
import app.healthtest.viewmodel.NutritionalAnalysisViewModel
import kotlinx.android.synthetic.main.fragment_nutritional_analysis.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class NutritionalAnalysisFragment : Fragment(), TestHeaderListener {

  /**
   * Built on first access without locking, which holds up only while every read comes from
   * main-thread lifecycle callbacks, as all reads here do.
   */
  private val lazyViewModel = lazy(LazyThreadSafetyMode.NONE) { getViewModel<NutritionalAnalysisViewModel>() }
  private val viewModel by lazyViewModel
  @JvmField
  val mViewModel = navArgs<NutritionalAnalysisFragmentArgs>()
  private val args: NutritionalAnalysisFragmentArgs by mViewModel
  private val resultObserver = NutritionalAnalysisObserver(this)
  private lateinit var navController: NavController

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
    firebaseAnalytics.logEvent(
      "View_Health_AnalisisNutricional",
      null
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.fragment_nutritional_analysis, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    navController = view.findNavController()
    with(recycler_nutritional_analysis) {
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(this@NutritionalAnalysisFragment.context)
    }
    // Registering the observer before calling makeRequest means the observer is in place before
    // the request starts, and tying it to viewLifecycleOwner stops updates from reaching a
    // destroyed view.
    viewModel.downloadTestLiveData.observe(viewLifecycleOwner, resultObserver)
    viewModel.makeRequest()
  }

  override fun onPrimaryAction() {
    activity?.finish()
  }

  override fun onSecondaryAction() {
    with(navController) {
      // The destination check skips navigate when this screen is no longer current, for example on
      // a second tap. Navigation throws if the action cannot be found from the current
      // destination.
      if(currentDestination?.id == R.id.nutritional_analysis_fragment){
        navigate(R.id.nav_to_settings)
      }
    }
  }

  override fun onDestroyView() {
    viewModel.downloadTestLiveData.removeObserver(resultObserver)
    super.onDestroyView()
  }

  companion object {
    const val defaultCode = 0
  }

  fun findCachedView(id: Int): View = requireView().findViewById(id)
}
