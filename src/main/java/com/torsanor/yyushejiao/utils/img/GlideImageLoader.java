package com.torsanor.yyushejiao.utils.img;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e.e;
import com.bumptech.glide.load.b.i;
import com.torsanor.imagepicker.loader.ImageLoader;
import com.torsanor.yyushejiao.R;

import java.io.File;

/**
 * 使用Glide加载本地图片
 */
public class GlideImageLoader implements ImageLoader {

    /**
     * imagePath is a local file path and is wrapped in a file Uri. width and height are not used
     * by this loader.
     */
    @Override
    public void displayImage(Activity activity, String imagePath, ImageView imageView, int width, int height) {
        e options = new e();
        options.a(R.drawable.ic_default_image);
        options.b(i.a);
        options.b(R.drawable.ic_default_image);
        c_2.a(activity)
                .a(Uri.fromFile(new File(imagePath)))
                .a(options)
                .a(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String imagePath, ImageView imageView, int width, int height) {
        // Same as displayImage, except the default image resource is not passed to options a
        // second time.
        e options = new e();
        options.a(R.drawable.ic_default_image);
        options.b(i.a);
        c_2.a(activity)
                .a(Uri.fromFile(new File(imagePath)))
                .a(options)
                .a(imageView);
    }
}
