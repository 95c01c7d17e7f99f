/*
 * Shows the fragment_blank layout and nothing else; it holds no state and sets no listeners.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.proyecto.be24fit.R

class TrainingBlankFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_blank, container, false)
    }

    /**
     * Only calls super, so view teardown stays the default.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
