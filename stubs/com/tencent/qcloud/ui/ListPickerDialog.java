// Stand-in for the Tencent IM demo's ui module (com.tencent.qcloud.ui): picks one item of a list.
package com.tencent.qcloud.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

public class ListPickerDialog extends DialogFragment {
    private String[] list;
    private DialogInterface.OnClickListener listener;

    public void show(String[] list, FragmentManager fm, DialogInterface.OnClickListener listener) {
        this.list = list;
        this.listener = listener;
        show(fm, "ListPickerDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setItems(list, listener).create();
    }
}
