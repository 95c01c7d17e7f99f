/*
 * Parses a JSON string from the hub, builds a BookingException from its nested bookingException
 * object and hands it to the listener's onBooked.
 */
package app.booking.hub;

import com.microsoft.signalr.Action1;

import org.json.JSONException;
import org.json.JSONObject;

public final class HubExceptionHandler implements Action1 {
    public final BookingHubClient manager;

    public HubExceptionHandler(BookingHubClient manager) {
        this.manager = manager;
    }

    @Override
    public final void invoke(Object param) {
        String message = (String) param;
        try {
            // The keys bookingException, code, msg, actionFee and actionCredits are all required.
            // A missing or mistyped one throws JSONException, which is printed, and the listener
            // is not called.
            JSONObject exceptionJson = new JSONObject(message).getJSONObject("bookingException");
            BookingException bookingException = new BookingException(exceptionJson.getInt("code"),
                    exceptionJson.getString("msg"), exceptionJson.getString("actionFee"),
                    exceptionJson.getString("actionCredits"));
            BookingHubListener listener = manager.listener;
            if (listener != null) {
                listener.onBooked(bookingException);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
