/*
 * Copies an observed boolean onto the enabled state of btn_create_assistant; for example, false
 * disables the button. The button is looked up through the fragment's view cache on every change,
 * so the fragment's view must exist when a value arrives. A null value throws at the not-null
 * check.
 */
package app.questionnaire.callbacks;

import android.widget.Button;

import com.proyecto.be24fit.R;
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class InductionButtonEnableObserver implements Observer {
    public final InductionFormFragment fragment;

    public InductionButtonEnableObserver(InductionFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        InductionFormFragment fragment = this.fragment;
        Boolean it = (Boolean) value;
        int defaultResult = InductionFormFragment.defaultResult;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Button button = (Button) fragment.findCachedView(R.id.btn_create_assistant);
        Intrinsics.checkNotNullExpressionValue(it, "it");
        button.setEnabled(it.booleanValue());
    }
}
