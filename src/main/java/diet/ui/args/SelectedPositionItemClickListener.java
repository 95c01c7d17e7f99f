/*
 * Saves the picked dropdown position as the training schedule index on the generate-diet fragment,
 * then checks the inputs again so that the form reflects the new value.
 */
package diet.ui.args;

import android.view.View;
import android.widget.AdapterView;

import com.zalnerix.diet.ui.fragments.GenerateDietFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedPositionItemClickListener implements AdapterView.OnItemClickListener {
    public final GenerateDietFragment fragment_generateDietFragment;

    public SelectedPositionItemClickListener(GenerateDietFragment generateDietFragment) {
        this.fragment_generateDietFragment = generateDietFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        GenerateDietFragment fragment = this.fragment_generateDietFragment;
        int defaultIndex = GenerateDietFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Setting the index before validation is needed; in the reverse order, validation would
        // check the previous schedule.
        fragment.setTrainingScheduleIndex(position);
        fragment.validateInputs();
    }
}
