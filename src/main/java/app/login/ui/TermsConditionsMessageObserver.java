package app.login.ui;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.login.fragment.TermsConditionsFragment;

import app.common.livedata.DialogHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * This is an implementation of the Observer interface in the context of the
 * TermsConditionsFragment class.
 * It observes changes to a value of type String and passes it, together with the
 * text_terms_conditions_general_message view and the general terms message template,
 * to DialogHelper.linkAnnotation.
 */
public final class TermsConditionsMessageObserver implements Observer {
    public final TermsConditionsFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        TermsConditionsFragment termsConditionsFragment = this.fragment;
        String str = (String) obj;
        int i = TermsConditionsFragment.initialStep;

        Intrinsics.checkNotNullParameter(termsConditionsFragment, "this$0");
        // The fetched text is passed as the link target for the "terms_conditions" annotation in
        // the message template.
        DialogHelper dialogHelper = DialogHelper.INSTANCE;
        AppCompatTextView appCompatTextView = (AppCompatTextView) termsConditionsFragment.findCachedView(R.id.text_terms_conditions_general_message);
        // The view must already exist; the observer is only valid while the fragment's views
        // exist.
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "text_terms_conditions_general_message");
        dialogHelper.linkAnnotation(appCompatTextView, com.proyecto.be24fit.R.string.txt_terms_conditions_message_general, "terms_conditions", str);
    }

    public TermsConditionsMessageObserver(TermsConditionsFragment termsConditionsFragment) {
        this.fragment = termsConditionsFragment;
    }
}
