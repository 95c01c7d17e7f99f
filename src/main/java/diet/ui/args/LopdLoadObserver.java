/*
 * Starts the request for today's diet whenever its trigger emits, showing the loading frame first.
 * The Boolean value is never read, so true and false both start the request.
 */
package diet.ui.args;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.diet.ui.fragments.DietLOPDFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LopdLoadObserver implements Observer {
    public final DietLOPDFragment fragment;

    public LopdLoadObserver(DietLOPDFragment dietLOPDFragment) {
        this.fragment = dietLOPDFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DietLOPDFragment this$0 = this.fragment;
        Boolean bool = (Boolean) obj;
        int resultCode = DietLOPDFragment.resultCode;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((FrameLayout) this$0.getViewById(R.id.frame_loading)).setVisibility(View.VISIBLE);

        // The result comes back through the today's-diet observer, which hides the frame again on
        // its dialog paths.
        this$0.dietTodayViewModel().requestDietToday();
    }
}
