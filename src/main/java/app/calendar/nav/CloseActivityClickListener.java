/*
 * Closes the screen that hosts TypeRegisterSportActivityFragment when its close control is tapped,
 * by finishing the fragment's activity.
 */
package app.calendar.nav;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalnerix.training.calendar.fragment.TypeRegisterSportActivityFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CloseActivityClickListener implements View.OnClickListener {
    public final TypeRegisterSportActivityFragment fragment;

    /**
     * Click listener que cierra la actividad actual
     * */
    @Override
    public final void onClick(View view) {
        Fragment this$0 = this.fragment;
        int i = TypeRegisterSportActivityFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // getActivity returns null while the fragment is detached; in that case the tap does
        // nothing instead of failing.
        Activity activity = this$0.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public CloseActivityClickListener(TypeRegisterSportActivityFragment fragment) {
        this.fragment = fragment;
    }
}
