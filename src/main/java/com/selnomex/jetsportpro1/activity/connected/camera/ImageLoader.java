package com.selnomex.jetsportpro1.activity.connected.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes saved photos scaled down, so thumbnails and the photo wall do not load full-size
 * pictures.
 */
public class ImageLoader {
    /** Thumbnail side in pixels. */
    private static final int THUMB_SIZE = 240;

    private static ImageLoader mImageLoader;

    public static synchronized ImageLoader getInstance() {
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader();
        }
        return mImageLoader;
    }

    /**
     * A thumbnail of the picture at pathName, or null if it cannot be decoded.
     */
    public Bitmap decodeSampledBitmapFromResource(String pathName) {
        return decodeSampledBitmapFromResource(pathName, THUMB_SIZE);
    }

    /**
     * The picture at pathName, halved as long as both sides stay at least reqSize.
     */
    public Bitmap decodeSampledBitmapFromResource(String pathName, int reqSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= reqSize
                && options.outHeight / (inSampleSize * 2) >= reqSize) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }
}
