/*
 * Builds a focusable popup holding a vertical list of tappable text rows, one per entry, with each
 * row's text taken from label(). A tap goes to onItemClick, which closes the popup and then
 * reports the row's position to the listener set with setOnItemClickListener. Subclasses change
 * the text and the tap handling by overriding these two protected hooks. label() runs inside this
 * constructor, so an override must not depend on subclass fields, which are not yet set at that
 * point.
 */
package com.velvolor.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvolor.bean.AwardGradeList;

import java.util.List;

/**
 * Drop-down list of choices under the title bar's right button (labels are the entries'
 * gradeName). A tap reports the position and closes the list.
 */
public class PopWindowRightSelector {
    /**
     * Created at the end of the constructor and shared with subclasses, which resize and show it.
     */
    protected final PopupWindow popupWindow;
    protected OnItemSelectorClickListener listener;

    public PopWindowRightSelector(Context context, List<AwardGradeList> list) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // 12 dp converted to pixels. For example, at density 2.0 pad is 24 px, and rows get 24 px
        // top and bottom and 48 px left and right.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        for (int i = 0; i < list.size(); i++) {
            // Copied into a final local so each anonymous listener captures its own row index, not
            // the loop variable.
            final int position = i;
            TextView item = new TextView(context);
            item.setText(label(list.get(i)));
            item.setTextColor(Color.parseColor("#323232"));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position);
                }
            });
            content.addView(item);
        }
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
    }

    protected String label(AwardGradeList item) {
        return item.getGradeName();
    }

    /**
     * The popup closes first, then the listener is told. With no listener set, a tap only closes
     * the list.
     */
    protected void onItemClick(int position) {
        popupWindow.dismiss();
        if (listener != null) {
            listener.onClickOKPop(position);
        }
    }

    /** Shows the list below the anchor, right edges aligned. */
    public void showAsTopRifhtDown(View anchor) {
        // The content has not been laid out before the first show, so it is measured here to get
        // its width.
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // For example, an anchor 200 px wide and a list 150 px wide give xoff 50, which lines up
        // the two right edges.
        int xoff = anchor.getWidth() - popupWindow.getContentView().getMeasuredWidth();
        popupWindow.showAsDropDown(anchor, xoff, 0);
    }

    public void setOnItemClickListener(OnItemSelectorClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped row's index into the list given to the constructor.
     */
    public interface OnItemSelectorClickListener {
        void onClickOKPop(int position);
    }
}
