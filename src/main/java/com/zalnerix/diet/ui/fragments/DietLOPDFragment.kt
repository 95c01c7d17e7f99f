/*
 * Asks the member to accept the LOPD terms before continuing to the diet. onViewCreated binds the
 * acceptedEvent stream of DietLOPDViewModel and the dietToday stream of DietTodayViewModel to
 * their observers, turns the terms text into a link to the center's public URL, and wires the
 * buttons. Accept calls acceptLOPD, while cancel and the back icon both finish the whole activity.
 * The outcome of accepting comes back only through the observers, which reach the screen through
 * getViewById, dietTodayViewModel() and showInfoDialog.
 */
package com.zalnerix.diet.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.diary.DietTodayData
import app.common.livedata.DialogHelper
import app.dialog.listeners.DialogFactory
import app.dialog.listeners.DialogConfirmationDataSingleButton
import app.dialog.listeners.DismissCallback
import app.diet.viewmodel.DietLOPDViewModel
import app.viewmodel.DietTodayViewModel
import diet.ui.args.DietLOPDFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel

class DietLOPDFragment : Fragment() {

    /**
     * Null until onViewCreated runs.
     */
    @JvmField var navController: NavController? = null
    private val viewModel: DietLOPDViewModel by viewModel<DietLOPDViewModel>()
    private val sessionViewModel: DietTodayViewModel by viewModel<DietTodayViewModel>()
    /**
     * Holds the lazy reader returned by navArgs, not the arguments themselves. The arguments are
     * read on the first access to args.value.
     */
    @JvmField val args = navArgs<DietLOPDFragmentArgs>()

    /**
     * Created once per fragment instance and removed again in onDestroyView.
     */
    private val acceptObserver = diet.ui.args.LopdLoadObserver(this)
    private val dataObserver = diet.ui.args.DietTodayObserver(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_diet_lopd, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        viewModel.acceptedEvent.observe(viewLifecycleOwner, acceptObserver)
        sessionViewModel.dietToday.observe(viewLifecycleOwner, dataObserver)

        // The link target is read from the center settings each time the view is created.
        DialogHelper.linkAnnotation(requireView().findViewById<TextView>(R.id.tv_lopd_text),
                                     R.string.txt_terms_conditions_message_diet,
                                     "terms_conditions",
                                     viewModel.settingsRepository.getCenterSettingAndPermission().centerSetting.publicLOPDDietUrl)

        view.findViewById<TextView>(R.id.header_title_double_text).text = getString(R.string.txt_before_continue)
        view.findViewById<TextView>(R.id.header_subtitle_double_text).text = getString(R.string.txt_you_must_accept_lopd)

        requireView().findViewById<Button>(R.id.btn_accept_lopd).setOnClickListener(LopdAcceptClickListener(this))
        requireView().findViewById<TextView>(R.id.btn_cancel_lopd).setOnClickListener(LopdCancelClickListener(this))
        view.findViewById<View>(R.id.iv_back).setOnClickListener(LopdFinishClickListener(this))
    }

    /**
     * Both cancel and back finish the activity rather than popping the back stack, so leaving
     * without accepting closes the whole diet flow.
     */
    private class LopdFinishClickListener(val fragment: DietLOPDFragment): View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.activity?.finish()
        }
    }

    private class LopdCancelClickListener(val fragment: DietLOPDFragment): View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.activity?.finish()
        }
    }

    private class LopdAcceptClickListener(val fragment: DietLOPDFragment): View.OnClickListener {
        override fun onClick(v: View?) {
            // Acceptance is only requested here; what happens next is driven by acceptedEvent.
            fragment.viewModel.acceptLOPD()
        }
    }

    /**
     * text must be non-null, because !! throws a NullPointerException otherwise. Dismissing the
     * dialog finishes the activity.
     */
    fun showInfoDialog(title: String, text: String?) {
        val params = DialogConfirmationDataSingleButton(title = title,
                                  message = text!!,
                                  acceptText = getString(R.string.txt_ok),
                                  listener = object : DismissCallback {
                                      override fun onDismiss() {
                                          activity?.finish()
                                      }
                                  })
        val dialog = DialogFactory.newInstance(params)
        dialog.show(parentFragmentManager, "INFO_PERMISSION_DIALOG")
    }

    /**
     * Observers here are detached after super.onDestroyView, the reverse of DietFragment's order.
     * The viewLifecycleOwner binding drops them at this point either way.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.acceptedEvent.removeObserver(acceptObserver)
        sessionViewModel.dietToday.removeObserver(dataObserver)
    }

    /**
     * View lookup for code outside the class; it throws when no view exists.
     */
    fun getViewById(id: Int): View = requireView().findViewById(id)

    fun dietTodayViewModel(): DietTodayViewModel = sessionViewModel

    companion object {
        const val resultCode = 0
    }
}
