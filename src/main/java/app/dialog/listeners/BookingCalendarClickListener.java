/*
 * Runs the add-to-calendar callback carried in the result data, when there is one, and then
 * dismisses the result dialog.
 */
package app.dialog.listeners;

import android.view.View;

import com.zalnerix.common.entities.uimodel.commons.ResultData;

public final class BookingCalendarClickListener implements View.OnClickListener {
    public final ResultData resultData;
    public final ResultDialogFragment dialog;

    public BookingCalendarClickListener(ResultData resultData, ResultDialogFragment dialog) {
        this.resultData = resultData;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ResultDialogFragment.ClickCallback addBookingCalendarListener =
                resultData.getAddBookingCalendarListener();
        if (addBookingCalendarListener != null) {
            addBookingCalendarListener.onAction();
        }
        // Dismissal follows the callback and also happens when no callback is set, so this button
        // always closes the dialog.
        dialog.dismiss();
    }
}
