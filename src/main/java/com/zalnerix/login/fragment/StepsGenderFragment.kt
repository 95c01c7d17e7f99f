/*
 * Shows the first sign-up step, where the user picks a gender, and hands each of its four click
 * targets to a listener object built with this fragment. The layout is inflated in onCreateView;
 * onViewCreated then stores the NavController and runs initViews, which fills the header and
 * attaches the listeners. navController is lateinit and assigned only in onViewCreated, so any
 * code reading it through the fragment must run after that point.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.login.ui.BackPressClickListener
import app.login.ui.FemaleGenderClickListener
import app.login.ui.GenderInfoClickListener
import app.login.ui.MaleGenderClickListener
import app.login.ui.StepsGenderFragmentArgs
import com.proyecto.be24fit.R

class StepsGenderFragment: Fragment(){
    companion object {
        const val initialStep = 0
    }

    lateinit var navController: NavController

    /**
     * Resolved lazily from the fragment's arguments on first access, not when the fragment is
     * constructed.
     */
    val args: StepsGenderFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_steps_gender, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        initViews(view)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The header view ids are the same ones the height step fills, and each step only overwrites
     * their text, here with step 1 of 3.
     */
    private fun initViews(view: View) {
        // Sign-up step 1 of 3
        view.findViewById<TextView>(R.id.header_title_double_text).text =
            getString(R.string.txt_steps_sign_up, 1, 3)

        view.findViewById<TextView>(R.id.header_subtitle_double_text).text =
            getString(R.string.txt_are_you_gender)

        view.findViewById<CardView>(R.id.btn_gender_male).setOnClickListener(MaleGenderClickListener(this))
        view.findViewById<CardView>(R.id.btn_gender_female).setOnClickListener(FemaleGenderClickListener(this))

        view.findViewById<View>(R.id.iv_back).setOnClickListener(BackPressClickListener(this))

        view.findViewById<TextView>(R.id.tv_why_need_data).setOnClickListener(GenderInfoClickListener(this))
    }
}
