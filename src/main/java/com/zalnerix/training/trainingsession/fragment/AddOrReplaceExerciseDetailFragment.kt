/*
 * Shows one exercise to add or to use as a replacement: a video player with a preview image, the
 * title, the description and, unless idTypeObjetive is 6, a muscle group picture. Arguments come
 * from navArgs. The activity-scoped view model exposes resultEvent, which loadingObserver watches
 * from onViewCreated until onDestroyView. The back and save listeners are given this fragment and
 * can read its views through getCachedView. Playback is paused in onPause and stopped in
 * onDestroyView.
 */
package com.zalnerix.training.trainingsession.fragment

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.training.addreplace.listeners.AddOrReplaceExerciseDetailFragmentArgs
import app.training.addreplace.listeners.ExerciseDetailBackClickListener
import app.training.addreplace.listeners.ExerciseDetailResultObserver
import app.training.addreplace.listeners.ExerciseDetailSaveClickListener
import app.training.addreplace.listeners.MuscleGroupFragment
import app.trainingsession.addreplace.AddOrReplaceExerciseDetailViewModel
import com.proyecto.be24fit.R
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.training.components.PlayerExerciseComponent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AddOrReplaceExerciseDetailFragment : Fragment() {

    val viewModel: AddOrReplaceExerciseDetailFragmentArgs by navArgs()

    val sharedViewModel: AddOrReplaceExerciseDetailViewModel by sharedViewModel()

    companion object {
        const val defaultIndex = 0
    }

    private val loadingObserver = ExerciseDetailResultObserver(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_add_or_replace_exercise_detail, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val player = requireView().findViewById<PlayerExerciseComponent>(R.id.player_component)
        // The preview comes from the exercise image's URL, with null as the second argument.
        player.loadPreviewImage(
            viewModel.newExercise.image.url,
            null
        )
        // Both video addresses are handed over, the custom one first.
        player.bindVideo(
            viewModel.newExercise.urlVideoCustom,
            viewModel.newExercise.urlVideo
        )

        requireView().findViewById<TextView>(R.id.tv_exercise_details_title)
            .text = viewModel.newExercise.title

        // Only a null description gets the placeholder; an empty string is shown as it is.
        requireView().findViewById<TextView>(R.id.tv_description)
            .text = viewModel.newExercise.description ?: getString(R.string.txt_not_description_exercise)

        // The value 6 hides the whole muscle section; any other value fills it in and shows it.
        if (viewModel.newExercise.idTypeObjetive == 6) {
            requireView().findViewById<LinearLayout>(R.id.ly_group_mucle).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_group_muscle_title)
                .text = viewModel.newExercise.groupMuscleSet
            requireView().findViewById<TextView>(R.id.tv_group_muscle)
                .text = viewModel.newExercise.groupMuscle
            // LayerDrawable draws in array order, so img_todos is the base layer and the
            // group-specific drawable is painted on top of it.
            val drawables = arrayOfNulls<Drawable>(2)
            drawables[0] = ContextCompat.getDrawable(
                requireContext(), R.drawable.img_todos
            )
            drawables[1] = ContextCompat.getDrawable(
                requireContext(),
                MuscleGroupFragment.getIdDrawableGroupMuscle(
                    viewModel.newExercise.idGroupMuscle
                )
            )
            val ld = LayerDrawable(drawables)
            requireView().findViewById<ImageView>(R.id.iv_group_muscle).setImageDrawable(ld)
            requireView().findViewById<LinearLayout>(R.id.ly_group_mucle).visibility = View.VISIBLE
        }

        sharedViewModel.resultEvent.observe(viewLifecycleOwner, loadingObserver)
        requireView().findViewById<ToolbarComponent>(R.id.toolbar_component)
            .findViewById<View>(R.id.iv_back)
            .setOnClickListener(ExerciseDetailBackClickListener(this))

        // 0 gives the add label; any other action value gives the replace label.
        requireView().findViewById<Button>(R.id.btn_add_or_replace).text =
            when (viewModel.action) {
                0 -> getString(R.string.txt_btn_add)
                else -> getString(R.string.btn_txt_replace)
            }
        requireView().findViewById<Button>(R.id.btn_add_or_replace)
            .setOnClickListener(ExerciseDetailSaveClickListener(this))
    }

    fun getCachedView(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        sharedViewModel.resultEvent.removeObserver(loadingObserver)
        // requireView still works here because the view is only detached after onDestroyView
        // returns.
        val player = requireView().findViewById<PlayerExerciseComponent>(R.id.player_component)
        player.exoPlayer.stop()
        super.onDestroyView()

    }

    /**
     * Setting playWhenReady to false pauses playback, and nothing in this fragment sets it back to
     * true on resume.
     */
    override fun onPause() {
        val player = requireView().findViewById<PlayerExerciseComponent>(R.id.player_component)
        player.exoPlayer.playWhenReady = false
        super.onPause()
    }
}
