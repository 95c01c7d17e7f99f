/*
 * Shows one chosen sport, with its image and name, and lets the user set its duration and distance
 * before saving it through SportSaveClickListener. A single lazily built EditSerie backs both
 * editor rows, so the duration and distance edits land on the same object. args.action 0 means
 * add, and the two tabs then switch between the description and observation panels. Any other
 * action means replace: the description panel is fixed, the first tab is hidden and the values
 * start from the exercise being replaced. ResultObserver follows successResult only while the view
 * exists.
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
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.ui.ToolbarComponent
import app.editparams.EditParamsModel
import app.editparams.ParamType
import app.training.addreplace.listeners.AddOrReplaceSportDetailFragmentArgs
import app.training.addreplace.listeners.BackButtonListener
import app.training.addreplace.listeners.ResultObserver
import app.training.addreplace.listeners.SportSaveClickListener
import app.trainingsession.addreplace.AddOrReplaceSportActivityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class AddOrReplaceSportDetailFragment : Fragment() {

    /**
     * Supplies action, basicData with the exercise being replaced, and newSport for the image and
     * title.
     */
    val args by navArgs<AddOrReplaceSportDetailFragmentArgs>()
    val viewModel: AddOrReplaceSportActivityViewModel by viewModel()
    /**
     * Built lazily because args can only be read once the fragment has its arguments. The start
     * time is the current time formatted in UTC with a literal 'Z' suffix.
     */
    val editSerie by lazy {
        // Distance and duration come from the replaced exercise only when action is 1, and
        // otherwise start at DEFAULT_INDEX; with action 1 and no exercise, both are also 0.
        EditSerie(
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(Calendar.getInstance().time),
            if (args.action == 1) args.basicData.exercise?.distance
                ?: DEFAULT_INDEX else DEFAULT_INDEX,
            if (args.action == 1) args.basicData.exercise?.timeDuration
                ?: DEFAULT_INDEX else DEFAULT_INDEX,
            0,
            0L
        )
    }
    /**
     * Created once per fragment, registered in onViewCreated and removed in onDestroyView.
     */
    val resultObserver = ResultObserver(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.successResult.observe(viewLifecycleOwner, resultObserver)
        // The back handler sits on the iv_back icon inside the toolbar component, not on the
        // toolbar itself.
        view.findViewById<ToolbarComponent>(R.id.toolbar_component).findViewById<View>(R.id.iv_back).setOnClickListener(
            BackButtonListener(this)
        )
        // action 0 shows the add label; every other value shows the replace label.
        view.findViewById<Button>(R.id.btn_add_or_replace).text =
            if (args.action == 0) getString(R.string.txt_btn_add) else {
                getString(R.string.btn_txt_replace)
            }
        view.findViewById<Button>(R.id.btn_add_or_replace).setOnClickListener(
            SportSaveClickListener(this)
        )

        /*IMAGE*/
        Glide.with(view.findViewById<ImageView>(R.id.iv_exercise_detail)).load(args.newSport.image.url)
            .thumbnail(Glide.with(view.findViewById<ImageView>(R.id.iv_exercise_detail)).load(null as String?))
            .into(view.findViewById<ImageView>(R.id.iv_exercise_detail))
        view.findViewById<TextView>(R.id.tv_sport_activity_title).text = args.newSport.name

        // INVISIBLE rather than GONE keeps tab 0's space, so tab 1 stays where it was. Tab 1 is
        // selected before any listener exists, so the panels are set directly here.
        if (args.action == 1) {
            view.findViewById<LinearLayout>(R.id.ly_tab_description).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.ly_tab_observation).visibility = View.GONE
            view.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment).selectTab(
                view.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment).getTabAt(1)
            )
            view.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment).getTabAt(0)?.view?.visibility =
                View.INVISIBLE
            view.findViewById<Group>(R.id.group_tab_observation_disable).visibility = View.VISIBLE
        } else {
            // In add mode, position 0 shows the observation panel and any other position shows the
            // description panel.
            view.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment).addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.let {
                            if (it.position == 0) {
                                view.findViewById<LinearLayout>(R.id.ly_tab_description).visibility = View.GONE
                                view.findViewById<LinearLayout>(R.id.ly_tab_observation).visibility = View.VISIBLE
                            } else {
                                view.findViewById<LinearLayout>(R.id.ly_tab_description).visibility = View.VISIBLE
                                view.findViewById<LinearLayout>(R.id.ly_tab_observation).visibility = View.GONE
                            }
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {

                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }
                }
            )
        }
        // Fetched once and shared by both editor rows.
        val regionalConfiguration = viewModel.settingsRepository.getRegionalConfiguration()
        val timeZoneData = viewModel.settingsRepository.getTimeZoneData()
        // Duration is added before distance into the same container; the flag passed to each row
        // is true only in add mode.
        EditParamsModel(
            editSerie, (args.action == 0),
            regionalConfiguration, timeZoneData,
            ParamType.DURATION, fragmentManager = childFragmentManager
        ).addItemView(requireContext(), view.findViewById(R.id.edit_view_sport_activity))

        EditParamsModel(
            editSerie, (args.action == 0),
            regionalConfiguration, timeZoneData,
            ParamType.DISTANCE, fragmentManager = childFragmentManager
        ).addItemView(requireContext(), view.findViewById(R.id.edit_view_sport_activity))

        // findViewById returns the first match, so these changes reach only the first delete
        // button and series name inside the container.
        view.findViewById<View>(R.id.edit_view_sport_activity).findViewById<View>(R.id.btn_delete_serie)
            .visibility = View.GONE
        view.findViewById<View>(R.id.edit_view_sport_activity).findViewById<TextView>(R.id.tv_series_name).text =
            getString(R.string.txt_sport)

        // Every sport shows the same fixed description text.
        view.findViewById<TextView>(R.id.tv_description).text =
            getString(R.string.txt_sport_not_description)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_or_replace_sport_activity, container, false)
    }

    /**
     * Unlike the exercise list, this replays the button animation on every call.
     */
    fun showContent() {
        requireView().findViewById<FrameLayout>(R.id.layout_button_add_or_replace).run {
            startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_bottom_up))
            visibility = View.VISIBLE
        }
        requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.GONE
    }

    /**
     * Returns null once the view has been destroyed.
     */
    fun getCachedView(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        viewModel.successResult.removeObserver(resultObserver)
        super.onDestroyView()
    }

    companion object {
        /**
         * Fallback for distance and duration when there is no replaced exercise or the action is
         * not replace.
         */
        const val DEFAULT_INDEX = 0
    }
}
