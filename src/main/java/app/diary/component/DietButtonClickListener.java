/*
 * Opens today's diet from the diary's diet card. A tap first logs an analytics event. It then
 * builds a DietViewData from the captured DietTodayData's day and position, with both permission
 * flags false, and navigates through the diary-to-diet action with that object under the "dietDay"
 * key.
 */
package app.diary.component;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.diet.DietViewData;
import com.zalnerix.common.entities.uimodel.diary.DietTodayData;

import java.io.Serializable;

public final class DietButtonClickListener implements View.OnClickListener {
    @NonNull
    public final DietComponent section;
    @NonNull
    public final DietTodayData dietData;

    public DietButtonClickListener(@NonNull DietComponent section,
                                   @NonNull DietTodayData dietData) {
        this.section = section;
        this.dietData = dietData;
    }

    @Override
    public final void onClick(View v) {
        DietComponent section = this.section;
        DietTodayData dietData = this.dietData;
        Context viewComponentContext = section.getViewComponent().getContext();
        // The event is logged on every tap, before the navigation below and whether or not it
        // happens; null means the event has no parameters.
        FirebaseAnalytics.getInstance(viewComponentContext).logEvent("Evnt_Btn_Nutricion_Ver", null);


        NavController navController = section.getNavController();
        DietViewData data = new DietViewData(
                dietData.getDietDay(), dietData.getDietPosition(), false, false);
        // Navigate only when the current destination offers the diet action
        NavDestination destination = navController.getCurrentDestination();
        // NavController throws when asked to navigate with an action the current destination
        // lacks, so a tap that arrives after leaving the diary navigates nowhere.
        if (destination != null && destination.getAction(R.id.action_main_diary_to_nav_to_diet) != null) {
            Bundle bundle = new Bundle();
            // Same type-based choice of Bundle setter as the other diet listeners; if DietViewData
            // is neither type, the key is left out.
            if (Parcelable.class.isAssignableFrom(DietViewData.class)) {
                bundle.putParcelable("dietDay", data);
            } else if (Serializable.class.isAssignableFrom(DietViewData.class)) {
                bundle.putSerializable("dietDay", (Serializable) (Object) data);
            }
            navController.navigate(R.id.action_main_diary_to_nav_to_diet, bundle, null);
        }


    }
}
