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
 * 看大图：记下每张图在屏幕上的位置和大小，打开大图页并停在点中的那张
 */
public class ImageBrowser {

    /**
     * anchor is the view showing the pictures. With fromGrid it is a grid of the given columns and
     * spacings (px), and each picture gets its own cell's rect; otherwise every picture gets the
     * anchor's rect.
     */
    public static void show(Context context, View anchor, List<PicUrlBean> images, int index,
                            int horizontalSpacing, int verticalSpacing, int columns, boolean fromGrid) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int cell = (anchor.getWidth() - horizontalSpacing * (columns - 1)) / columns;
        ArrayList<PicDataBean> pics = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            PicDataBean pic = new PicDataBean();
            pic.setUrl(images.get(i));
            pic.x = location[0] + (fromGrid ? i % columns * (cell + horizontalSpacing) : 0);
            pic.y = location[1] + (fromGrid ? i / columns * (cell + verticalSpacing) : 0);
            pic.width = fromGrid ? cell : anchor.getWidth();
            pic.height = fromGrid ? cell : anchor.getHeight();
            pics.add(pic);
        }
        context.startActivity(new Intent(context, LookBigPicActivity.class)
                .putExtra(LookBigPicActivity.EXTRA_PICS, pics).putExtra(LookBigPicActivity.EXTRA_INDEX, index));
    }
}
