/*
 * Language selection screen: onViewCreated wires the close and save listeners, observes four
 * view-model states, shows a DialogTimer and then asks the view model for the language list. Each
 * state drives its own observer object built with this fragment, and the same four pairs are
 * removed in onDestroyView. navController is set in onViewCreated. languageAdapter is not assigned
 * in this class, so reading it before another class assigns it throws.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.common.livedata.DialogTimer
import app.settings.listeners.ChangeLanguageBackListener
import app.settings.listeners.ChangeLanguageResultObserver
import app.settings.listeners.ChangeLanguageSaveListener
import app.settings.listeners.ChangeLanguageToastObserver
import app.settings.listeners.LanguageListObserver
import app.settings.listeners.LanguageSaveButtonObserver
import app.settings.ui.language.LanguageAdapter
import app.settings.viewmodel.ChangeLanguageViewModel
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.LanguageDataSettings
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeLanguageFragment : Fragment() {
    val viewModel: ChangeLanguageViewModel by viewModel()
    lateinit var fragmentAdapter: DialogTimer
    lateinit var languageAdapter: LanguageAdapter
    lateinit var navController: NavController

    companion object{
        const val requestCode = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener(ChangeLanguageBackListener(this))
        requireView().findViewById<Button>(R.id.bt_save_language).setOnClickListener(
            ChangeLanguageSaveListener(this))

        // The pairs go by position, not by name: errorMessageState goes to
        // ChangeLanguageToastObserver, languageChangedState goes to LanguageSaveButtonObserver,
        // and saveSuccessState goes to ChangeLanguageResultObserver.
        viewModel.errorMessageState.observe(viewLifecycleOwner, languageObserver)
        viewModel.languageListState.observe(viewLifecycleOwner, languagesObserver)
        viewModel.languageChangedState.observe(viewLifecycleOwner, saveObserver)
        viewModel.saveSuccessState.observe(viewLifecycleOwner, errorObserver)
        // findNavController throws if the view is not inside a navigation host.
        navController = view.findNavController()

        fragmentAdapter = DialogTimer(childFragmentManager, 20L)
        // Shown before requestLanguageList is called, so it is already up when the request starts.
        fragmentAdapter.show()

        viewModel.requestLanguageList()
    }

    /**
     * These four are created at construction, so the same instances are registered and later
     * removed.
     */
    val languageObserver = ChangeLanguageToastObserver(this)
    val languagesObserver = LanguageListObserver(this)
    val saveObserver = LanguageSaveButtonObserver(this)
    val errorObserver = ChangeLanguageResultObserver(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_change_language, container, false)
    }

    override fun onDestroyView() {
        viewModel.errorMessageState.removeObserver(languageObserver)
        viewModel.languageListState.removeObserver(languagesObserver)
        viewModel.languageChangedState.removeObserver(saveObserver)
        viewModel.saveSuccessState.removeObserver(errorObserver)
        super.onDestroyView()
    }

    fun findCachedView(viewId: Int): View? = view?.findViewById(viewId)
}
