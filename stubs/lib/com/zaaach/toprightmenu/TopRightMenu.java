// Stand-in replacement for the TopRightMenu library (com.zaaach.toprightmenu), written for this
// project from the calls the app makes: a PopupWindow that drops down from an anchor view, right
// edges aligned, lists the MenuItem texts and reports the tapped position. It shows no icons and
// does not dim the screen (the app always turns both off).
package com.zaaach.toprightmenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Items from every addMenuList call build up in one list, and each showAsDropDown call builds a
 * fresh popup of text rows over them. The animation style is applied only when needAnimationStyle
 * is true and the style is nonzero. The x offset is the anchor width minus the measured list
 * width, plus xoff: a 300px anchor and a 200px list give 100 + xoff.
 */
public class TopRightMenu {
    private final Activity activity;
    private final List<MenuItem> items = new ArrayList<>();
    private OnMenuItemClickListener listener;
    private boolean needAnimationStyle;
    private int animationStyle;

    public TopRightMenu(Activity activity) {
        this.activity = activity;
    }

    public TopRightMenu showIcon(boolean show) {
        return this;
    }

    public TopRightMenu dimBackground(boolean dim) {
        return this;
    }

    public TopRightMenu needAnimationStyle(boolean need) {
        needAnimationStyle = need;
        return this;
    }

    public TopRightMenu setAnimationStyle(int style) {
        animationStyle = style;
        return this;
    }

    public TopRightMenu addMenuList(List<MenuItem> list) {
        items.addAll(list);
        return this;
    }

    public TopRightMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public TopRightMenu showAsDropDown(View anchor, int xoff, int yoff) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        final PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView row = new TextView(activity);
            row.setText(items.get(i).getText());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setTextColor(Color.DKGRAY);
            row.setPadding(pad * 2, pad, pad * 2, pad);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    if (listener != null) listener.onMenuItemClick(position);
                }
            });
            list.addView(row);
        }
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        if (needAnimationStyle && animationStyle != 0) popup.setAnimationStyle(animationStyle);
        list.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popup.showAsDropDown(anchor, anchor.getWidth() - list.getMeasuredWidth() + xoff, yoff);
        return this;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }
}
