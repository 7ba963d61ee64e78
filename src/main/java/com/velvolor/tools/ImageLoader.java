/*
 * Wraps Glide to show images from URLs, files and resource ids, with optional resize, crop or fit,
 * and circular versions. One instance is shared through a lazily created holder class. URL
 * variants skip the request, or in one case load a default icon, when the URL is null, empty or
 * the text "null". Resource ids are turned into android.resource URIs before loading, and circular
 * variants pass the bitmap through GlideCircleTransform, which cuts a centred square and draws it
 * as a circle.
 */
package com.velvolor.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velvolor.School_GSXY.R;

import java.io.File;

/**
 * 图片加载器
 */
public class ImageLoader {

    public static final String ANDROID_RESOURCE = "android.resource://";
    public static final String FOREWARD_SLASH = "/";

    // 构造方法
    private ImageLoader() {
    }

    // 静态内部类
    private static class ImageLoaderHolder {
        /**
         * The holder class is loaded on the first getInstance call, and JVM class initialisation
         * creates the instance once even when threads race.
         */
        private final static ImageLoader INSTANCE = new ImageLoader();
    }

    public static final ImageLoader getInstance() {
        return ImageLoader.ImageLoaderHolder.INSTANCE;
    }

    /**
     * 显示网络图片和缩放
     */
    public void displayImage(String url, Context context, ImageView imageView, int w, int h) {
        // When the URL is null, empty or "null", no request is made and the view keeps whatever it
        // already shows.
        if (url != null && !"null".equals(url) && !url.equals("")) {
            Glide.with(context)
                    .load(url)
                    .override(w, h)//图片的缩放
                    .crossFade()//添加变换动画
                    .into(imageView);
        }
    }

    /**
     * 显示网络图片
     */
    public void displayImage(String url, Context context, ImageView imageView) {
        if (url != null && !"null".equals(url) && !url.equals("")) {
            // On a load failure the view shows the viewfinder_mask colour resource.
            Glide.with(context)
                    .load(url)
                    .crossFade()//添加变换动画
                    .error(R.color.viewfinder_mask)
                    .into(imageView);
        }
    }

    /**
     * 显示网络图片和缩放
     */
    public void displayImageRecycler(String url, Context context, ImageView imageView, int w, int h) {
        // Makes the same request as displayImage(url, context, imageView, w, h).
        if (url != null && !"null".equals(url) && !url.equals("")) {
            Glide.with(context)
                    .load(url)
                    .override(w, h)//图片的缩放
                    .crossFade()//添加变换动画
                    .into(imageView);
        }
    }


    /**
     * 显示本地图片
     */
    public void displayImage(File file, Context context, ImageView imageView) {
        // File variants have no null check and always centre-crop.
        Glide.with(context)
                .load(file)
                .centerCrop()//居中显示，裁切
                .into(imageView);
    }

    /**
     * 显示本地图片和缩放
     */
    public void displayImage(File file, Context context, ImageView imageView, int width, int height) {
        Glide.with(context)
                .load(file)
                .override(width, height)//图片的缩放
                .centerCrop()//居中显示，裁切
                .into(imageView);
    }


    /**
     * 显示本地图片
     */
    public void displayImage(int resId, Context context, ImageView imageView) {
        Glide.with(context)
                .load(resourceIdToUri(context, resId))
                .crossFade()//添加变换动画
                .centerCrop()//居中显示，裁切
                .into(imageView);
    }

    /**
     * Same as displayImage(resId, ...) but fits the whole image inside the view instead of
     * cropping it.
     */
    public void displayImageFix(int resId, Context context, ImageView imageView) {
        Glide.with(context)
                .load(resourceIdToUri(context, resId))
                .crossFade()//添加变换动画
                .fitCenter()//完整显示，居中
                .into(imageView);
    }
    /**
     * 显示本地图片和缩放
     */
    public void displayImage(int resId, Context context, ImageView imageView, int w, int h) {
        Glide.with(context)
                .load(resourceIdToUri(context, resId))
                .crossFade()//添加变换动画
                .override(w,h)//图片的拉伸
                .centerCrop()//充满显示范围
                .into(imageView);
    }

