/*
 * Shows the muscle-group tab of a training detail screen and maps muscle ids to body-figure
 * images. The companion map is static state that getIdDrawableGroupMuscle reads without needing an
 * instance. The fragment itself only logs two analytics events when it is created and inflates its
 * layout.
 */
package app.training.addreplace.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.be24fit.R

/**
 * Fragment de la pestaña de grupos musculares
 */
class MuscleGroupFragment : Fragment() {
    companion object {
        // id de músculo -> imagen
        val muscleDrawablesById = listOf(
            1 to R.drawable.img_lumbares,
            2 to R.drawable.img_trapecio,
            3 to R.drawable.img_hombros,
            4 to R.drawable.img_pecho,
            5 to R.drawable.img_abdominales,
            6 to R.drawable.img_oblicuos,
            7 to R.drawable.img_biceps,
            8 to R.drawable.img_triceps,
            9 to R.drawable.img_antebrazo,
            10 to R.drawable.img_espalda,
            12 to R.drawable.img_cuadriceps,
            13 to R.drawable.img_gluteos,
            14 to R.drawable.img_isquiosurales,
            15 to R.drawable.img_abductores,
            17 to R.drawable.img_gemelo_soleo,
            18 to R.drawable.img_cuello
        ).toMap()

        /** The drawable of the muscle group; an id without one gives the whole figure. */
        fun getIdDrawableGroupMuscle(idGroupMuscle: Int): Int =
            muscleDrawablesById[idGroupMuscle] ?: R.drawable.img_todos
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both events are logged in onCreate, so they fire once each time the fragment is created,
        // including re-creation, and not when only the view is rebuilt.
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "View_Training_detalle_Musculos",
            null,
        )

        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "Evnt_Tab_EntrenoDetalleScreen_Musculos",
            null,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tab_group_muscle, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
