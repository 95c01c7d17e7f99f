/*
 * Handles a tap on the assistant card by packing a navigation Bundle and moving to booking detail.
 * It does so only when the current destination defines that action, so taps on any other screen do
 * nothing.
 */
package app.diary.component;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens booking detail with a freshly built, default BraveVanConfigData.
 */
public final class BookingDetailClickListener implements View.OnClickListener {
    /**
     * Supplies only the NavController; AssistantProgressObserver creates this listener with its
     * own host.
     */
    public final AssistantComponent host;

    public BookingDetailClickListener(AssistantComponent assistantComponent) {
        this.host = assistantComponent;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AssistantComponent this$0 = this.host;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NavController navController = this$0.getNavController();
        BraveVanConfigData inductionConfigData = new BraveVanConfigData();
        Intrinsics.checkNotNullParameter(inductionConfigData, "inductionConfigData");
        Intrinsics.checkNotNullParameter(inductionConfigData, "inductionConfigData");
        Intrinsics.checkNotNullParameter(navController, "<this>");
        NavDestination currentDestination = navController.getCurrentDestination();
        // navigate only if the current destination offers this action
        if (currentDestination != null && currentDestination.getAction(R.id.action_to_booking_detail_fragment) != null) {
            Bundle arg = new Bundle();
            // The config type is tested for Parcelable first and then Serializable, and the
            // matching put call is used; a type that is neither makes the click throw
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(BraveVanConfigData.class)) {
                arg.putParcelable("inductionConfigData", inductionConfigData);
            } else if (Serializable.class.isAssignableFrom(BraveVanConfigData.class)) {
                arg.putSerializable("inductionConfigData", (Serializable) (Object) inductionConfigData);
            } else {
                throw new UnsupportedOperationException(Intrinsics.stringPlus(BraveVanConfigData.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
            }
            // Passing null NavOptions keeps whatever options the action itself defines.
            navController.navigate(R.id.action_to_booking_detail_fragment, arg, null);
        }
    }
}
