/*
 * Builds a dialog from a fixed layout with an image and a message view, hiding either one when it
 * is not given. Touching outside does not close it, and an animated image is started once the
 * window has focus.
 */
package com.velvolor.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvolor.School_GSXY.R;

/**
 * Plain progress dialog: the given drawable (started when it is an animation) above an optional
 * message. A drawable id of 0 shows no image.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, String msg, int animRes) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.custom_progress_dialog);
        // Only outside touches are blocked; Back still cancels, since cancelable is left at its
        // default.
        setCanceledOnTouchOutside(false);
        ImageView image = (ImageView) findViewById(R.id.iv_progress);
        TextView text = (TextView) findViewById(R.id.tv_progress_msg);
        if (animRes != 0) {
            image.setImageResource(animRes);
        } else {
            image.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(msg)) {
            text.setVisibility(View.GONE);
        } else {
            text.setText(msg);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Drawable drawable = ((ImageView) findViewById(R.id.iv_progress)).getDrawable();
        // An AnimationDrawable does not run until started, and the window is only attached and
        // shown once it gets focus.
        if (hasFocus && drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }
}
