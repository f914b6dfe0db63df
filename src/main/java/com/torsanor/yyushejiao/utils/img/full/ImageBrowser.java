/*
 * Opens the big-picture screen on a list of image URLs, starting at a chosen index.
 */
package com.torsanor.yyushejiao.utils.img.full;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torsanor.yyushejiao.model.fullImg.PicDataBean;
import com.torsanor.yyushejiao.model.fullImg.PicUrlBean;
import com.torsanor.yyushejiao.ui.activity.LookBigPicActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 看大图：打开大图页并停在点中的那张
 */
public class ImageBrowser {

    /**
     * The callers name the view showing the pictures and its grid (columns, spacings in px); the
     * viewer reads only the pictures and the index.
     */
    public static void show(Context context, View anchor, List<PicUrlBean> images, int index,
                            int horizontalSpacing, int verticalSpacing, int columns, boolean fromGrid) {
        // Each PicUrlBean is wrapped in a new PicDataBean, the form the viewer's extra carries.
        ArrayList<PicDataBean> pics = new ArrayList<>();
        for (PicUrlBean image : images) {
            PicDataBean pic = new PicDataBean();
            pic.setUrl(image);
            pics.add(pic);
        }
        // The ArrayList goes in as a Serializable extra, so PicDataBean has to serialize; with no
        // new-task flag set, context should be an Activity.
        context.startActivity(new Intent(context, LookBigPicActivity.class)
                .putExtra(LookBigPicActivity.EXTRA_PICS, pics).putExtra(LookBigPicActivity.EXTRA_INDEX, index));
    }
}
