// Stand-in replacement for Android-PickerView's TimePickerView (com.bigkoo.pickerview), written for
// this project from the calls the app makes: a dialog that shows the caller's own top layout
// (handed to its CustomListener) above the platform date picker (spinners) and hour and minute
// wheels; returnData() passes the chosen moment (seconds 0) to the OnTimeSelectListener. Labels
// and divider colour are the platform pickers' own.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerView {
    private final Builder b;
    private final Dialog dialog;
    private DatePicker datePicker;
    private NumberPicker hour, minute;

    private TimePickerView(Builder b) {
        this.b = b;
        Context context = b.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (b.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(b.layoutRes, root, false);
            root.addView(custom);
            if (b.customListener != null) b.customListener.customLayout(custom);
        }
        Calendar date = b.date != null ? b.date : Calendar.getInstance();
        // Any one of the year, month or day flags shows the whole platform date picker. The
        // library instead gives each flagged field its own wheel, so here a month-only type still
        // lets the day change.
        if (b.type[0] || b.type[1] || b.type[2]) {
            datePicker = Build.VERSION.SDK_INT >= 21 ? new DatePicker(context, null, 0, android.R.style.Widget_DatePicker) : new DatePicker(context);
            datePicker.setCalendarViewShown(false);
            if (b.start != null && b.end != null && !b.start.after(b.end)) {
                datePicker.setMinDate(b.start.getTimeInMillis());
                datePicker.setMaxDate(b.end.getTimeInMillis());
            }
            datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            root.addView(datePicker);
        }
        if (b.type[3] || b.type[4]) {
            LinearLayout time = new LinearLayout(context);
            time.setGravity(Gravity.CENTER);
            hour = wheel(time, 23, date.get(Calendar.HOUR_OF_DAY));
            minute = wheel(time, 59, date.get(Calendar.MINUTE));
            root.addView(time);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
    }

    private static NumberPicker wheel(LinearLayout parent, int max, int value) {
        NumberPicker picker = new NumberPicker(parent.getContext());
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int v) {
                return String.format(Locale.US, "%02d", v);
            }
        });
        parent.addView(picker);
        return picker;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the picked date and time to the OnTimeSelectListener. */
    public void returnData() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (datePicker != null) c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (hour != null) {
            c.set(Calendar.HOUR_OF_DAY, hour.getValue());
            c.set(Calendar.MINUTE, minute.getValue());
        }
        if (b.listener != null) b.listener.onTimeSelect(c.getTime(), null);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date, start, end;
        private int layoutRes;
        private CustomListener customListener;
        private boolean[] type = {true, true, true, false, false, false};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        /** The caller's top layout; customListener receives it to wire its buttons. */
        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** Which of year, month, day, hour, minute, second are picked. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        /**
         * Ignored in this stub; in the library, true shows the unit label only beside the centred
         * item.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
