/*
 * Shows the observed QR image in the fragment's iv_show_qr view. A non-null string is loaded there
 * with Glide, and a null value puts a fixed drawable into the same view instead.
 */
package app.qr.scanner;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.proyecto.be24fit.R;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class QrImageObserver implements Observer {
    public final ShowQrFragment fragment;

    public QrImageObserver(ShowQrFragment showQrFragment) {
        this.fragment = showQrFragment;
    }

    @Override
    public final void onChanged(Object value) {
        ShowQrFragment fragment = this.fragment;
        String qrImage = (String) value;
        int noCode = ShowQrFragment.NO_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Glide's into returns a non-null target, so target is null only when qrImage is null, and
        // that null is what selects the fallback drawable below.
        ViewTarget<ImageView, Drawable> target = qrImage == null ? null : Glide.with((AppCompatImageView) fragment._$_findCachedViewById(R.id.iv_show_qr)).load(qrImage).into((AppCompatImageView) fragment._$_findCachedViewById(R.id.iv_show_qr));
        if (target == null) {
            ((AppCompatImageView) fragment._$_findCachedViewById(R.id.iv_show_qr)).setImageResource(R.drawable.red_gradient_button_style);
        }
    }
}
