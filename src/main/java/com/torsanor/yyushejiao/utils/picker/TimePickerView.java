/*
 * Wraps a DatePickerDialog that opens on the selected date and is limited to the start–end range,
 * passing the picked day to the listener as a Date.
 */
package com.torsanor.yyushejiao.utils.picker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 年月日选择对话框，确定后把所选日期交给 OnTimeSelectListener
 */
public class TimePickerView {
    private final DatePickerDialog dialog;

    TimePickerView(Context context, Calendar selected, Calendar start, Calendar end, final OnTimeSelectListener listener) {
        dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar date = Calendar.getInstance();
                // getInstance starts from now and set changes only year, month and day, so the
                // Date keeps the current time of day; month is 0-based here, as in DatePicker.
                date.set(year, month, day);
                listener.onTimeSelect(date.getTime(), view);
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
    }

    public void show() {
        dialog.show();
    }
}
