/*
 * Click handler for the back control on the generate-diet screen. It forwards a back press to the
 * host activity and does nothing when the fragment has no activity.
 */
package diet.ui.args;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.zalnerix.diet.ui.fragments.GenerateDietFragment;

import kotlin.jvm.internal.Intrinsics;

public final class GenerateDietBackClickListener implements View.OnClickListener {
    public final GenerateDietFragment fragment;

    public GenerateDietBackClickListener(GenerateDietFragment generateDietFragment) {
        this.fragment = generateDietFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment mFragment = this.fragment;
        int defaultIndex = GenerateDietFragment.DEFAULT_INDEX;
        // Throws a NullPointerException if the listener was built with a null fragment.
        Intrinsics.checkNotNullParameter(mFragment, "this$0");

        ComponentActivity activity = mFragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
