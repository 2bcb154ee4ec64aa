/*
 * Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper,
 * not served by the registry): shows the picture and saves it, turned by the rotations asked for and
 * scaled down to fit the requested size. There is no crop window: the whole picture is kept.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends FrameLayout {
    private final ImageView imageView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Bitmap bitmap;
    private Uri imageUri;
    private int degreesRotated;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Uri originalUri;
        private final Uri uri;
        private final Exception error;
        private final int rotation;

        CropResult(Uri originalUri, Uri uri, Exception error, int rotation) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
            this.rotation = rotation;
        }

        public boolean isSuccessful() {
            return error == null;
        }

        public Uri getOriginalUri() {
            return originalUri;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public int getRotation() {
            return rotation;
        }
    }

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.onCropImageCompleteListener = listener;
    }

    /**
     * The picture is decoded at full size, with no turn from its EXIF orientation, and a failed
     * decode only leaves the view empty. The library instead samples large pictures down as it
     * loads them, turns them by their EXIF orientation and reports load errors to its
     * OnSetImageUriCompleteListener.
     */
    public void setImageUriAsync(final Uri uri) {
        imageUri = uri;
        degreesRotated = 0;
        new Thread(() -> {
            Bitmap loaded = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                loaded = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            final Bitmap result = loaded;
            mainHandler.post(() -> {
                bitmap = result;
                imageView.setImageBitmap(rotated(result));
            });
        }).start();
    }

    public void rotateImage(int degrees) {
        degreesRotated = ((degreesRotated + degrees) % 360 + 360) % 360;
        imageView.setImageBitmap(rotated(bitmap));
    }

    public void saveCroppedImageAsync(final Uri saveUri, final Bitmap.CompressFormat saveCompressFormat, final int saveCompressQuality, final int reqWidth, final int reqHeight) {
        final Bitmap source = rotated(bitmap);
        final int rotation = degreesRotated;
        new Thread(() -> {
            Exception error = null;
            try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                if (source == null) throw new IllegalStateException("no image");
                scaledToFit(source, reqWidth, reqHeight).compress(saveCompressFormat, saveCompressQuality, out);
            } catch (Exception e) {
                error = e;
            }
            final CropResult result = new CropResult(imageUri, saveUri, error, rotation);
            mainHandler.post(() -> {
                if (onCropImageCompleteListener != null) onCropImageCompleteListener.onCropImageComplete(this, result);
            });
        }).start();
    }

    private Bitmap rotated(Bitmap source) {
        if (source == null || degreesRotated == 0) return source;
        Matrix matrix = new Matrix();
        matrix.postRotate(degreesRotated);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private static Bitmap scaledToFit(Bitmap source, int reqWidth, int reqHeight) {
        if (reqWidth <= 0 || reqHeight <= 0 || (source.getWidth() <= reqWidth && source.getHeight() <= reqHeight)) {
            return source;
        }
        float scale = Math.min(reqWidth / (float) source.getWidth(), reqHeight / (float) source.getHeight());
        return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)), Math.max(1, Math.round(source.getHeight() * scale)), true);
    }
}
