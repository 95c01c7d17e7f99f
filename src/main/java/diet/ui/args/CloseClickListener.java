/*
 * Click handler that closes the screen hosting the diet-generation fragment by finishing its
 * activity; nothing happens if the fragment is no longer attached to an activity.
 */
package diet.ui.args;

import android.app.Activity;
import android.view.View;

import com.zalnerix.diet.ui.fragments.GenerateDietFragment;

public final class CloseClickListener implements View.OnClickListener {

    public final GenerateDietFragment fragment;

    public CloseClickListener(GenerateDietFragment generateDietFragment) {
        this.fragment = generateDietFragment;
    }

    @Override
    public final void onClick(View view) {
        GenerateDietFragment generateDietFragment = this.fragment;
        Activity activity = generateDietFragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
