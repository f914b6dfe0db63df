// Stand-in for the Tencent IM demo's ui module (com.tencent.qcloud.ui): a notice with one button.
package com.tencent.qcloud.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

public class NotifyDialog extends DialogFragment {
    private String message;
    private DialogInterface.OnClickListener listener;

    public void show(String message, FragmentManager fm, DialogInterface.OnClickListener listener) {
        this.message = message;
        this.listener = listener;
        show(fm, "NotifyDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setMessage(message)
                .setPositiveButton(android.R.string.ok, listener).create();
    }
}
