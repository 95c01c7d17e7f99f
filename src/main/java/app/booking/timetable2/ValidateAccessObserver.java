/*
 * Handles the access validation result on the reservations screen. When the result has a URL and
 * the fragment has a context, it opens the URL in a Custom Tab and skips all code handling.
 * Otherwise it looks at the result code. For 400 it shows a toast with the server message or a
 * fallback string. For 7033 it shows an info dialog that asks the user to buy credits. Any other
 * code shows nothing. The sync loading callback is dismissed on every path.
 */
package app.booking.timetable2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.timetablebooking.ValidateAccessInfo;

import app.util.FormatUtils;
import app.dialog.listeners.DialogConfirmationData;
import app.dialog.listeners.InfoDialogFragment;
import app.dialog.listeners.LoadingDialog;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ValidateAccessObserver implements Observer {
    public final MyReservationsFragment fragment;

    public ValidateAccessObserver(MyReservationsFragment myReservationsFragment) {
        this.fragment = myReservationsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Unit unit;
        MyReservationsFragment myReservationsFragment = this.fragment;
        ValidateAccessInfo validateAccessInfo = (ValidateAccessInfo) obj;
        int i = MyReservationsFragment.NO_POSITION;
        Intrinsics.checkNotNullParameter(myReservationsFragment, "this$0");
        // unit works as a flag: it stays null when there is no URL or no context, and only then
        // does the code handling below run.
        String url = validateAccessInfo.getUrl();
        if (url == null) {
            unit = null;
        } else {
            Context context = myReservationsFragment.getContext();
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
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(context, R.color.corporate_color));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setData(Uri.parse(url));
                    // If no activity can handle the VIEW intent, the exception is caught and a
                    // "browser not found" toast is shown.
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
            // Code 400 shows a toast, and 7033 shows the confirmation dialog. Any other code, such
            // as 200, shows no UI, but loading is still dismissed below.
            if (code != 400) {
                if (code == 7033) {
                    String string = myReservationsFragment.getString(R.string.txt_before_continue);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.txt_before_continue)");
                    String string2 = myReservationsFragment.getString(R.string.txt_confirm_buy_credits_to_reserve);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.txt_c\u2026m_buy_credits_to_reserve)");
                    // The confirmation dialog gets a CreditsPaymentListener built on the fragment;
                    // the two null slots are left unset.
                    DialogConfirmationData dialogConfig = new DialogConfirmationData(string, string2, null, null, new CreditsPaymentListener(myReservationsFragment));
                    Intrinsics.checkNotNullParameter(dialogConfig, "data");
                    InfoDialogFragment infoDialogFragment = InfoDialogFragment.Companion.newInstance(dialogConfig);
                    infoDialogFragment.show(myReservationsFragment.getChildFragmentManager(), "");
                }
            } else {
                Context context2 = myReservationsFragment.getContext();
                String errorMessage = validateAccessInfo.getErrorMessage();
                if (errorMessage == null) {
                    // When the server sends no error text, a fixed string resource is used
                    // instead.
                    errorMessage = myReservationsFragment.getString(R.string.txt_not_process_favorite);
                    Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.txt_not_process_favorite)");
                }
                Toast.makeText(context2, errorMessage, Toast.LENGTH_LONG).show();
            }
        }
        // Dismissed after every branch, so the sync loading closes whatever the outcome.
        LoadingDialog.Listener callback = myReservationsFragment.syncCallback;
        if (callback != null) {
            callback.dismissLoading();
        }
    }
}
