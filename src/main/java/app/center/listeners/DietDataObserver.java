/*
 * Reacts to each new diet-of-the-day value by hiding the loading frame, showing the content
 * layout, and then either opening the diet screen with a DietViewData argument or showing an info
 * dialog. The branch depends on the error code in the DietTodayData. Code 6006 opens the screen in
 * a flagged empty state. Codes 6004 and 6005 open it empty only when the fragment's diet view
 * model allows creating a diet. Any other code, or none, opens the stored day and position.
 * Navigation happens only when the current destination offers the diet action; otherwise the value
 * is consumed without navigating.
 */
package app.center.listeners;

import androidx.navigation.NavDestination;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.navigation.NavController;

import com.proyecto.be24fit.R;
import com.zalnerix.center.ui.MainCenterFragment;
import com.zalnerix.common.entities.api.diet.DietViewData;
import com.zalnerix.common.entities.uimodel.diary.DietTodayData;

import androidx.lifecycle.Observer;

import java.io.Serializable;

public final class DietDataObserver implements Observer {
    public final MainCenterFragment fragment;
    public DietDataObserver(MainCenterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        // The cast lets null through, and null is handled by the final else branch with the
        // no-diet dialog.
        DietTodayData data = (DietTodayData) it;
        ((FrameLayout) fragment.findCachedViewById(R.id.frame_loading)).setVisibility(View.GONE);
        RelativeLayout layout = (RelativeLayout) fragment.findCachedViewById(R.id.layout_content);
        layout.setVisibility(View.VISIBLE);
        if (data != null) {
            Integer codeError = data.getCodeError();
            // Code 6006 goes to the outer else branch. A null code falls through, matches neither
            // 6004 nor 6005, and reaches the branch that passes the day data.
            if (codeError == null || codeError.intValue() != 6006) {
                if (codeError != null && codeError.intValue() == 6004
                        || codeError != null && codeError.intValue() == 6005) {
                    // For codes 6004 and 6005 the screen opens empty only when a diet may be
                    // created; otherwise the same dialog as for a null value is shown.
                    if (fragment.getDietViewModel().canCreateDiet()) {
                        NavController navController = fragment.navController;
                        // No day, position 0 and third flag false; the last flag repeats
                        // canCreateDiet, which is true here because of the enclosing check.
                        DietViewData viewData = new DietViewData(null, 0, false,
                                fragment.getDietViewModel().canCreateDiet());
                        NavDestination destination = navController.getCurrentDestination();
                        // getAction returns null when the current destination lacks this action;
                        // checking first keeps navigate from throwing for an unknown action on
                        // that destination.
                        if (destination != null && destination.getAction(R.id.action_to_nav_to_diet) != null) {
                            Bundle bundle = new Bundle();
                            // The runtime type check picks how DietViewData goes into the bundle
                            // under the key dietDay; if it is neither Parcelable nor Serializable,
                            // the bundle stays empty.
                            if (Parcelable.class.isAssignableFrom(DietViewData.class)) {
                                bundle.putParcelable("dietDay", viewData);
                            } else if (Serializable.class.isAssignableFrom(DietViewData.class)) {
                                bundle.putSerializable("dietDay", (Serializable) (Object) viewData);
                            }
                            navController.navigate(R.id.action_to_nav_to_diet, bundle, null);
                        }
                    } else {
                        String title = fragment.getString(R.string.txt_not_diet);
                        fragment.showInfoDialog(title, fragment.getString(R.string.txt_contract_diet_message));
                    }
                } else {
                    NavController navController = fragment.navController;
                    // Codes other than 6004, 6005 and 6006, null included, pass the loaded day and
                    // its position with both flags false.
                    DietViewData viewData = new DietViewData(data.getDietDay(), data.getDietPosition(), false, false);
                    NavDestination destination = navController.getCurrentDestination();
                    if (destination != null && destination.getAction(R.id.action_to_nav_to_diet) != null) {
                        Bundle bundle = new Bundle();
                        if (Parcelable.class.isAssignableFrom(DietViewData.class)) {
                            bundle.putParcelable("dietDay", viewData);
                        } else if (Serializable.class.isAssignableFrom(DietViewData.class)) {
                            bundle.putSerializable("dietDay", (Serializable) (Object) viewData);
                        }
                        navController.navigate(R.id.action_to_nav_to_diet, bundle, null);
                    }
                }
            } else {
                NavController navController = fragment.navController;
                // Code 6006 gives no day, position 0 and third flag true, with the creation flag
                // copied from the view model rather than required.
                DietViewData viewData = new DietViewData(null, 0, true,
                        fragment.getDietViewModel().canCreateDiet());
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null && destination.getAction(R.id.action_to_nav_to_diet) != null) {
                    Bundle bundle = new Bundle();
                    if (Parcelable.class.isAssignableFrom(DietViewData.class)) {
                        bundle.putParcelable("dietDay", viewData);
                    } else if (Serializable.class.isAssignableFrom(DietViewData.class)) {
                        bundle.putSerializable("dietDay", (Serializable) (Object) viewData);
                    }
                    navController.navigate(R.id.action_to_nav_to_diet, bundle, null);
                }
            }
        } else {
            String title = fragment.getString(R.string.txt_not_diet);
            fragment.showInfoDialog(title, fragment.getString(R.string.txt_contract_diet_message));
        }
    }
}
