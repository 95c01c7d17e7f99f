/*
 * Click handler that sends a back press to the activity hosting the given diet fragment, and does
 * nothing when the fragment has no activity attached.
 */
package diet.ui.args;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zalnerix.diet.ui.fragments.DietFragment;

public final class BackClickListener implements View.OnClickListener {
    public final DietFragment fragment;

    public BackClickListener(DietFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DietFragment dietFragment = this.fragment;
        int resultCode = DietFragment.resultCode;

        ComponentActivity activity = dietFragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
