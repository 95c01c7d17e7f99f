/*
 * Handles the access validation result on the timetable screen. When the result has a URL and the
 * fragment has a context, it opens the URL in a Custom Tab and skips all code handling. Otherwise
 * it looks at the result code. For 400 it shows a toast with the server message or a fallback
 * string. For 7033 it shows a two-button dialog that asks the user to buy credits. Any other code
 * shows nothing. The loading dialog is dismissed on every path.
 */
package app.booking.timetable2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.timetablebooking.FeeAndCreditsDialogData;
import com.zalnerix.common.entities.uimodel.timetablebooking.ValidateAccessInfo;

import app.util.FormatUtils;
import app.dialog.listeners.FeeAndCreditsTwoButtonDialog;
import app.dialog.listeners.LoadingDialog;

import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FeeAccessObserver implements Observer {
    public final TimetableBookingFragment fragment;

    public FeeAccessObserver(TimetableBookingFragment timetableBookingFragment) {
        this.fragment = timetableBookingFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Unit unit;
        TimetableBookingFragment timetableBookingFragment = this.fragment;
        ValidateAccessInfo validateAccessInfo = (ValidateAccessInfo) obj;
        int i = TimetableBookingFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(timetableBookingFragment, "this$0");
        // unit works as a flag: it stays null when there is no URL or no context, and only then
        // does the code handling below run.
        String url = validateAccessInfo.getUrl();
        if (url == null) {
            unit = null;
        } else {
            Context context = timetableBookingFragment.getContext();
            if (context == null) {
                unit = null;
            } else {
                Intrinsics.checkNotNullParameter(context, "context");
                // Open the URL in a Custom Tab
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Bundle bundle = new Bundle();
                    // The session extra is put in with a null binder; a browser that supports
                    // Custom Tabs looks for this key to open the URL as a tab.
                    BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(bundle);
                    // The toolbar takes the app's corporate color.
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(context, R.color.corporate_color));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setData(Uri.parse(url));
                    // If no activity can handle the VIEW intent, startActivity throws and the
                    // catch shows a "browser not found" toast instead.
                    ContextCompat.startActivity(context, intent, null);
                } catch (Exception e) {
                    FormatUtils.showToastFromResource(context, R.string.txt_url_browser_not_found, context, Toast.LENGTH_LONG);
                }
                // Set even after a caught failure, so a URL that could not be opened still skips
                // the code handling.
                unit = Unit.INSTANCE;
            }
        }
        if (unit == null) {
            int code = validateAccessInfo.getCode();
            // Code 400 shows a toast, and 7033 shows the credits dialog. Any other code, such as
            // 200, shows no UI, but loading is still dismissed below.
            if (code != 400) {
                if (code == 7033) {
                    String string = timetableBookingFragment.getString(R.string.txt_attention);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.txt_attention)");
                    String string2 = timetableBookingFragment.getString(R.string.txt_confirm_buy_credits_to_reserve);
                    // The dialog data carries code 7033 and a CreditsOnlyListener built on the
                    // fragment; the two null slots are left unset.
                    FeeAndCreditsDialogData feeAndCreditsDialogData = new FeeAndCreditsDialogData(string, string2, 7033, null, null, new CreditsOnlyListener(timetableBookingFragment));
                    Intrinsics.checkNotNullParameter(feeAndCreditsDialogData, "data");
                    FeeAndCreditsTwoButtonDialog feeAndCreditsTwoButtonDialog = new FeeAndCreditsTwoButtonDialog();
                    feeAndCreditsTwoButtonDialog.setFeeAndCreditsData(feeAndCreditsDialogData);
                    feeAndCreditsTwoButtonDialog.show(timetableBookingFragment.getChildFragmentManager(), "");
                }
            } else {
                Context context2 = timetableBookingFragment.getContext();
                String errorMessage = validateAccessInfo.getErrorMessage();
                if (errorMessage == null) {
                    // When the server sends no error text, a fixed string resource is used
                    // instead.
                    errorMessage = timetableBookingFragment.getString(R.string.txt_not_process_favorite);
                    Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.txt_not_process_favorite)");
                }
                Toast.makeText(context2, errorMessage, Toast.LENGTH_LONG).show();
            }
        }
        // Dismissed after every branch, including a Custom Tab launch.
        LoadingDialog.Listener callback = timetableBookingFragment.loadingListener;
        if (callback != null) {
            callback.dismissLoading();
        }
    }
}