    /**
     * 显示圆形图片
     *
     */
    public void displayCricleImage(int resId, Context context, ImageView imageView) {
        Glide.with(context)
                .load(resourceIdToUri(context, resId))
                .crossFade()//添加变换动画
                .centerCrop()//充满显示范围
                .transform(new GlideCircleTransform(context))//圆形显示
                .into(imageView);
    }

    /**
     * 显示圆形图片
     *
     */
    public void displayCricleImage(String url, Context context, ImageView imageView) {
        // An unusable URL falls back to the img_icon drawable, so the view still gets a circular
        // image.
        if (url != null && !url.equals("null") && !url.equals("")) {
            Glide.with(context).load(url)
                    .transform(new GlideCircleTransform(context))//圆形显示
                    .crossFade()//添加变换动画
                    .error(R.drawable.img_icon)
                    .into(imageView);
        }else{
            Glide.with(context)
                    .load(R.drawable.img_icon)
                    .transform(new GlideCircleTransform(context))//圆形显示
                    .crossFade()//添加变换动画
                    .error(R.drawable.img_icon)
                    .into(imageView);
        }
    }

    /**
     * 显示圆形图片
     */
    public void displayCricleImage(Context context, String url, ImageView imageView, int w, int h) {
        // Unlike the three-argument URL variant, an unusable URL here loads nothing and sets no
        // error image.
        if (url != null && !url.equals("null") && !url.equals("")) {
            Glide.with(context).load(url)
                    .override(w, h)
                    .transform(new GlideCircleTransform(context))//圆形显示
                    .crossFade()//添加变换动画
                    .into(imageView);
        }
    }

    /**
     * 显示圆形图片
     *
     */
    public void displayCricleImage(File file, Context context, ImageView imageView) {
        Glide.with(context).load(file).transform(new GlideCircleTransform(context)).into(imageView);
    }

    public Uri resourceIdToUri(Context context, int resourceId) {
        return Uri.parse(ANDROID_RESOURCE + context.getPackageName()
                + FOREWARD_SLASH + resourceId);
    }


    /**
     * Stretches the image to the view's width and sets its height to keep the aspect ratio, e.g.
     * content width 300 and a 600x400 drawable give scale 0.5 and content height 200, plus
     * vertical padding. It needs the view already laid out; a width of 0 leaves only the padding
     * as height.
     */
    private RequestListener getRequestListener(final ImageView imageView, final int w, final int h) {
        return new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Returning false lets Glide carry on with its own error handling.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                           boolean isFromMemoryCache, boolean isFirstResource) {
                if (imageView != null) {
                    // FIT_XY is safe here because the height is set to match the image's ratio.
                    if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                    float scale = (float) vw / (float) resource.getIntrinsicWidth();
                    int vh = Math.round(resource.getIntrinsicHeight() * scale);
                    params.height = imageView.getPaddingTop() + vh + imageView.getPaddingBottom();
                    Log.i("Glide的ImageView的宽高：", vw + ":" + vh);
                    imageView.setLayoutParams(params);
                }
                // Returning false lets Glide still put the drawable into the target.
                return false;
            }
        };

    }

    /**
     * 圆形图片Glide转化类
     */
    class GlideCircleTransform extends BitmapTransformation {

        public GlideCircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return circleCrop(pool, toTransform);
        }

        private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
            if (source == null)
                return null;

            // Centred square crop, e.g. a 400x300 source gives size 300, x 50, y 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // Reuses a pooled bitmap of the right size when there is one, and otherwise allocates
            // a new one.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader paints the squared bitmap from the origin, which lines up with the result
            // because both are size by size.
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);

            // A circle of radius size/2 centred in the square leaves only the inscribed disc of
            // the image painted.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key; it is the class name, so every instance shares
            // one key.
            return getClass().getName();
        }
    }

}
