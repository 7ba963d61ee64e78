/*
 * bitmapToPath and deleteImgTmp meet only through tmpFile, so deleting needs the same original
 * paths; any decode or write failure falls back to the original path.
 */
package com.velvolor.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velvolor.utils.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Shrinks picked photos before upload: bitmapToPath writes a smaller JPEG copy (longest side at
 * most 1280 px) into the cache folder "img_tmp" and returns its path; deleteImgTmp removes the
 * copies made for the given originals.
 */
public class PictureUtil {
    private static final int MAX_SIDE = 1280;

    public static String bitmapToPath(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // Doubles the sample, a power of two, until the longest side fits: for 4000x3000, 4000/1
        // and 4000/2 exceed 1280, 4000/4=1000 does not, so sample is 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // null when the file is no decodable image, so the original is used unchanged.
        if (bitmap == null) {
            return filePath;
        }
        File out = tmpFile(filePath);
        try {
            FileOutputStream fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return filePath;
        }
    }

    public static void deleteImgTmp(List<String> filePaths) {
        for (String path : filePaths) {
            tmpFile(path).delete();
        }
    }

    /**
     * Creates img_tmp in the app cache if needed and names the copy after the original's file
     * name, so one original always maps to the same copy.
     */
    private static File tmpFile(String filePath) {
        Context context = BaseApplication.getApplication();
        File dir = new File(context.getCacheDir(), "img_tmp");
        dir.mkdirs();
        return new File(dir, new File(filePath).getName());
    }
}
