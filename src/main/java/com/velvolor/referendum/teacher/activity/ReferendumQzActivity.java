/*
 * Captures a handwritten signature on SignView and saves it as two PNG files in the app's internal
 * files directory. One is full-size and the other a half-size copy. SignView collects every finger
 * stroke into one Path, and getBitmap redraws that path onto a white bitmap the size of the view.
 * The 完成 button refuses an unsigned pad. Otherwise it writes both files and returns their absolute
 * paths.
 */
package com.velvolor.referendum.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 手写签字板：调用方传入 "class"（返回的页面），签完点击完成后以结果码 1218 返回
 * "path"（签字图片，供上传）和 "bitmapPath"（缩小的签字图片，供预览）
 */
public class ReferendumQzActivity extends BaseActivity {

    @BindView(R.id.fl_sign)
    FrameLayout flSign;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    SignView signView;

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_referendum_qz;
    }

    @Override
    protected void initView() {
        titleName = "签字";
        leftBtnState = 0;
        rightBtnName = "完成";
        signView = new SignView(this);
        // The pad is added in code and fills the whole FrameLayout, so its size in getBitmap is
        // the frame's size.
        flSign.addView(signView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initData() {
        //重写：清空签字
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signView.clear();
            }
        });
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        // The empty flag clears only after a finger moves, so a bare tap does not count as a
        // signature.
        if (signView.isEmpty()) {
            ToastUtil.showShort(this, "请签字");
            return;
        }
        try {
            Bitmap bitmap = signView.getBitmap();
            // One timestamp names both files, as sign_<t>.png and sign_<t>_s.png, which keeps the
            // pair matched.
            long time = System.currentTimeMillis();
            File path = new File(getFilesDir(), "sign_" + time + ".png");
            File bitmapPath = new File(getFilesDir(), "sign_" + time + "_s.png");
            save(bitmap, path);
            // Integer halving: an 1081×601 pad gives a 540×300 preview.
            save(Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true), bitmapPath);
            // The "class" extra must hold a Class object, or this cast throws into the catch
            // below.
            Intent i = new Intent(this, (Class<?>) getIntent().getExtras().get("class"));
            i.putExtra("path", path.getAbsolutePath());
            i.putExtra("bitmapPath", bitmapPath.getAbsolutePath());
            setResult(1218, i);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort(this, "签字保存失败");
        }
    }

    private void save(Bitmap bitmap, File file) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value 100 has no effect. The stream is closed in
            // finally even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    /**
     * 手写板：手指划过的轨迹画成黑色笔画
     */
    static class SignView extends View {
        /**
         * One Path holds all strokes; each ACTION_DOWN starts a new subpath with moveTo, so
         * earlier strokes stay until clear.
         */
        private Path path = new Path();
        private Paint paint = new Paint();
        private boolean empty = true;

        SignView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            paint.setAntiAlias(true);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Other actions, such as ACTION_UP, add nothing to the path but still cause a redraw.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(event.getX(), event.getY());
                    empty = false;
                    break;
            }
            invalidate();
            // Returning true claims the gesture, so the view keeps receiving MOVE events after
            // DOWN.
            return true;
        }

        void clear() {
            path.reset();
            empty = true;
            invalidate();
        }

        boolean isEmpty() {
            return empty;
        }

        /** 白底黑字的签字图片 */
        Bitmap getBitmap() {
            // At least 2×2 keeps createBitmap valid on a pad that has not been laid out (width 0),
            // and the half-size copy is then still at least 1×1.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 2), Math.max(getHeight(), 2), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Filled white because the view background is not part of this bitmap; unpainted areas
            // would otherwise be transparent in the PNG.
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
            return bitmap;
        }
    }
}
