/*
 * Keeps a clear mark in the right compound-drawable slot in step with focus and text, updated from
 * a focus listener and a text watcher. When a touch ends on the mark, the text is emptied.
 */
package com.velvolor.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.velvolor.School_GSXY.R;

/**
 * EditText with a clear mark at its right end while it has focus and text; tapping the mark
 * empties the field.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        clearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.framework_clear);
        // Bounds must be set here because setCompoundDrawables, unlike the intrinsic-bounds
        // variant, draws the drawable with the bounds it already has.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // A listener set later with setOnFocusChangeListener replaces this one, and the mark then
        // stops following focus.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                updateClear();
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClear();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClear();
    }

    private void updateClear() {
        Drawable[] d = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        // Only the right slot changes; the left, top and bottom drawables stay.
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            // Emptying the text runs onTextChanged, which hides the mark.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
