/*
 * Reacts to a hub callback by calling onConnected on the client's current listener. It ignores the
 * callback argument and does nothing when no listener is set.
 */
package app.booking.hub;

import com.microsoft.signalr.Action1;

public final class HubReconnectingHandler implements Action1 {
    public final BookingHubClient manager;

    public HubReconnectingHandler(BookingHubClient manager) {
        this.manager = manager;
    }

    @Override
    public final void invoke(Object param) {
        BookingHubListener listener = manager.listener;
        if (listener != null) {
            listener.onConnected();
        }
    }
}
