/*
 * Inflates the fragment_blank layout and adds no behaviour; its onDestroyView only calls the
 * superclass.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.proyecto.be24fit.R

class MainStepsBlankFragment : Fragment() {
    /**
     * attachToRoot is false because the fragment manager adds the view to the container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_blank, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
