/*
 * Opens the questionnaire screen from a row of the questionnaire list and passes the tapped item
 * along as a navigation argument. The adapter supplies both the NavController and the backing
 * list. The row position is captured when the listener is built, but the item is read from the
 * list only when the tap happens, so the click uses whatever the list holds at that index at that
 * moment.
 */
package app.form.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.navigation.NavController;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaireItem;

import androidx.navigation.NavDestination;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles click on questionnaire item in list
 */
public final class QuestionnaireItemClickListener implements View.OnClickListener {
    public final QuestionnaireAdapter adapter;
    public final int position;

    public QuestionnaireItemClickListener(QuestionnaireAdapter questionnaireAdapter, int position) {
        this.adapter = questionnaireAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        QuestionnaireAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        NavController controller = adapter.getNavController();
        StateQuestionnaireItem questionnaireSelected = adapter.getListQuestionnaires().get(position);
        Intrinsics.checkNotNullExpressionValue(questionnaireSelected, "listQuestionnaires[position]");
        Intrinsics.checkNotNullParameter(questionnaireSelected, "questionnaireSelected");
        Intrinsics.checkNotNullParameter(questionnaireSelected, "questionnaireSelected");
        Intrinsics.checkNotNullParameter(controller, "<this>");
        NavDestination currentBackStackEntry = controller.getCurrentDestination();
        // Navigation runs only when a current destination exists and it defines
        // action_to_questionnaire_fragment. In every other case the tap does nothing, so calling
        // navigate with an action the destination lacks, which throws, is never reached.
        if (currentBackStackEntry != null && currentBackStackEntry.getAction(R.id.action_to_questionnaire_fragment) != null) {
            Bundle bundle = new Bundle();
            // The item goes into the bundle under the key questionnaireSelected. Parcelable is
            // checked first, so a type that implements both interfaces is parcelled. A type that
            // implements neither throws before any navigation starts.
            if (Parcelable.class.isAssignableFrom(StateQuestionnaireItem.class)) {
                bundle.putParcelable("questionnaireSelected", questionnaireSelected);
            } else if (Serializable.class.isAssignableFrom(StateQuestionnaireItem.class)) {
                bundle.putSerializable("questionnaireSelected", (Serializable) (Object) questionnaireSelected);
            } else {
                throw new UnsupportedOperationException(StateQuestionnaireItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            controller.navigate(R.id.action_to_questionnaire_fragment, bundle, null);
        }
    }
}
