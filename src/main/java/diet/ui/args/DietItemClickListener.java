/*
 * Item click handler for the activity-level list on the diet form: it stores the clicked position
 * in the fragment as the selected index, then re-runs the form validation so the form reflects the
 * new choice.
 */
package diet.ui.args;

import android.view.View;
import android.widget.AdapterView;

import com.zalnerix.diet.ui.fragments.GenerateDietFragment;

public final class DietItemClickListener implements AdapterView.OnItemClickListener {

    public final GenerateDietFragment fragment;

    public DietItemClickListener(GenerateDietFragment generateDietFragment) {
        this.fragment = generateDietFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        GenerateDietFragment generateDietFragment = this.fragment;
        generateDietFragment.setActivityLevelIndex(position);
        generateDietFragment.validateInputs();
    }
}
