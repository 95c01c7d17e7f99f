/*
 * Shows the last sign-up step, where the user enters a height either in one field or as feet and
 * inches, chosen by args.centerToken.isImperialMetric. initViews shows one input group and hides
 * the other, attaches heightTextWatcher to all three fields and wires the next, back and info
 * listeners. The watcher enables the next button only while the active unit system's fields hold
 * text. showHeightError puts the error text on the fields of that same unit system.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.login.ui.HeightInfoClickListener
import app.login.ui.StepsHeightBackClickListener
import app.login.ui.StepsHeightFragmentArgs
import app.login.ui.StepsHeightNextClickListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.be24fit.R

class StepsHeightFragment: Fragment(){
    companion object {
        const val initialStep = 0
    }

    lateinit var navController: NavController

    val args: StepsHeightFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_steps_height, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        initViews(view)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initViews(view: View) {
        // Sign-up step 3 of 3
        view.findViewById<TextView>(R.id.header_title_double_text).text =
            getString(R.string.txt_steps_sign_up, 3, 3)

        view.findViewById<TextView>(R.id.header_subtitle_double_text).text =
            getString(R.string.txt_much_you_measurements_question)

        // The same flag is read again in the watcher and in showHeightError, so all three places
        // agree on which fields are live.
        if (args.centerToken.isImperialMetric){
            requireView().findViewById<LinearLayout>(R.id.ly_imperial_height).visibility = View.VISIBLE
            requireView().findViewById<TextInputLayout>(R.id.et_sign_up_height_layout).visibility = View.GONE
        }else{
            requireView().findViewById<TextInputLayout>(R.id.et_sign_up_height_layout).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ly_imperial_height).visibility = View.GONE
        }

        requireView().findViewById<TextInputLayout>(R.id.et_sign_up_height_layout).suffixText = if(args.centerToken.isImperialMetric) "in" else "cm"

        // One watcher serves all three fields, including the ones hidden for the current unit
        // system; it re-reads every field, so it doesn't matter which one changed. The property is
        // initialized at construction, before onViewCreated, so it already exists when attached
        // here.
        requireView().findViewById<TextInputEditText>(R.id.et_sign_up_height).addTextChangedListener(heightTextWatcher)
        requireView().findViewById<TextInputEditText>(R.id.et_height_inches).addTextChangedListener(heightTextWatcher)
        requireView().findViewById<TextInputEditText>(R.id.et_height_feet).addTextChangedListener(heightTextWatcher)

        requireView().findViewById<Button>(R.id.btn_sign_up_height_next).setOnClickListener(StepsHeightNextClickListener(this))
        view.findViewById<View>(R.id.iv_back).setOnClickListener(StepsHeightBackClickListener(this))
        requireView().findViewById<TextView>(R.id.tv_why_need_data).setOnClickListener(HeightInfoClickListener(this))
    }

    // Enables "next" only when the height fields for the current unit system are filled in
    private val heightTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // Recomputes the button state from scratch after each edit. Example: imperial, feet "5"
        // with inches empty gives false, then typing "10" into inches gives true; in metric mode
        // "175" alone enables it. Only emptiness is checked, so any non-empty text passes. Until
        // the first edit the button keeps the enabled state from the layout.
        override fun afterTextChanged(s: Editable?) {
            requireView().findViewById<Button>(R.id.btn_sign_up_height_next).isEnabled =
                if(args.centerToken.isImperialMetric) (requireView().findViewById<TextInputEditText>(R.id.et_height_feet).text.toString().isNotEmpty()
                        && requireView().findViewById<TextInputEditText>(R.id.et_height_inches).text.toString().isNotEmpty())
                else requireView().findViewById<TextInputEditText>(R.id.et_sign_up_height).text.toString().isNotEmpty()
        }
    }

    /**
     * In imperial mode the message goes under the inches field and a single space under feet,
     * which puts the feet field in its error state without printing the text twice.
     */
    fun showHeightError(){
        if(args.centerToken.isImperialMetric) {
            requireView().findViewById<TextInputLayout>(R.id.et_height_layout_inches).error = getString(R.string.txt_are_you_sure_height)
            requireView().findViewById<TextInputLayout>(R.id.et_height_layout_feet).error = " "
        }else{
            requireView().findViewById<TextInputLayout>(R.id.et_sign_up_height_layout).error = getString(R.string.txt_are_you_sure_height)
        }
    }

    /** The view with this id under the fragment's root, for the Java listeners and observers. */
    fun findCachedView(viewId: Int): View? = view?.findViewById(viewId)
}
