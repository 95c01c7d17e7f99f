/*
 * Change-password screen: it masks the three password fields, fills in the username from the
 * repository, and enables saving only while all three fields hold text. Saving goes to
 * ChangePasswordClickListener, and the outcome arrives through passwordChangeResultState at
 * DataAccessPasswordResultObserver; both are built with this fragment. One TextWatcher instance is
 * shared by the three fields, so an edit in any one of them rechecks all three.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.common.livedata.DialogTimer
import app.settings.listeners.ChangePasswordClickListener
import app.settings.listeners.DataAccessBackClickListener
import app.settings.listeners.DataAccessPasswordResultObserver
import app.settings.viewmodel.DataAccessSettingsViewModel
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.be24fit.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class DataAccessSettingsFragment: Fragment() {
    val viewModel: DataAccessSettingsViewModel by viewModel()
    lateinit var fragmentAdapter: DialogTimer

    companion object{
        const val requestCode = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener(DataAccessBackClickListener(this))
        // PasswordTransformationMethod shows each character as a dot while the stored text stays
        // unchanged.
        requireView().findViewById<TextInputEditText>(R.id.et_current_password_data_access).transformationMethod = PasswordTransformationMethod()
        requireView().findViewById<TextInputEditText>(R.id.et_new_password_data_access).transformationMethod = PasswordTransformationMethod()
        requireView().findViewById<TextInputEditText>(R.id.et_repeat_new_password_data_access).transformationMethod = PasswordTransformationMethod()
        // Created on each new view but not shown here; the listener and observer objects holding
        // this fragment can reach it through this public field.
        fragmentAdapter = DialogTimer(childFragmentManager, 20L)

        requireView().findViewById<EditText>(R.id.et_username_data_access).setText(viewModel.repository.getUsername())
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed.
        viewModel.passwordChangeResultState.observe(
            viewLifecycleOwner, DataAccessPasswordResultObserver(this)
        )

        requireView().findViewById<Button>(R.id.bt_save_data_access).setOnClickListener(
            ChangePasswordClickListener(this))

        // Until one of these fields is edited, the save button keeps the enabled state that the
        // layout gives it, since the watcher only runs after a change.
        requireView().findViewById<TextInputEditText>(R.id.et_current_password_data_access).addTextChangedListener(
            passwordWatcher
        )
        requireView().findViewById<TextInputEditText>(R.id.et_new_password_data_access).addTextChangedListener(
            passwordWatcher
        )
        requireView().findViewById<TextInputEditText>(R.id.et_repeat_new_password_data_access).addTextChangedListener(
            passwordWatcher
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_data_access_settings, container, false)
    }

    /**
     * Built at construction and added to three fields, so it reads every field each time instead
     * of using s. Example: current "a", new "b" and an empty repeat field give false; typing one
     * character into the repeat field makes it true.
     */
    val passwordWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A length above zero counts any character, including spaces.
            requireView().findViewById<Button>(R.id.bt_save_data_access).isEnabled =
                requireView().findViewById<TextInputEditText>(R.id.et_current_password_data_access).text.toString().length>0
                        && requireView().findViewById<TextInputEditText>(R.id.et_new_password_data_access).text.toString().length>0
                        && requireView().findViewById<TextInputEditText>(R.id.et_repeat_new_password_data_access).text.toString().length>0
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
    }

    /**
     * Only defers to the superclass. The watcher stays on fields that are discarded together with
     * this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
