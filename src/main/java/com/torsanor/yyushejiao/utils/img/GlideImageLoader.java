/*
 * Loads local image files for an image picker by turning each path into a file Uri and passing it
 * to Glide, with a default drawable as placeholder and full disk caching. Thumbnails also show
 * that drawable when loading fails; previews set no error drawable.
 */
package com.torsanor.yyushejiao.utils.img;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torsanor.imagepicker.loader.ImageLoader;
import com.torsanor.yyushejiao.R;

import java.io.File;

/**
 * 使用Glide加载本地图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String imagePath, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_default_image);
        // DiskCacheStrategy.ALL keeps both the original file data and the decoded, resized result
        // in the disk cache.
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.error(R.drawable.ic_default_image);
        Glide.with(activity)
                .load(Uri.fromFile(new File(imagePath)))
                .apply(options)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String imagePath, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_default_image);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity)
                .load(Uri.fromFile(new File(imagePath)))
                .apply(options)
                .into(imageView);
    }
}
