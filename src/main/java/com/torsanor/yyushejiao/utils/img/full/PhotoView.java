/*
 * An ImageView that reports each plain click to an OnPhotoTapListener.
 */
package com.torsanor.yyushejiao.utils.img.full;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 显示大图的 ImageView，点一下交给 OnPhotoTapListener
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier click listener; the listener must not be null, since it is called
     * directly on every tap.
     */
    public void setOnPhotoTapListener(final PhotoViewAttacher.OnPhotoTapListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewTap(v, 0, 0);
            }
        });
    }
}
