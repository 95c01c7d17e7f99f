/*
 * Observer that fills the list fragment's adapter when a task list arrives, or shows a generic
 * error toast on null. After either outcome it hides the loading overlay and fades the content in.
 */
package app.induction.ui

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.Observer
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.bravevan.ui.fragments.BraveVanListFragment

class BraveVanListObserver(private val fragment: BraveVanListFragment) :
    Observer<Any?> {
    override fun onChanged(result: Any?) {
        if (result != null) {
            // A non-null value must be an OnBoardingTaskList. Because the observer is typed Any?,
            // any other type throws ClassCastException here.
            fragment.setupAdapter((result as OnBoardingTaskList).toTypedArray())
        } else {
            Toast.makeText(fragment.context, R.string.txt_generic_error_message,
                Toast.LENGTH_SHORT).show()
        }
        // This runs on success and on null alike, so the loading overlay is cleared either way.
        fragment.requireView().findViewById<FrameLayout>(R.id.progressBar_loading).visibility =
            View.GONE
        val layout =
            fragment.requireView().findViewById<LinearLayout>(R.id.layout_content)
        layout.startAnimation(AnimationUtils.loadAnimation(layout.context, R.anim.anim_fade_in))
        layout.visibility = View.VISIBLE
    }
}
