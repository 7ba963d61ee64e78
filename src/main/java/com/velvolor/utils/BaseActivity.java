package com.velvolor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvolor.School_GSXY.R;

import butterknife.ButterKnife;

/**
 * Base of every screen: the subclass gives its layout (setLayoutContent) and fills it in
 * initView(), initData() and initEvent(), called in that order from onCreate after the
 * ButterKnife binding.
 *
 * Title bar (layout base_title_bar): when the screen's layout has no view ll_title, the shared
 * bar is put above it (and hidden if the screen sets no titleName). Its state comes from the
 * fields the subclass sets while initialising: titleName; leftBtnState 0 shows the back button
 * (onLeftBtnClick, finishes; leftBtnIcon replaces its picture), any other value hides it;
 * rightBtnIcon / rightBtnName show the right button (onRightBtnClick). A screen with
 * leftBtnState 1 is a top screen: Back has to be pressed twice (counted in exit) to leave it.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** The screen created or resumed last. */
    public static Activity mContext;

    protected String titleName;
    protected int leftBtnState = 0;
    /** Picture of the back button when not 0. */
    protected int leftBtnIcon = 0;
    protected int rightBtnIcon = 0;
    protected String rightBtnName;
    /** Back presses counted on a top screen (leftBtnState 1). */
    protected int exit = 0;
    /** Page counter of screens that page by hand, starting at 1, and their page count. */
    protected int mCurrentCounter = 1;
    protected int TOTAL_COUNTER = 1;
    protected int total = 1;
    protected int page = 1;
    /** Pause in ms before a delayed reload or next page. */
    protected int delayMillis = 1000;

    protected View ll_title;
    protected RelativeLayout left_btn;
    protected TextView left_icon;
    protected TextView title_tv;
    protected RelativeLayout right_btn;
    protected ImageView right_icon;
    protected TextView right_tv;
    private boolean ownTitleBar;
    private String shownTitle;

    protected abstract int setLayoutContent(Bundle savedInstanceStat);

    protected abstract void initView();

    protected abstract void initData();

    protected void initEvent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Inflated without a parent, so the layout root's own size attributes are not applied.
        View content = LayoutInflater.from(this).inflate(setLayoutContent(savedInstanceState), null);
        // Checked before setContentView so the shared bar is added only when the screen brings no
        // bar of its own.
        if (content.findViewById(R.id.ll_title) == null) {
            ownTitleBar = true;
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater.from(this).inflate(R.layout.base_title_bar, root, true);
            // Height 0 with weight 1: the content fills whatever height the bar leaves.
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
        } else {
            setContentView(content);
        }
        // Bound after setContentView so ButterKnife sees the views of both the bar and the
        // content.
        ButterKnife.bind(this);
        ll_title = findViewById(R.id.ll_title);
        // Any of these may be null when the screen's own bar lacks that view; every later use
        // checks for null.
        left_btn = (RelativeLayout) findViewById(R.id.left_btn);
        left_icon = (TextView) findViewById(R.id.left_icon);
        title_tv = (TextView) findViewById(R.id.title_tv);
        right_btn = (RelativeLayout) findViewById(R.id.right_btn);
        right_icon = (ImageView) findViewById(R.id.right_icon);
        right_tv = (TextView) findViewById(R.id.right_tv);
        if (left_btn != null) {
            left_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftBtnClick(v);
                }
            });
        }
        if (right_btn != null) {
            right_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightBtnClick();
                }
            });
        }
        // The subclass sets titleName and the button fields in these, so the bar is hidden and
        // filled only after they return.
        initView();
        initData();
        initEvent();
        // Only the shared bar is hidden for a missing title; a screen's own bar stays visible.
        if (ownTitleBar && titleName == null) {
            ll_title.setVisibility(View.GONE);
        }
        showTitleBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mContext = this;
        // Runs again on every resume, so fields changed while the screen was away reach the bar.
        showTitleBar();
    }

    /**
     * Puts titleName, leftBtnState, rightBtnIcon and rightBtnName on the bar. The title text is
     * only written when titleName is new, so text the screen set on title_tv itself stays.
     */
    private void showTitleBar() {
        // First write (shownTitle null) happens only when title_tv is still empty, so text from
        // the layout or from initView is kept. After that, every change of titleName is written.
        if (title_tv != null && titleName != null && !titleName.equals(shownTitle)
                && (shownTitle != null || TextUtils.isEmpty(title_tv.getText()))) {
            title_tv.setText(titleName);
        }
        shownTitle = titleName;
        if (left_btn != null) {
            left_btn.setVisibility(leftBtnState == 0 ? View.VISIBLE : View.GONE);
        }
        if (left_icon != null && leftBtnIcon != 0) {
            left_icon.setBackgroundResource(leftBtnIcon);
        }
        if (right_icon != null) {
            if (rightBtnIcon != 0) {
                right_icon.setImageResource(rightBtnIcon);
            }
            right_icon.setVisibility(rightBtnIcon != 0 ? View.VISIBLE : View.GONE);
        }
        if (right_tv != null) {
            // The menu buttons drawn as a picture only (jhoa, sxhis) get the word 更多 beside it.
            String word = rightBtnName == null && (rightBtnIcon == R.mipmap.jhoa || rightBtnIcon == R.mipmap.sxhis) ? "更多" : rightBtnName;
            right_tv.setText(word);
            right_tv.setVisibility(word != null ? View.VISIBLE : View.GONE);
        }
        if (right_btn != null) {
            // INVISIBLE rather than GONE, so the button keeps its space when empty.
            right_btn.setVisibility(rightBtnIcon != 0 || rightBtnName != null ? View.VISIBLE : View.INVISIBLE);
        }
    }

    protected void onLeftBtnClick(View v) {
        finish();
    }

    protected void onRightBtnClick() {
    }

    @Override
    public void onBackPressed() {
        // The first press only arms the exit; a second press within 2000 ms leaves. Presses at 0 s
        // and 1.5 s leave, while presses at 0 s and 2.5 s show the toast twice.
        if (leftBtnState == 1 && exit == 0) {
            exit = 1;
            ToastUtil.showShort(this, "再按一次退出程序");
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exit = 0;
                }
            }, 2000);
            return;
        }
        super.onBackPressed();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void visible(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void gone(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    /** A touch outside the focused EditText closes the soft keyboard. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked once per gesture, on its first touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // v may be null; isShouldHideInput is false for anything but an EditText, so v is not
            // null below.
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The touch is always passed on, so the tapped view still gets it.
        return super.dispatchTouchEvent(ev);
    }

    /** True when v is an EditText and the touch lies outside it. */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            // The comparisons are strict, so a touch exactly on the field's edge counts as
            // outside.
            return !(event.getX() > location[0] && event.getX() < location[0] + v.getWidth()
                    && event.getY() > location[1] && event.getY() < location[1] + v.getHeight());
        }
        return false;
    }
}
