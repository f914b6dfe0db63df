/*
 * Only holds the tap callback interface that PhotoView calls on each click.
 */
package com.torsanor.yyushejiao.utils.img.full;

import android.view.View;

/**
 * PhotoView 的点击回调
 */
public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /**
         * x and y are not tracked and come as 0: the one listener reads neither.
         */
        void onViewTap(View view, float x, float y);
    }
}
