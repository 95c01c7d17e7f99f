/*
 * Shows one sport activity to add to a session or to put in place of another, with a duration row
 * and a button whose label follows the action argument. Arguments come from navArgs, while the
 * activity-scoped view model supplies settings and successResult. onViewCreated registers
 * loadingObserver on successResult and onDestroyView removes it again. Action 1 locks the screen
 * on the description tab and takes distance and duration from basicData's exercise; any other
 * action lets the tabs switch and starts from the new activity's duration. The listeners and the
 * observer are given this fragment, and they can reach its views through getCachedView and
 * showAddOrReplaceButton.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.editparams.EditParamsModel
import app.editparams.ParamType
import app.training.addreplace.listeners.ActivityDetailBackClickListener
import app.training.addreplace.listeners.ActivityDetailSaveClickListener
import app.training.addreplace.listeners.AddOrReplaceActivityDetailFragmentArgs
import app.training.addreplace.listeners.AddOrReplaceActivityDetailResultObserver
import app.trainingsession.addreplace.AddOrReplaceSportActivityViewModel
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.ui.ToolbarComponent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class AddOrReplaceActivityDetailFragment : Fragment() {

    val viewModel: AddOrReplaceActivityDetailFragmentArgs by navArgs()

    /**
     * Koin's sharedViewModel scopes this to the host activity, so its state outlives this fragment
     * and is shared with the activity's other fragments.
     */
    val sharedViewModel: AddOrReplaceSportActivityViewModel by sharedViewModel()

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Built with a reference to this fragment; because it is observed with viewLifecycleOwner, it
     * only receives values while the view exists.
     */
    private val loadingObserver = AddOrReplaceActivityDetailResultObserver(this)

    /**
     * Lazy, so it is first computed in onViewCreated and then kept for this fragment instance,
     * timestamp included, even if the view is recreated. Example: for action 1 with a null
     * exercise, distance and duration are both 0; for action 0, distance is defaultIndex (0) and
     * duration is newActivity.durationSeconds.
     */
    val defaultEditSerie: EditSerie by lazy {
        val timeZoneUTC: TimeZone = TimeZone.getTimeZone("UTC")
        // Because the formatter is set to UTC, the literal 'Z' suffix matches the time it prints,
        // whatever the device zone is.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        simpleDateFormat.timeZone = timeZoneUTC
        val currentDate = simpleDateFormat.format(Calendar.getInstance().time)
        EditSerie(
            currentDate,
            if (viewModel.action == 1) {
                viewModel.basicData.exercise?.distance ?: 0
            } else defaultIndex,
            if (viewModel.action == 1) {
                viewModel.basicData.exercise?.timeDuration ?: 0
            } else viewModel.newActivity.durationSeconds,
            1,
            100L
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_add_or_replace_sport_activity, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        sharedViewModel.successResult.observe(viewLifecycleOwner, loadingObserver)
        requireView().findViewById<ToolbarComponent>(R.id.toolbar_component)
            .findViewById<View>(R.id.iv_back)
            .setOnClickListener(ActivityDetailBackClickListener(this))

        // 0 gives the add label; any other value, 1 included, gives the replace label.
        requireView().findViewById<Button>(R.id.btn_add_or_replace).text =
            when (viewModel.action) {
                0 -> getString(R.string.txt_btn_add)
                else -> getString(R.string.btn_txt_replace)
            }
        requireView().findViewById<Button>(R.id.btn_add_or_replace)
            .setOnClickListener(ActivityDetailSaveClickListener(this))

        val urlImage = viewModel.newActivity.photo
        val ivExercise = requireView().findViewById<ImageView>(R.id.iv_exercise_detail)

        Glide
            .with(ivExercise)
            .load(urlImage)
            .thumbnail(
                Glide
                    .with(ivExercise)
                    .load(null as String?)
            )
            .into(ivExercise)

        requireView().findViewById<TextView>(R.id.tv_sport_activity_title).text =
            viewModel.newActivity.name

        // For action 1, tab 1 is selected and tab 0 is made invisible so it cannot be picked. No
        // tab listener is added, so the panels stay fixed on the description.
        if (viewModel.action == 1) {
            requireView().findViewById<LinearLayout>(R.id.ly_tab_description).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ly_tab_observation).visibility = View.GONE
            val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
            tabLayout.selectTab(tabLayout.getTabAt(1), true)
            tabLayout.getTabAt(0)?.view?.visibility = View.INVISIBLE
            requireView().findViewById<Group>(R.id.group_tab_observation_disable).visibility =
                View.VISIBLE
        } else {
            // Until a tab is selected, the panel visibility comes from the layout. After that,
            // position 0 shows the observation panel and any other position shows the description.
            requireView().findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
                .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.let {
                            if (tab.position == 0) {
                                requireView().findViewById<LinearLayout>(R.id.ly_tab_description).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.ly_tab_observation).visibility =
                                    View.VISIBLE
                            } else {
                                requireView().findViewById<LinearLayout>(R.id.ly_tab_description).visibility =
                                    View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.ly_tab_observation).visibility =
                                    View.GONE
                            }
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {}
                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                })
        }

        val regionalConfiguration =
            sharedViewModel.settingsRepository.getRegionalConfiguration()
        val timeZone = sharedViewModel.settingsRepository.getTimeZoneData()
        // The row is editable only for action 0; for action 1 it shows the exercise's values
        // read-only.
        val editParamsModel = EditParamsModel(
            editSerie = defaultEditSerie,
            editable = (viewModel.action == 0),
            regionalConfig = regionalConfiguration,
            timeZoneData = timeZone,
            type = ParamType.DURATION,
            fragmentManager = childFragmentManager
        )
        // The two lookups below search this container after addItemView has run on it; if either
        // id is absent, findViewById returns null and setting the property throws.
        editParamsModel.addItemView(requireContext(), requireView().findViewById<View>(R.id.edit_view_sport_activity))
        requireView().findViewById<View>(R.id.edit_view_sport_activity)
            .findViewById<View>(R.id.btn_delete_serie).visibility = View.GONE

        requireView().findViewById<View>(R.id.edit_view_sport_activity)
            .findViewById<TextView>(R.id.tv_series_name).text = getString(R.string.txt_sport_center_classes)

        // A null or empty description falls back to the placeholder text.
        val description = viewModel.newActivity.description
        requireView().findViewById<TextView>(R.id.tv_description).text =
            if (description.isNullOrEmpty()) getString(R.string.txt_activity_not_description)
            else description
    }

    /**
     * Slides in the add-or-replace button and hides the loading frame; requireView makes it throw
     * if the fragment has no view.
     */
    fun showAddOrReplaceButton() {
        val btnAddOrReplace =
            requireView().findViewById<FrameLayout>(R.id.layout_button_add_or_replace)
        val animationAddOrReplace = AnimationUtils.loadAnimation(
            btnAddOrReplace.context, R.anim.anim_bottom_up
        )
        btnAddOrReplace.startAnimation(animationAddOrReplace)
        btnAddOrReplace.visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility =
            View.GONE
    }

    /**
     * Unlike requireView, this returns null when the view is not created or is already destroyed.
     */
    fun getCachedView(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        // Removed explicitly before the view is torn down, even though the observer is also bound
        // to viewLifecycleOwner.
        sharedViewModel.successResult.removeObserver(loadingObserver)
        super.onDestroyView()
    }
}
