package com.selnomex.jetsportpro1.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes screenshots for sharing.
 */
public class ImageUtils {

    /**
     * Saves the bitmap as a PNG at path, creating the folders on the way and replacing an existing
     * file.
     */
    public static void saveImage(Context context, String path, Bitmap bitmap) throws IOException {
        File file = new File(path);
        File folder = file.getParentFile();
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        FileOutputStream fos = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } finally {
            fos.close();
        }
    }
}
