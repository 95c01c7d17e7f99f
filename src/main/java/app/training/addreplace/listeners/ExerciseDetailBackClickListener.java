/*
 * Forwards a click on the exercise detail screen to the host activity's back handling, so it
 * behaves like the system back action.
 */
package app.training.addreplace.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ExerciseDetailBackClickListener implements View.OnClickListener {
    /**
     * Fragment whose host activity receives the back call; it is set once in the constructor.
     */
    public final /* synthetic */ AddOrReplaceExerciseDetailFragment fragment;

    public /* synthetic */ ExerciseDetailBackClickListener(AddOrReplaceExerciseDetailFragment addOrReplaceExerciseDetailFragment) {
        this.fragment = addOrReplaceExerciseDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        int i = AddOrReplaceExerciseDetailFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ComponentActivity activity = fragment.getActivity();
        // Nothing happens when the fragment is detached and getActivity() returns null.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
