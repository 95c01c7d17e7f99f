/*
 * Opens the external activity screen for a diary entry. A tap builds a booking action from the
 * entry's id, action id, name, image url and duration, and navigates with it under the
 * bookingAction key. Nothing happens when the current destination lacks that action.
 */
package app.diary.actions;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType;

import java.io.Serializable;

public final class ExternalActivityClickListener implements View.OnClickListener {
    public final DiaryActivityDataItem diaryActivityData;
    public final DiaryActivityViewHolder fragment;

    public ExternalActivityClickListener(final DiaryActivityDataItem diaryActivityData, final DiaryActivityViewHolder diaryActivityViewHolder) {
        this.diaryActivityData = diaryActivityData;
        fragment = diaryActivityViewHolder;
    }

    @Override
    public final void onClick(final View v) {
        // The action type is CANCEL_APPOINTMENT here too; unlike the cancel listener, the entry's
        // image url fills the seventh slot.
        final BookingAction action = new BookingAction(
            Integer.valueOf(diaryActivityData.getId()), null, Integer.valueOf(diaryActivityData.getIdAction()),
            diaryActivityData.getName(), null, BookingActionType.CANCEL_APPOINTMENT,
            diaryActivityData.getUrlImage(), diaryActivityData.getDuration(), null
        );
        final NavController navController = fragment.navController;

        // Navigate only when the current destination offers this action
        final NavDestination destination = navController.getCurrentDestination();
        if (destination != null && destination.getAction(R.id.action_to_nav_to_external_activity) != null) {
            final Bundle bundle = new Bundle();
            // The booking action goes into the bundle directly, with Parcelable preferred over
            // Serializable.
            if (Parcelable.class.isAssignableFrom(BookingAction.class)) {
                bundle.putParcelable("bookingAction", action);
            } else {
                if (!Serializable.class.isAssignableFrom(BookingAction.class)) {
                    // A class implementing neither interface makes the tap throw instead of
                    // navigating.
                    throw new UnsupportedOperationException(BookingAction.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("bookingAction", (Serializable) (Object) action);
            }
            // Passing null NavOptions leaves the navigation settings declared on the action in
            // effect.
            navController.navigate(R.id.action_to_nav_to_external_activity, bundle, null);
        }
    }
}
