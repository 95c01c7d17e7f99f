/*
 * Starts the cancellation flow for a diary entry. A tap builds a CANCEL_APPOINTMENT booking action
 * from the entry and wraps it in a BraveVanConfigData. It then navigates to the booking detail
 * screen with that object under the inductionConfigData key, but only when the view holder's
 * current destination declares that action.
 */
package app.diary.actions;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem;
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType;

import java.io.Serializable;

public final class CancelBookingClickListener implements View.OnClickListener {
    public final DiaryActivityDataItem diaryActivityData;
    public final DiaryActivityViewHolder fragment;

    public CancelBookingClickListener(final DiaryActivityDataItem diaryActivityData, final DiaryActivityViewHolder diaryActivityViewHolder) {
        this.diaryActivityData = diaryActivityData;
        fragment = diaryActivityViewHolder;
    }

    @Override
    public final void onClick(final View v) {
        // Only the id, action id, name and duration come from the diary entry; every other
        // constructor slot is passed as null.
        final BookingAction bookingAction = new BookingAction(
            Integer.valueOf(diaryActivityData.getId()), null, Integer.valueOf(diaryActivityData.getIdAction()),
            diaryActivityData.getName(), null, BookingActionType.CANCEL_APPOINTMENT,
            null, diaryActivityData.getDuration(), null
        );
        final NavController navController = fragment.navController;
        // Home is not opened when the flow ends; the booking action is the only data carried.
        final BraveVanConfigData braveVanConfigData = new BraveVanConfigData(false, bookingAction, null);

        // Navigate only when the current destination offers this action
        final NavDestination destination = navController.getCurrentDestination();
        if (destination != null && destination.getAction(R.id.action_to_booking_detail_fragment) != null) {
            final Bundle bundle = new Bundle();
            // The Bundle method is chosen by the config class's declared type, with Parcelable
            // tried first and Serializable as the fallback.
            if (Parcelable.class.isAssignableFrom(BraveVanConfigData.class)) {
                bundle.putParcelable("inductionConfigData", braveVanConfigData);
            } else {
                if (!Serializable.class.isAssignableFrom(BraveVanConfigData.class)) {
                    // Getting here means the config class is neither type, so the tap throws
                    // instead of navigating.
                    throw new UnsupportedOperationException(BraveVanConfigData.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("inductionConfigData", (Serializable) (Object) braveVanConfigData);
            }
            // Passing null NavOptions leaves the navigation settings declared on the action in
            // effect.
            navController.navigate(R.id.action_to_booking_detail_fragment, bundle, null);
        }
    }
}
