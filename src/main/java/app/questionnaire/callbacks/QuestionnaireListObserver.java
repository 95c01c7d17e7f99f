/*
 * Observer that shows the questionnaire selection state as a list. It builds a fresh adapter from
 * the state and the fragment's nav controller, stores the adapter on the fragment and attaches it
 * to the recycler view. It then swaps the loading overlay for the list with a fade-in. Each
 * emission replaces the previous adapter rather than updating it.
 */
package app.questionnaire.callbacks;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire;
import com.zalnerix.questionnaires.ui.fragments.SelectQuestionnairesFragment;

import app.form.ui.QuestionnaireAdapter;

public final class QuestionnaireListObserver implements Observer {
    public final SelectQuestionnairesFragment fragment;

    public QuestionnaireListObserver(SelectQuestionnairesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SelectQuestionnairesFragment this$0 = fragment;
        StateQuestionnaire stateQuestionnaire = (StateQuestionnaire) obj;
        int defaultResult = SelectQuestionnairesFragment.defaultResult;
        // The adapter receives the nav controller as the fragment holds it at this emission.
        NavController navController = this$0.navController;
        // The new adapter is stored on the fragment first, and the recycler view is then given the
        // adapter read back from that field.
        this$0.questionnaireAdapter = new QuestionnaireAdapter(stateQuestionnaire, navController);
        ((RecyclerView) this$0.findCachedView(R.id.rv_select_questionnaires)).setAdapter(this$0.questionnaireAdapter);
        FrameLayout frame_loading = (FrameLayout) this$0.findCachedView(R.id.frame_loading);
        // The loader is hidden only after the adapter is set, so the list never shows without
        // data.
        frame_loading.setVisibility(View.GONE);
        RecyclerView rv_select_questionnaires = (RecyclerView) this$0.findCachedView(R.id.rv_select_questionnaires);
        rv_select_questionnaires.startAnimation(AnimationUtils.loadAnimation(rv_select_questionnaires.getContext(), R.anim.anim_fade_in));
        // The fade-in starts before the list is made visible.
        rv_select_questionnaires.setVisibility(View.VISIBLE);
    }
}
