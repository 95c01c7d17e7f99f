/*
 * Routes the induction flow on an observed onboarding task list. A non-empty list is wrapped in
 * BraveVanConfigData and passed to the braveVan destination through
 * action_inductionFragment_to_braveVan. An empty list or a null value leaves the flow: it
 * navigates to homeActivity when inductionFragment is current, then finishes the host activity.
 */
package app.questionnaire.callbacks;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavController;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList;
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData;
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment;

import androidx.lifecycle.Observer;
import androidx.navigation.NavDestination;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class InductionOnboardingTasksObserver implements Observer {
    public final InductionFormFragment fragment;

    public InductionOnboardingTasksObserver(InductionFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        InductionFormFragment fragment = this.fragment;
        OnBoardingTaskList onBoardingTaskList = (OnBoardingTaskList) value;
        int defaultResult = InductionFormFragment.defaultResult;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // result records whether a branch finished its work. It stays null for a null list, and
        // for an empty list when getActivity is null. A null result runs the exit block at the
        // end.
        Unit result;
        if (onBoardingTaskList == null) {
            result = null;
        } else {
            if (!onBoardingTaskList.isEmpty()) {
                // Throws the uninitialized-property exception if navController has not been
                // assigned by the time a non-empty list arrives.
                NavController navController = fragment.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                // No booking action: true and the task list are passed on.
                BraveVanConfigData braveVanConfigData = new BraveVanConfigData(true, null, onBoardingTaskList);
                Intrinsics.checkNotNullParameter(braveVanConfigData, "inductionConfigData");
                Intrinsics.checkNotNullParameter(braveVanConfigData, "inductionConfigData");
                Intrinsics.checkNotNullParameter(navController, "<this>");
                NavDestination currentBackStackEntry = navController.getCurrentDestination();
                // The action is looked up on the current destination first. If that destination
                // lacks it, nothing is navigated, yet result is still set to Unit and the activity
                // stays open.
                if (currentBackStackEntry != null && currentBackStackEntry.getAction(R.id.action_inductionFragment_to_braveVan) != null) {
                    Bundle bundle = new Bundle();
                    // The data is stored under the key inductionConfigData. Parcelable is tried
                    // before Serializable, and a type that is neither throws before navigating.
                    if (Parcelable.class.isAssignableFrom(BraveVanConfigData.class)) {
                        bundle.putParcelable("inductionConfigData", braveVanConfigData);
                    } else if (Serializable.class.isAssignableFrom(BraveVanConfigData.class)) {
                        bundle.putSerializable("inductionConfigData", (Serializable) (Object) braveVanConfigData);
                    } else {
                        throw new UnsupportedOperationException(BraveVanConfigData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    navController.navigate(R.id.action_inductionFragment_to_braveVan, bundle, null);
                }
                // Unit here means the exit block is skipped, even when the action was missing and
                // no navigation took place.
                result = Unit.INSTANCE;
            } else {
                NavController navController = fragment.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(navController, "<this>");
                NavDestination currentBackStackEntry = navController.getCurrentDestination();
                boolean atInductionFragment = false;
                if (currentBackStackEntry != null && R.id.inductionFragment == currentBackStackEntry.getId()) {
                    atInductionFragment = true;
                }
                if (atInductionFragment) {
                    navController.navigate(R.id.homeActivity, null, null);
                }
                // If the fragment is detached, getActivity is null and result stays null, so the
                // exit block below runs as well. That block repeats the inductionFragment check,
                // possibly navigating home a second time, then returns at the same null-activity
                // check.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    result = Unit.INSTANCE;
                } else {
                    result = null;
                }
            }
        }
        // This block is reached for a null value, or for the detached empty-list case; it performs
        // the same exit as the empty-list branch.
        if (result == null) {
            NavController navController = fragment.navController;
            if (navController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            Intrinsics.checkNotNullParameter(navController, "<this>");
            NavDestination currentBackStackEntry = navController.getCurrentDestination();
            boolean atInductionFragment = currentBackStackEntry != null && R.id.inductionFragment == currentBackStackEntry.getId();
            if (atInductionFragment) {
                navController.navigate(R.id.homeActivity, null, null);
            }
            Activity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            activity.finish();
        }
    }
}
