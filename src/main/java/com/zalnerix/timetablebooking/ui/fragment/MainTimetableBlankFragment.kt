/*
 * Shows a static layout, inflated without attaching it to the container so that the fragment
 * manager adds the view itself.
 */
package com.zalnerix.timetablebooking.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.proyecto.be24fit.R

class MainTimetableBlankFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_blank, container, false)
    }
}
