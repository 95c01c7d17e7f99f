/*
 * Makes the fragment's qrdecoderview visible when run. As a Runnable it can be posted to a view or
 * handler, and the view is then revealed only when that queue reaches it.
 */
package app.qr.scanner;

import android.view.View;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.proyecto.be24fit.R;

import kotlin.jvm.internal.Intrinsics;

public final class QrReaderShowRunnable implements Runnable {
    public final ReadQrFragment fragment;

    public QrReaderShowRunnable(ReadQrFragment readQrFragment) {
        this.fragment = readQrFragment;
    }

    @Override
    public final void run() {
        ReadQrFragment fragment = this.fragment;
        boolean cameraPermissionRequested = ReadQrFragment.cameraPermissionRequested;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((QRCodeReaderView) fragment._$_findCachedViewById(R.id.qrdecoderview)).setVisibility(View.VISIBLE);
    }
}
