/*
 * Shows an empty placeholder screen by inflating the shared blank layout; the fragment adds no
 * behaviour beyond that.
 */
package com.zalnerix.training.calendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.proyecto.be24fit.R

class CalendarDetailsBlankFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the view to the fragment manager.
        val pantalla1: View = inflater.inflate(R.layout.fragment_blank, container, false)
        return pantalla1
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
