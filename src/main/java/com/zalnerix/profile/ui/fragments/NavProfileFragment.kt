/*
 * Fragment that only inflates the profile navigation layout; its create and destroy-view overrides
 * add nothing beyond calling the base class.
 */
package com.zalnerix.profile.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.proyecto.be24fit.R

class NavProfileFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The FragmentManager attaches the view itself, so attachToRoot is false.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_nav_profile, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
