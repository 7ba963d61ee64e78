package com.velvolor.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Layout params that make the view as wide as the screen and as high as the image resource
     * scaled to that width.
     */
    public static ViewGroup.LayoutParams getParams(Context context, int imageRes, ImageView view) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image dimensions; no pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), imageRes, options);
        int width = getScreenWidth(context);
        // Changes and returns the view's own layout params.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        // Guards the division when the resource gives no width. The height is then left as it was.
        if (options.outWidth > 0) {
            // Multiplies before dividing to keep precision. A 1080 px screen and a 750x400 image
            // give 1080*400/750 = 576.
            params.height = width * options.outHeight / options.outWidth;
        }
        return params;
    }
}
