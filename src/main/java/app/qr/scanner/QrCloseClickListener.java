/*
 * Closes the QR activity when the bound view is tapped, by calling finish on the activity captured
 * at construction; the tapped view itself is not used.
 */
package app.qr.scanner;

import android.view.View;

import com.zalnerix.qr.ui.QrActivity;

import kotlin.jvm.internal.Intrinsics;

public final class QrCloseClickListener implements View.OnClickListener {
    public final QrActivity activity;

    public QrCloseClickListener(QrActivity qrActivity) {
        this.activity = qrActivity;
    }

    @Override
    public final void onClick(View view) {
        QrActivity activity = this.activity;
        int defaultResult = QrActivity.defaultResult;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
