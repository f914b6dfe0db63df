/*
 * Holds one app-wide picker whose ImageLoader is set once at startup and read whenever a grid cell
 * is drawn, plus the result code and extra key that the picking screen returns.
 */
package com.torsanor.imagepicker;

import com.torsanor.imagepicker.loader.ImageLoader;

/**
 * 图片选择器：持有加载图片用的 ImageLoader，单选，返回码与结果键
 */
public class ImagePicker {
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    private static final ImagePicker INSTANCE = new ImagePicker();
    private ImageLoader imageLoader;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
