// Stand-in replacement for the AndroidPicker DateTimePicker (cn.addapp.pickers.picker), written for
// this project from the calls the app makes: show() opens the platform date dialog, then the
// 24-hour time dialog, and hands the choice to the listener as zero-padded strings (month 1-12).
// The date range limits the date dialog; a time outside the time range is moved to its nearest end.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

public class DateTimePicker {
    private final Activity activity;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private int startMinutes = 0, endMinutes = 23 * 60 + 59;
    private boolean dateRange;
    private OnYearMonthDayTimePickListener listener;

    /** mode is the picker style of the original library; this stand-in always picks date and time. */
    public DateTimePicker(Activity activity, int mode) {
        this.activity = activity;
    }

    public void setDateRangeStart(int year, int month, int day) {
        start.set(year, month - 1, day, 0, 0, 0);
        dateRange = true;
    }

    public void setDateRangeEnd(int year, int month, int day) {
        end.set(year, month - 1, day, 23, 59, 59);
        dateRange = true;
    }

    public void setTimeRangeStart(int hour, int minute) {
        startMinutes = hour * 60 + minute;
    }

    public void setTimeRangeEnd(int hour, int minute) {
        endMinutes = hour * 60 + minute;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dateDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int month, final int day) {
                Calendar now = Calendar.getInstance();
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        int m = Math.max(startMinutes, Math.min(endMinutes, hour * 60 + minute));
                        if (listener != null) listener.onDateTimePicked(String.valueOf(year), two(month + 1), two(day), two(m / 60), two(m % 60));
                    }
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        if (dateRange && !start.after(end)) {
            dateDialog.getDatePicker().setMinDate(start.getTimeInMillis());
            dateDialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        }
        dateDialog.show();
    }

    private static String two(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }
}
