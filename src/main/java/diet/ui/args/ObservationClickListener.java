/*
 * Click handler for the observation label that shows the observation text in an info dialog titled
 * with the observations label.
 */
package diet.ui.args;

import android.view.View;

import com.proyecto.be24fit.R;
import com.zalnerix.diet.ui.fragments.DietFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ObservationClickListener implements View.OnClickListener {
    public final String observationMessage;
    public final DietFragment fragment;

    public ObservationClickListener(String str, DietFragment fragment) {
        this.observationMessage = str;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String str = this.observationMessage;
        DietFragment fragment = this.fragment;
        int resultCode = DietFragment.resultCode;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The text saved when the listener was built is shown as it is; a null observation makes
        // the click do nothing.
        if (str != null) {
            String string = fragment.getString(R.string.txt_observations_label);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.txt_observations_label)");
            fragment.showInfoDialog(string, str);
        }
    }
}
