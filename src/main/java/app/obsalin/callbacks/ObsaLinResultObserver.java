/*
 * Reacts to a boolean outcome for the exercise details fragment. On true, it logs the
 * "View_Training_Workout02" analytics event, moves to the training destination, and finishes the
 * hosting activity. On false, it leaves the loading state: frame_loading is hidden, the content
 * list fades back in, and a long generic error toast is shown. A null value fails the check below
 * before either branch runs.
 */
package app.obsalin.callbacks;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.be24fit.R;
import com.zalnerix.training.selftraining.fragment.ObsaLinExerciseDetailsFragment;

import androidx.lifecycle.Observer;

import androidx.navigation.NavDestination;

import kotlin.jvm.internal.Intrinsics;

public final class ObsaLinResultObserver implements Observer {
    public final ObsaLinExerciseDetailsFragment fragment;

    public ObsaLinResultObserver(ObsaLinExerciseDetailsFragment obsaLinExerciseDetailsFragment) {
        this.fragment = obsaLinExerciseDetailsFragment;
    }

    @Override
    public final void onChanged(Object value) {
        ObsaLinExerciseDetailsFragment obsaLinExerciseDetailsFragment = this.fragment;
        Boolean bool = (Boolean) value;
        int defaultIndex = ObsaLinExerciseDetailsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(obsaLinExerciseDetailsFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "result");
        if (bool.booleanValue()) {
            Context context = obsaLinExerciseDetailsFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter("View_Training_Workout02", "event");
            // The event is logged with no parameters, and before any navigation, so it is recorded
            // even when navigation is skipped.
            FirebaseAnalytics.getInstance(context).logEvent("View_Training_Workout02", null);
            NavController navController = obsaLinExerciseDetailsFragment.navController;
            // navController must be set on the fragment before a result arrives. Otherwise the
            // helper throws, and the following line never runs.
            if (navController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            Intrinsics.checkNotNullParameter(navController, "<this>");
            // Only navigate while this screen is still the current destination
            NavDestination currentDestination = navController.getCurrentDestination();
            // A true delivered after the details screen is no longer current skips navigate, so
            // the navigation is not repeated from some other destination.
            if (currentDestination != null && R.id.self_training_exercise_details == currentDestination.getId()) {
                navController.navigate(R.id.nav_to_training, null, null);
            }
            // The activity is finished whether or not navigate ran. A detached fragment yields
            // null and the step is skipped.
            Activity activity = obsaLinExerciseDetailsFragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else {
            ((FrameLayout) obsaLinExerciseDetailsFragment.findViewCached(R.id.frame_loading)).setVisibility(View.GONE);
            // The RecyclerView must exist here; a null lookup fails the check below.
            RecyclerView recyclerView = (RecyclerView) obsaLinExerciseDetailsFragment.findViewCached(R.id.recycler_self_training_content);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_self_training_content");
            Intrinsics.checkNotNullParameter(recyclerView, "view");
            // The fade-in starts before the view becomes visible, so the view appears through the
            // animation.
            recyclerView.startAnimation(AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.anim_fade_in));
            recyclerView.setVisibility(View.VISIBLE);
            Toast.makeText(obsaLinExerciseDetailsFragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
        }
    }
}
