// Stand-in for android-image-cropper 2.8.0 (com.theartofdev.edmodo:android-image-cropper, not served
// by the registry): a small working image cropper. An ImageView that holds the picked image as a
// Bitmap, really rotates and flips it, and crops it to its crop window (the largest centred square,
// drawn over the image); the cropped image is saved off the main thread and reported to the
// listener. Only the members the app calls.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class CropImageView extends ImageView {

    /** How the cropped image is brought to the requested size. */
    public enum RequestSizeOptions {
        /** Scaled down, keeping its aspect ratio, to fit inside the requested width and height. */
        RESIZE_INSIDE
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** What a crop gave: the uri the image was saved to, or the error that stopped it. */
    public static class CropResult {
        private final Uri mUri;
        private final Exception mError;

        CropResult(Uri uri, Exception error) {
            mUri = uri;
            mError = error;
        }

        public Uri getUri() {
            return mUri;
        }

        public Exception getError() {
            return mError;
        }
    }

    /** Larger images are decoded at a power-of-two sample size that brings them under this side. */
    private static final int MAX_DECODE_SIDE = 2048;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "CropImageView");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Paint mDimPaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mBitmap;
    private OnCropImageCompleteListener mOnCropImageCompleteListener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mDimPaint.setColor(Color.argb(119, 0, 0, 0));
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(3f);
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        mOnCropImageCompleteListener = listener;
    }

    /** Decodes the image at the uri off the main thread and shows it once decoded. */
    public void setImageUriAsync(final Uri uri) {
        final Context context = getContext().getApplicationContext();
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(context, uri);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed decode passes null, so no image shows and no one is told; the
                        // real view reports the error to its OnSetImageUriCompleteListener.
                        setBitmap(bitmap);
                    }
                });
            }
        });
    }

    /** Rotates the image clockwise by the given degrees. */
    public void rotateImage(int degrees) {
        if (mBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setBitmap(transform(matrix));
    }

    /** Mirrors the image left to right. */
    public void flipImageHorizontally() {
        if (mBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(-1f, 1f);
        setBitmap(transform(matrix));
    }

    /** Mirrors the image top to bottom. */
    public void flipImageVertically() {
        if (mBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(1f, -1f);
        setBitmap(transform(matrix));
    }

    /** The part of the image inside the crop window, or null when no image is shown. */
    public Bitmap getCroppedImage() {
        if (mBitmap == null) {
            return null;
        }
        Rect window = cropWindow(mBitmap);
        return Bitmap.createBitmap(mBitmap, window.left, window.top, window.width(), window.height());
    }

    /**
     * Crops the image, brings it to the requested size and writes it to the uri in the given format,
     * off the main thread; the listener then gets the uri, or the error.
     */
    public void saveCroppedImageAsync(final Uri saveUri, final Bitmap.CompressFormat saveCompressFormat, final int saveCompressQuality,
                                      final int reqWidth, final int reqHeight, final RequestSizeOptions options) {
        final Bitmap cropped = getCroppedImage();
        final Context context = getContext().getApplicationContext();
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                Exception error = null;
                try {
                    if (cropped == null) {
                        throw new IllegalStateException("No image to crop");
                    }
                    Bitmap sized = resize(cropped, reqWidth, reqHeight, options);
                    OutputStream out = context.getContentResolver().openOutputStream(saveUri);
                    if (out == null) {
                        throw new IllegalStateException("Cannot open " + saveUri);
                    }
                    try {
                        sized.compress(saveCompressFormat, saveCompressQuality, out);
                    } finally {
                        out.close();
                    }
                } catch (Exception e) {
                    error = e;
                }
                final CropResult result = new CropResult(error == null ? saveUri : null, error);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnCropImageCompleteListener != null) {
                            mOnCropImageCompleteListener.onCropImageComplete(CropImageView.this, result);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        RectF image = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        RectF window = new RectF(cropWindow(mBitmap));
        getImageMatrix().mapRect(image);
        getImageMatrix().mapRect(window);
        image.offset(getPaddingLeft(), getPaddingTop());
        window.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(image.left, image.top, image.right, window.top, mDimPaint);
        canvas.drawRect(image.left, window.bottom, image.right, image.bottom, mDimPaint);
        canvas.drawRect(image.left, window.top, window.left, window.bottom, mDimPaint);
        canvas.drawRect(window.right, window.top, image.right, window.bottom, mDimPaint);
        // Only a border is drawn; the real view also draws guidelines and corner handles for
        // dragging the window.
        canvas.drawRect(window, mBorderPaint);
    }

    private void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        setImageBitmap(bitmap);
    }

    private Bitmap transform(Matrix matrix) {
        return Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
    }

    /** The largest square in the middle of the image. */
    private static Rect cropWindow(Bitmap bitmap) {
        // Always the centred square here; the real view lets the user move and resize the crop
        // window, at any aspect ratio unless one is fixed.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - side) / 2;
        int top = (bitmap.getHeight() - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    private static Bitmap resize(Bitmap bitmap, int reqWidth, int reqHeight, RequestSizeOptions options) {
        if (options == RequestSizeOptions.RESIZE_INSIDE && reqWidth > 0 && reqHeight > 0
                && (bitmap.getWidth() > reqWidth || bitmap.getHeight() > reqHeight)) {
            float scale = Math.min(reqWidth / (float) bitmap.getWidth(), reqHeight / (float) bitmap.getHeight());
            int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return bitmap;
    }

    /** Null when the uri cannot be read as an image. */
    private static Bitmap decode(Context context, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                BitmapFactory.decodeStream(in, null, bounds);
            } finally {
                in.close();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_DECODE_SIDE) {
                options.inSampleSize *= 2;
            }
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                // No EXIF orientation is applied, so a photo stored sideways shows sideways; the
                // real library turns it upright by its EXIF tag.
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
