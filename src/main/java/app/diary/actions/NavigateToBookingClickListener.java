/*
 * Opens the timetable booking screen for a diary entry. A tap wraps the entry's id and date in a
 * TimetableBookingAction and navigates with it under the timetableBookingAction key, but only when
 * the current destination declares that action.
 */
package app.diary.actions;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem;
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction;

import java.io.Serializable;

public final class NavigateToBookingClickListener implements View.OnClickListener {
    public final DiaryActivityViewHolder fragment;
    public final DiaryActivityDataItem diaryActivityData;

    public NavigateToBookingClickListener(final DiaryActivityViewHolder diaryActivityViewHolder, final DiaryActivityDataItem diaryActivityDataItem) {
        fragment = diaryActivityViewHolder;
        diaryActivityData = diaryActivityDataItem;
    }

    @Override
    public final void onClick(final View v) {
        final NavController navController = fragment.navController;
        // Only the id and date are carried; nothing else from the diary entry reaches the booking
        // screen through this listener.
        final TimetableBookingAction action = new TimetableBookingAction(
            diaryActivityData.getId(),
            diaryActivityData.getDate()
        );

        // Navigate only when the current destination offers this action
        final NavDestination destination = navController.getCurrentDestination();
        if (destination != null && destination.getAction(R.id.action_main_diary_to_nav_to_timetable_booking) != null) {
            final Bundle bundle = new Bundle();
            // Unlike the other diary listeners, a class implementing neither interface is not an
            // error here: the bundle stays empty and navigation still goes ahead without the
            // argument.
            if (Parcelable.class.isAssignableFrom(TimetableBookingAction.class)) {
                bundle.putParcelable("timetableBookingAction", action);
            } else if (Serializable.class.isAssignableFrom(TimetableBookingAction.class)) {
                bundle.putSerializable("timetableBookingAction", (Serializable) (Object) action);
            }
            navController.navigate(R.id.action_main_diary_to_nav_to_timetable_booking, bundle, null);
        }
    }
}
