/*
 * Opens the booking detail screen for one task of a BraveVanAdapter when its row is clicked. It
 * reads the task at the stored position and builds a BookingAction from its fields, with a type
 * chosen by the task state. It then navigates along action_show_booking_detail, carrying that
 * action in a Bundle under the key bookingAction. The position used is the one captured when the
 * listener was made.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanActionType;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class BookingItemClickListener implements View.OnClickListener {
    public final BraveVanAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        BraveVanAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        NavController navController = adapter.navController;
        {
            // tasks is indexed directly, so a position no longer inside the array throws
            // ArrayIndexOutOfBoundsException.
            int idTask = adapter.tasks[position].getIdTask();
            int idMemberGroupTask = adapter.tasks[position].getIdMemberGroupTask();
            String name = adapter.tasks[position].getName();
            String description = adapter.tasks[position].getDescription();
            int duration = adapter.tasks[position].getDuration();
            // Pending tasks open a booking, anything else opens a cancellation
            BookingActionType type = (adapter.tasks[position].getState() == BraveVanActionType.ACTION_PENDING.getId()) ? BookingActionType.BOOK_APPOINTMENT : BookingActionType.CANCEL_APPOINTMENT;
            String color = adapter.tasks[position].getColor();
            // The third and seventh arguments are left null. The other fields copy the task, with
            // duration and color passed through unchanged.
            BookingAction action = new BookingAction(idTask, idMemberGroupTask, null, name, description, type, null, duration, color);
            Intrinsics.checkNotNullParameter(action, "bookingAction");
            Intrinsics.checkNotNullParameter(action, "bookingAction");
            // navController comes from the adapter without a null guard, so this check throws when
            // it is missing.
            Intrinsics.checkNotNullParameter(navController, "<this>");
            {
                // Navigate only when the current destination knows the action
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null && destination.getAction(R.id.action_show_booking_detail) != null) {
                    Bundle bundle = new Bundle();
                    // BookingAction's class is fixed, so only one branch ever runs, and the
                    // exception fires only if it implements neither Parcelable nor Serializable.
                    // The key must match the argument name the destination reads.
                    if (Parcelable.class.isAssignableFrom(BookingAction.class)) {
                        bundle.putParcelable("bookingAction", action);
                    } else if (Serializable.class.isAssignableFrom(BookingAction.class)) {
                        bundle.putSerializable("bookingAction", (Serializable) (Object) action);
                    } else {
                        throw new UnsupportedOperationException(Intrinsics.stringPlus(BookingAction.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
                    }
                    navController.navigate(R.id.action_show_booking_detail, bundle, null);
                }
            }
        }
    }

    public BookingItemClickListener(BraveVanAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
