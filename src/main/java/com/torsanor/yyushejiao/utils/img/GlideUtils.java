/*
 * Loads remote images into views through Glide, turning relative paths into full addresses by
 * prefixing ApiClient.baseUrl. Both methods show no placeholder while loading. They differ only in
 * the drawable shown on failure: a generic image or a default avatar.
 */
package com.torsanor.yyushejiao.utils.img;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.network.ApiClient;
import com.torsanor.yyushejiao.utils.CircleImageView;

public class GlideUtils {

    private static int defaultImageRes = R.drawable.ic_default;
    private static int defaultAvatarRes = R.drawable.ic_default_avatar;
    private static int launcherIconRes = R.mipmap.ic_launcher;

    public static void load(Context context, String url, ImageView imageView) {
        // 相对路径拼接服务器地址
        if (!TextUtils.isEmpty(url)) {
            // Only non-empty values without an http or https scheme get the prefix, by plain
            // concatenation: "upload/a.jpg" becomes baseUrl followed directly by "upload/a.jpg",
            // so any separating slash must come from one of the two parts.
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = ApiClient.baseUrl + url;
            }
        }
        RequestOptions options = new RequestOptions();
        options.placeholder(null);
        options.error(defaultImageRes);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadCircle(Context context, String url, CircleImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = ApiClient.baseUrl + url;
            }
        }
        RequestOptions options = new RequestOptions();
        options.placeholder(null);
        options.error(defaultAvatarRes);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
