/*
 * Handles a hub message that carries a JSON object. It records the client's live connection state
 * and the message's connectionId on the shared client, then passes that id to the listener's
 * onError. The state comes from the connection itself, not from the message, and DISCONNECTED is
 * stored when the connection or its state is absent.
 */
package app.booking.hub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.microsoft.signalr.Action1;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionState;

import org.json.JSONException;
import org.json.JSONObject;

public final class HubConnectedHandler implements Action1 {

    public final BookingHubClient manager;

    public HubConnectedHandler(BookingHubClient manager) {
        this.manager = manager;
    }

    @Override
    public final void invoke(Object param) {
        // The argument must be a Gson JsonObject. Any other type fails this cast with a
        // ClassCastException, which the JSONException handler below does not catch.
        JsonElement message = (JsonObject) param;
        try {
            JSONObject response = new JSONObject(message.toString());
            // Falls back to DISCONNECTED when no connection or state is available.
            String state = HubConnectionState.DISCONNECTED.toString();
            HubConnection hubConnection = manager.getConnection();
            if (hubConnection != null) {
                HubConnectionState connectionState = hubConnection.getConnectionState();
                if (connectionState != null) {
                    state = connectionState.name();
                }
            }
            // The state is stored before connectionId is read. A message without connectionId
            // therefore still updates connectionState, but leaves connectionId unchanged and never
            // reaches the listener.
            manager.connectionState = state;
            String connectionId = response.getString("connectionId");
            manager.connectionId = connectionId;
            BookingHubListener listener = manager.listener;
            if (listener != null) {
                listener.onError(connectionId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
