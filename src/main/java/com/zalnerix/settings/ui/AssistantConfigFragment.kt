/*
 * Screen with one switch that mirrors the isActiveOnBoarding flag of the stored member permission.
 * The view model supplies that flag and a result LiveData. Toggles go to AssistantToggleListener,
 * result updates go to AssistantSwitchObserver, and the close icon goes to
 * AssistantBackClickListener, and each of these is given this fragment. All wiring happens in
 * onViewCreated, and the result observer is detached again in onDestroyView.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.common.livedata.DialogTimer
import app.settings.listeners.AssistantBackClickListener
import app.settings.listeners.AssistantSwitchObserver
import app.settings.listeners.AssistantToggleListener
import app.settings.viewmodel.AssistantConfigViewModel
import com.proyecto.be24fit.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class AssistantConfigFragment : Fragment() {

    val viewModel: AssistantConfigViewModel by viewModel()
    lateinit var fragmentAdapter: DialogTimer

    companion object{
        const val requestCode = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener(AssistantBackClickListener(this))

        fragmentAdapter = DialogTimer(childFragmentManager, 5L)
        viewModel.assistantConfigResult.observe(viewLifecycleOwner, activeObserver)
        // The stored flag is applied before the listener is attached, so this initial state does
        // not reach AssistantToggleListener.
        requireView().findViewById<SwitchCompat>(R.id.switch_assistant_config).isChecked = viewModel.settingsRepository.getMemberPermission().isActiveOnBoarding

        requireView().findViewById<SwitchCompat>(R.id.switch_assistant_config).setOnCheckedChangeListener(
            AssistantToggleListener(this)
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_assistant_config, container, false)
    }

    /**
     * Created when the fragment is constructed, so it already exists when onViewCreated registers
     * it and is the same instance that onDestroyView removes.
     */
    val activeObserver = AssistantSwitchObserver(this)

    override fun onDestroyView() {
        viewModel.assistantConfigResult.removeObserver(activeObserver)
        super.onDestroyView()
    }

    /**
     * Returns null before the view is created and after it is destroyed.
     */
    fun findCachedView(viewId: Int): View? = view?.findViewById(viewId)
}
