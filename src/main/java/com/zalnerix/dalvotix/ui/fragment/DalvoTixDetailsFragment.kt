/*
 * Shows one video chosen on the list screen, read from the navigation arguments under alreLia, as
 * a description, a preview image, a title, a play button and a back button. onCreate logs two
 * analytics events and onCreateView inflates the layout. onViewCreated then fills the views and
 * wires the listeners, so every view lookup happens only after the view exists. The isLoading flag
 * of LoadingViewModel drives playbackObserver from onViewCreated until onDestroyView detaches it.
 */
package com.zalnerix.dalvotix.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.dalvotix.args.BackButtonClickListener
import app.dalvotix.args.CloseOnResultObserver
import app.dalvotix.args.OpenUrlInChromeClickListener
import app.dalvotix.args.DalvoTixDetailsFragmentArgs
import app.dalvotix.viewmodel.LoadingViewModel
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.be24fit.R
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class DalvoTixDetailsFragment : Fragment() {

    /**
     * Despite its name this holds the navigation arguments, not a view model; alreLia is the Video
     * the list screen put into the bundle under that key.
     */
    val detailsViewModel by navArgs<DalvoTixDetailsFragmentArgs>()

    private val data by viewModel<LoadingViewModel>()
    private val playbackObserver: Observer<in Boolean> = CloseOnResultObserver(this)
    private val backClickListener: View.OnClickListener = BackButtonClickListener(this)

    @Suppress("LongMethod")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(requireView()) {
            findViewById<TextView>(R.id.tv_description).apply {
                // A null or empty description falls back to the txt_not_description_virtual_class
                // string, so the text view always gets some text.
                text = if (detailsViewModel.alreLia.description.isNullOrEmpty()) {
                    getString(R.string.txt_not_description_virtual_class)
                } else {
                    detailsViewModel.alreLia.description
                }
            }

            val image = detailsViewModel.alreLia.image.url
            // Glide loads the video's image URL into the preview asynchronously, and
            // Glide.with(view) ties that request to this view's lifecycle.
            findViewById<ImageView>(R.id.preview_youtube_video).apply {
                Glide.with(this).load(image).thumbnail(Glide.with(this).load(null as String?)).into(this)
            }

            findViewById<ImageView>(R.id.btn_play_youtube).apply {
                setOnClickListener(OpenUrlInChromeClickListener(this@DalvoTixDetailsFragment))
            }

            // Observing with viewLifecycleOwner stops updates once the view is destroyed, and
            // onDestroyView also removes this same instance explicitly.
            data.isLoading.observe(viewLifecycleOwner, playbackObserver)
            findViewById<ImageView>(R.id.iv_back).setOnClickListener(backClickListener)

            // Only the second "|"-separated part is shown: "Yoga | Morning Flow" splits into two
            // parts, so the title becomes "Morning Flow". A null title or one without "|" keeps
            // the layout's own title text.
            val resultTitle = detailsViewModel.alreLia.title?.split("|") ?: listOf()
            if (resultTitle.size > 1) {
                try {
                    findViewById<TextView>(R.id.tv_title_virtual_class).text = resultTitle[1].trim()
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Virtuales_Item", null)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Virtuales_Items", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_virtual_classes_details, container, false)
    }

    override fun onDestroyView() {
        // playbackObserver is a field that is reused each time the view is recreated, so it is
        // detached here before the view goes away.
        data.isLoading.removeObserver(playbackObserver)
        super.onDestroyView()
    }

    companion object {
        const val stateFlags = 0
    }
}
