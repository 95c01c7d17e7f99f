/*
 * Fragment that only inflates the fragment_blank layout, without attaching it to the container,
 * and holds no state or logic.
 */
package com.zalnerix.healthtest.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.proyecto.be24fit.R

class HealthTestBlankFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_blank, container, false)
        return root
    }
}
