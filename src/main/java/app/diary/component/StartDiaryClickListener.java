/*
 * Handles a tap on the filled training card. It navigates to training only if the diary screen is
 * the current destination, then logs a fixed event with Firebase Analytics.
 */
package app.diary.component;

import android.content.Context;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.be24fit.R;

import kotlin.jvm.internal.Intrinsics;

public final class StartDiaryClickListener implements View.OnClickListener {
    /**
     * Supplies the NavController and the view root whose context the analytics call needs.
     */
    public final TrainingComponent host;

    public StartDiaryClickListener(TrainingComponent trainingComponent) {
        this.host = trainingComponent;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TrainingComponent this$0 = this.host;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NavController navController = this$0.getNavController();
        Intrinsics.checkNotNullParameter(navController, "<this>");
        NavDestination currentDestination = navController.getCurrentDestination();
        // navigate only while the diary screen is the current destination
        boolean isOnMainDiary = false;
        if (currentDestination != null && R.id.main_diary == currentDestination.getId()) {
            isOnMainDiary = true;
        }
        // Off the diary screen the tap skips navigation but still logs the event.
        if (isOnMainDiary) {
            // No Bundle or options are passed, so the training screen opens with its default
            // arguments.
            navController.navigate(R.id.nav_to_training, null, null);
        }
        // The event is logged with no parameters after any navigation; an unset viewComponent
        // instead throws UninitializedPropertyAccessException, by which point navigation has
        // already happened.
        View view2 = this$0.viewComponent;
        if (view2 != null) {
            Context context = view2.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "viewComponent.context");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter("Evnt_Btn_HomeScreen_EmpezarYa", "event");
            FirebaseAnalytics.getInstance(context).logEvent("Evnt_Btn_HomeScreen_EmpezarYa", null);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewComponent");
        throw null;
    }
}
