/*
 * Click handler that forwards every click to the fragment's diet-generation request; the clicked
 * view is ignored and nothing here blocks repeated clicks.
 */
package diet.ui.args;

import android.view.View;

import com.zalnerix.diet.ui.fragments.GenerateDietFragment;

public final class GenerateDietClickListener implements View.OnClickListener {

    public final GenerateDietFragment fragment;

    public GenerateDietClickListener(GenerateDietFragment generateDietFragment) {
        this.fragment = generateDietFragment;
    }

    @Override
    public final void onClick(View view) {
        GenerateDietFragment generateDietFragment = this.fragment;
        generateDietFragment.requestDietGeneration();
    }
}
