/*
 * Static helpers that read a whole file into Base64 text and turn Base64 text back into a Bitmap;
 * they share no state.
 */
package com.velvolor.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;

/**
 * Base64 of files (the drawn signature) and back to a picture.
 */
public class BaseTools {
    public static String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        byte[] buffer = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        try {
            int read = 0;
            // read may return fewer bytes than asked, so it loops until the buffer is full; an
            // early end of stream leaves the rest zero.
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) break;
                read += n;
            }
        } finally {
            in.close();
        }
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are no image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
