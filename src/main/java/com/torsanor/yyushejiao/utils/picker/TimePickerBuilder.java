/*
 * Holds the picker's start date, allowed range and callback, and builds a new TimePickerView from
 * them on each build call.
 */
package com.torsanor.yyushejiao.utils.picker;

import android.content.Context;

import java.util.Calendar;

/**
 * 日期选择器：选中日期、可选范围（start 至 end）和选定后的回调
 */
public class TimePickerBuilder {
    private final Context context;
    private final Calendar selected, start, end;
    private final OnTimeSelectListener listener;

    public TimePickerBuilder(Context context, Calendar selected, Calendar start, Calendar end, OnTimeSelectListener listener) {
        this.context = context;
        this.selected = selected;
        this.start = start;
        this.end = end;
        this.listener = listener;
    }

    public TimePickerView build() {
        // The Calendars are passed on as they are and read when the dialog is built.
        return new TimePickerView(context, selected, start, end, listener);
    }
}
