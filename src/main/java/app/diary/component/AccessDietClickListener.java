/*
 * Opens the diet screen from the diary when the user taps the access button, without a specific
 * diet day. It builds a DietViewData with no day, position 0 and the two flags captured at
 * construction. It puts that object under the "dietDay" key and navigates through the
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

public final class AccessDietClickListener implements View.OnClickListener {
    @NonNull
    public final DietComponent section;
    /**
     * Both flags are passed through unchanged as the third and fourth DietViewData arguments; the
     * listener never branches on them.
     */
    public final boolean canCreateDiet;
    public final boolean canAccessDiet;

    public AccessDietClickListener(@NonNull DietComponent section,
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
        if (destination != null && destination.getAction(R.id.action_main_diary_to_nav_to_diet) != null) {
            Bundle bundle = new Bundle();
            // Picks the Bundle setter from DietViewData's type; if the type is neither Parcelable
            // nor Serializable, the bundle is sent without a "dietDay" entry.
            if (Parcelable.class.isAssignableFrom(DietViewData.class)) {
                bundle.putParcelable("dietDay", data);
            } else if (Serializable.class.isAssignableFrom(DietViewData.class)) {
                bundle.putSerializable("dietDay", (Serializable) (Object) data);
            }
            navController.navigate(R.id.action_main_diary_to_nav_to_diet, bundle, null);
        }
    }
}
