/*
 * Opens the diet screen so the member can generate a diet; DietDataObserver attaches this listener
 * when diet data is missing or inactive and members may create diets. It packs a DietViewData with
 * no day, position 0 and the two captured flags under the "dietDay" key and follows the
 * diary-to-diet action.
 */
package app.diary.component;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.diet.DietViewData;

import java.io.Serializable;

public final class GenerateDietClickListener implements View.OnClickListener {
    @NonNull
    public final DietComponent section;
    /**
     * Both flags are only forwarded into DietViewData. DietDataObserver builds this listener with
     * hasData, which is false there, and the member-create permission, which is true there.
     */
    public final boolean canCreateDiet;
    public final boolean canAccessDiet;

    public GenerateDietClickListener(@NonNull DietComponent section,
                                     boolean canCreateDiet, boolean canAccessDiet) {
        this.section = section;
        this.canCreateDiet = canCreateDiet;
        this.canAccessDiet = canAccessDiet;
    }

    @Override
    public final void onClick(View view) {
        DietComponent section = this.section;
        boolean canCreateDiet = this.canCreateDiet;
        boolean canAccessDiet = this.canAccessDiet;
        NavController navController = section.getNavController();
        DietViewData data = new DietViewData(
                null, 0, canCreateDiet, canAccessDiet);
        // Navigate only when the current destination offers the diet action
        NavDestination destination = navController.getCurrentDestination();
        // Checking the action on the current destination avoids the exception NavController throws
        // for an unknown action, so a tap off the diary does nothing.
        if (destination != null && destination.getAction(R.id.action_main_diary_to_nav_to_diet) != null) {
            Bundle bundle = new Bundle();
            if (Parcelable.class.isAssignableFrom(DietViewData.class)) {
                bundle.putParcelable("dietDay", data);
            } else if (Serializable.class.isAssignableFrom(DietViewData.class)) {
                bundle.putSerializable("dietDay", (Serializable) (Object) data);
            }
            navController.navigate(R.id.action_main_diary_to_nav_to_diet, bundle, null);
        }
    }
}
