/*
 * Main health score screen. onViewCreated gives the header and the questionnaire option views
 * listener objects built with this fragment. It observes three LiveData fields of the view model
 * with observer objects also built with this fragment. It then fills the view model with
 * randomized mock data so those observers run. onResume copies a stored preference into
 * showLoading, and onDestroyView detaches the observers. hideSnackbar, typeViews and
 * findCachedViewById are public members, so code holding the fragment can reach them.
 */
package com.zalnerix.healthscore.ui.fragments

import android.os.Bundle
import org.koin.android.ext.android.get
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.healthscore.ui.listeners.BackClickListener
import app.healthscore.ui.listeners.HealthScoreDataObserver
import app.healthscore.ui.listeners.QuestionnairesClickListener
import app.healthscore.ui.listeners.QuestionnairesIconObserver
import app.healthscore.ui.listeners.SettingsClickListener
import app.healthscore.ui.listeners.SnackbarVisibilityObserver
import app.core.coroutines.CoroutineUtils
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.healthscore.HealthScoreData
import com.zalnerix.common.entities.uimodel.healthscore.HealthScoreInfo
import com.zalnerix.common.entities.uimodel.healthscore.HealthScoreItems
import com.zalnerix.common.entities.uimodel.healthscore.HealthScoreType
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import healthscore.viewmodel.HealthScoreViewModel
import java.util.Random
import kotlin.LazyThreadSafetyMode

class MainHealthScoreFragment : Fragment() {

    lateinit var navController: NavController
    /**
     * Koin's get() resolves the view model's constructor argument.
     */
    val viewModel by CoroutineUtils.createLazy(LazyThreadSafetyMode.NONE) {
        HealthScoreViewModel(get())
    }
    /**
     * This pairs each HealthScoreType with a view, and this fragment never adds to it.
     */
    @JvmField
    val typeViews = ArrayList<Pair<HealthScoreType, View>>()
    /**
     * Despite the names, this snackbar observer is attached to showLoading, and the questionnaires
     * icon observer below is attached to showError.
     */
    private val stateObserver: Observer<Boolean> =
        SnackbarVisibilityObserver(this@MainHealthScoreFragment)
    private val toggleObserver: Observer<Boolean> =
        QuestionnairesIconObserver(this@MainHealthScoreFragment)
    private val dataObserver: Observer<HealthScoreData> =
        HealthScoreDataObserver(this@MainHealthScoreFragment)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_main_health_score, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Navigation.findNavController needs the view to be inside a navigation host, which is why
        // this runs only once the view exists.
        navController = Navigation.findNavController(view)

        requireView().findViewById<HeaderAssistant>(R.id.header_assistant)
            .setOnClickLeftListener(
                BackClickListener(this@MainHealthScoreFragment)
            )
        requireView().findViewById<HeaderAssistant>(R.id.header_assistant)
            .setOnClickRightListener(
                SettingsClickListener(this@MainHealthScoreFragment)
            )
        // The two option items reuse the same child ids, so each lookup goes through its parent
        // view first to reach the right icon or label.
        requireView().findViewById<View>(R.id.item_exists_questionnaires_health_score)
            .findViewById<ImageView>(R.id.iv_icon_option)
            .setImageResource(R.drawable.ic_notifications)
        requireView().findViewById<View>(R.id.btn_questionnaires_health_score)
            .findViewById<TextView>(R.id.tv_name_option)
            .setText(getString(R.string.txt_my_questionnaires))
        requireView().findViewById<View>(R.id.btn_questionnaires_health_score)
            .findViewById<ImageView>(R.id.iv_icon_option)
            .setImageResource(R.drawable.ic_save)

        requireView().findViewById<View>(R.id.btn_questionnaires_health_score)
            .findViewById<CardView>(R.id.cardview_item_option)
            .setOnClickListener(QuestionnairesClickListener(this@MainHealthScoreFragment))

        // The fragment itself is the lifecycle owner here, and it outlives its view, so
        // onDestroyView removes these observers by hand.
        viewModel.showLoading.observe(this, stateObserver)
        viewModel.showError.observe(this, toggleObserver)
        viewModel.healthScore.observe(this, dataObserver)

        //MOCK
        viewModel.showError.value = Random().nextBoolean()
        // Each item is given as a score, a maximum, detail entries and a type, and the maximums
        // add up to 1000; nextInt(200) yields 0 to 199, so random scores stay below their maximum.
        val listOfItems = arrayOf(
            HealthScoreItems(
                Random().nextInt(200),
                200,
                arrayListOf(
                    HealthScoreInfo("I.M.C.", 24),
                    HealthScoreInfo("% Masa grasa", 28),
                    HealthScoreInfo("Relación cintura cadera", 0),
                    HealthScoreInfo("Estratificacion de riesgos", 32),
                    HealthScoreInfo("ParQ plus", 0)
                ),
                HealthScoreType.RISK_FACTORS
            ),
            HealthScoreItems(
                2,
                100,
                arrayListOf(HealthScoreInfo("Percepción de salud", 54)),
                HealthScoreType.HEALTH_PERCEPTION
            ),
            HealthScoreItems(
                Random().nextInt(100),
                100,
                arrayListOf(HealthScoreInfo("Calidad del sueño", 83)),
                HealthScoreType.SLEEP_QUALITY
            ),
            HealthScoreItems(
                Random().nextInt(100),
                100,
                arrayListOf(HealthScoreInfo("Salud mental", 61)),
                HealthScoreType.MENTAL_HEALTH
            ),
            HealthScoreItems(
                Random().nextInt(100),
                100,
                arrayListOf(HealthScoreInfo("Nutrición y dieta", 24)),
                HealthScoreType.NUTRITION_DIET
            ),
            HealthScoreItems(
                2,
                200,
                arrayListOf(HealthScoreInfo("Actividad física", 200)),
                HealthScoreType.PHYSICAL_ACTIVITY
            ),
            HealthScoreItems(
                Random().nextInt(200),
                200,
                arrayListOf(HealthScoreInfo("Capacidad física", 200)),
                HealthScoreType.PHYSICAL_CAPACITY
            )
        )

        val data = HealthScoreData(
            "+ 3 años",
            listOfItems.toCollection(ArrayList())
        )
        // The fragment is not started yet, so LiveData keeps this value and hands it to
        // dataObserver once the lifecycle becomes active.
        viewModel.healthScore.value = data
        //MOCK
    }

    fun hideSnackbar() {
        val snackbar = requireView().findViewById<View>(R.id.snackbar_health_score)
        snackbar.startAnimation(
            AnimationUtils.loadAnimation(
                snackbar.context,
                R.anim.anim_bottom_down
            )
        )
        // The view is set to GONE right after the animation starts, without waiting for the
        // animation to end.
        snackbar.visibility = View.GONE
    }

    override fun onDestroyView() {
        viewModel.showLoading.removeObserver(stateObserver)
        viewModel.showError.removeObserver(toggleObserver)
        viewModel.healthScore.removeObserver(dataObserver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The default is true when the key has never been stored, and the value is read again on
        // every resume.
        viewModel.showLoading.value = viewModel.infoMessagePreferences
            .preferences.getBoolean(viewModel.infoMessagePreferences.showHealthScoreKey, true)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Despite the name, nothing is cached: each call searches the current view again, and
     * requireView throws if the fragment has no view.
     */
    fun findCachedViewById(id: Int): View = requireView().findViewById(id)
}
