/*
 * Inflates the shared blank fragment layout with no attached container, and it adds no behaviour
 * of its own beyond that single view.
 */
package com.zalnerix.training.trainingsession.fragment.workoutdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.proyecto.be24fit.R

internal class WorkoutDetailsBlankFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_blank, container, false)
}
