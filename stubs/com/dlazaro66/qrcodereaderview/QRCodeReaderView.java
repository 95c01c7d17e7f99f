// Stand-in for qrcodereaderview (com.dlazaro66.qrcodereaderview, not served by the registry). The
// real view decodes QR codes from the camera preview; the camera is a device, so this plain view
// reads the QR text given to the run instead: the system property "qr.text", read when the camera
// starts. With decoding enabled, the listener then gets that text, once per start, as if it had
// just been scanned. No property, no read. Only the members the app calls.
package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class QRCodeReaderView extends View {

    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);
    }

    /** The system property that holds the text of the QR code in front of the "camera". */
    public static final String QR_TEXT_PROPERTY = "qr.text";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnQRCodeReadListener mOnQRCodeReadListener;
    private boolean mQrDecodingEnabled = true;
    private long mAutofocusIntervalInMs = 5000L;
    private int mPreviewCameraId = 0;
    private boolean mCameraRunning = false;
    private Runnable mPendingRead;

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener onQRCodeReadListener) {
        mOnQRCodeReadListener = onQRCodeReadListener;
    }

    public void setQRDecodingEnabled(boolean qrDecodingEnabled) {
        mQrDecodingEnabled = qrDecodingEnabled;
    }

    /** Kept only; there is no camera to focus. */
    public void setAutofocusInterval(long autofocusIntervalInMs) {
        mAutofocusIntervalInMs = autofocusIntervalInMs;
    }

    /** Kept only; there is no camera to choose. */
    public void setPreviewCameraId(int cameraId) {
        mPreviewCameraId = cameraId;
    }

    /** Reads the QR text of the run and hands it to the listener on the main thread. */
    public void startCamera() {
        if (mCameraRunning) {
            return;
        }
        mCameraRunning = true;
        final String text = System.getProperty(QR_TEXT_PROPERTY);
        if (text == null) {
            return;
        }
        mPendingRead = new Runnable() {
            @Override
            public void run() {
                mPendingRead = null;
                if (mCameraRunning && mQrDecodingEnabled && mOnQRCodeReadListener != null) {
                    // The points are always an empty array here, where the library passes the
                    // positions of the code's finder points in the view.
                    mOnQRCodeReadListener.onQRCodeRead(text, new PointF[0]);
                }
            }
        };
        mHandler.post(mPendingRead);
    }

    /** A read not handed over yet is dropped. */
    public void stopCamera() {
        mCameraRunning = false;
        if (mPendingRead != null) {
            mHandler.removeCallbacks(mPendingRead);
            mPendingRead = null;
        }
    }
}
