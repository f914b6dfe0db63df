package com.torsanor.yyushejiao.utils.img.full;

import android.view.View;

/**
 * PhotoView 的点击回调
 */
public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /**
         * x and y are where the view was tapped, in its own coordinates.
         */
        void onViewTap(View view, float x, float y);
    }
}
