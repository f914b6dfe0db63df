/*
 * A dialog showing a two-item menu layout, with getters that hand its items to callers.
 */
package com.torsanor.yyushejiao.utils.img.full;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.torsanor.yyushejiao.R;

/**
 * 图片菜单：两个选项
 */
public class PicMenuDialog extends Dialog {

    public PicMenuDialog(Activity activity) {
        super(activity);
        // The content is set in the constructor, so both getters find their views straight away.
        setContentView(R.layout.dialog_pic_menu);
    }

    public TextView getFirstItem() {
        return findViewById(R.id.tv_pic_menu_first);
    }

    public View getSecondItem() {
        return findViewById(R.id.tv_pic_menu_second);
    }
}
