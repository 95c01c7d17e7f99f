/*
 * Fragment that only inflates a blank layout and holds no state.
 */
package com.zalnerix.notifications.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.proyecto.be24fit.R

class NotificationBlankFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_blank, container, false)
    }

    /**
     * Overrides only to call super, so view teardown behaves as in the base Fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
