/*
 * Loads image URLs into ImageViews through Glide with three fixed option sets. Each method returns
 * without loading when the context or view is null or the URL is null or empty. loadImage uses the
 * default photo as placeholder and error image, center-crops, and caches everything on disk.
 * loadImageWithoutScaleType sets only the disk cache, leaving the view's own scale type in charge.
 * loadCircleImage only applies a circle crop.
 */
package com.velritia.rrdcommon.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velritia.rrdcommon.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GlideUtil {

    private static ExecutorService executorService = Executors.newCachedThreadPool();

    /**
     * Builds a fresh RequestOptions on each call, so callers never share one options object.
     */
    private static RequestOptions defaultOption() {
        return new RequestOptions()
                .placeholder(R.mipmap.ic_default_photo)
                .error(R.mipmap.ic_default_photo)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        if (context == null || view == null || TextUtils.isEmpty(url)) return;
        Glide.with(context)
                .load(url)
                .apply(defaultOption())
                .into(view);
    }

    public static void loadImageWithoutScaleType(Context context, String url, ImageView view) {
        if (context == null || view == null || TextUtils.isEmpty(url)) return;
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(view);
    }

    public static void loadCircleImage(Context context, String url, ImageView view) {
        if (context == null || view == null || TextUtils.isEmpty(url)) return;
        // No placeholder, error image or disk cache strategy is set, so Glide's defaults apply.
        RequestOptions requestOptions = RequestOptions.circleCropTransform();
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(view);
    }

    public interface DownloadCallback {

        void onSuccess(String localPath);

        void onFail(String remoteUrl);
    }

}
