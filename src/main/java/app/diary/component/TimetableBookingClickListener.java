/*
 * Navigates to timetable booking when the diary screen is the current destination; a tap anywhere
 * else does nothing.
 */
package app.diary.component;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.be24fit.R;

import kotlin.jvm.internal.Intrinsics;

public final class TimetableBookingClickListener implements View.OnClickListener {
    /**
     * Only this component's NavController is used.
     */
    public final DiaryComponentView host;

    public TimetableBookingClickListener(DiaryComponentView diaryComponentView) {
        this.host = diaryComponentView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DiaryComponentView this$0 = this.host;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NavController navController = this$0.getNavController();
        Intrinsics.checkNotNullParameter(navController, "<this>");
        NavDestination currentDestination = navController.getCurrentDestination();
        // navigate only while the diary screen is the current destination
        boolean isOnMainDiary = false;
        // A null current destination, as when no graph is set, counts as not being on the diary
        // screen, so no navigation happens.
        if (currentDestination != null && R.id.main_diary == currentDestination.getId()) {
            isOnMainDiary = true;
        }
        if (isOnMainDiary) {
            // Navigates by the nav_to_timetable_booking id with no Bundle or options, so the
            // target opens with its default arguments.
            navController.navigate(R.id.nav_to_timetable_booking, null, null);
        }
    }
}
