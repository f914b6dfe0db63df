/*
 * Validates a phone number, showing a Snackbar when it fails.
 */
package com.torsanor.yyushejiao.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.torsanor.yyushejiao.R;

/**
 * 手机号校验，不合格时在 anchor 上提示
 */
public class PhoneUtils {

    public static boolean checkPhone(View anchor, String phone) {
        // matches needs the whole string to fit: a 1 and then exactly ten digits, eleven
        // characters in all; spaces or a leading + fail.
        if (phone.matches("1\\d{10}")) {
            return true;
        }
        Snackbar.make(anchor, R.string.phone_error, Snackbar.LENGTH_LONG).show();
        return false;
    }
}
