/*
 * Lets the picker draw images without depending on a particular image library; the grid passes its
 * cell size as both the width and the height.
 */
package com.torsanor.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * 图片加载接口，由应用提供实现
 */
public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);
}
