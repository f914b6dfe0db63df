/*
 * Builds a small dialog in code, a spinner beside one line of text, shows it at once and hands it
 * back so the caller can dismiss it.
 */
package com.torsanor.yyushejiao.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈和一行提示
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context);
    }

    /**
     * 创建并显示
     */
    public static LoadingDialog show(Context context, int msgRes, boolean cancelable, DialogInterface.OnCancelListener listener) {
        LoadingDialog dialog = new LoadingDialog(context);
        // A LinearLayout is horizontal by default, which puts the text to the right of the
        // spinner; the paddings are raw pixels, not dp.
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText(msgRes);
        message.setPadding(30, 0, 0, 0);
        layout.addView(message);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        // The listener runs only on a cancel, which needs cancelable to be true; calling dismiss()
        // does not trigger it.
        dialog.setOnCancelListener(listener);
        dialog.show();
        return dialog;
    }
}
