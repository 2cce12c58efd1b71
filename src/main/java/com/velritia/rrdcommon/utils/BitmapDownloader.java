/*
 * Downloads an image over HTTP with one shared OkHttp client and decodes it to a Bitmap. The URL
 * is first completed by BaseURLConstant.parseImageUrl. Every outcome, including a bad URL, a
 * network failure, an HTTP error or undecodable bytes, ends in one deliver call, which posts the
 * result (null on failure) to the listener on the main thread.
 */
package com.velritia.rrdcommon.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.velritia.rrdcommon.constant.BaseURLConstant;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载网络图片为Bitmap，结果在主线程回调
 */
public class BitmapDownloader {

    /**
     * Shared by all instances so requests reuse one connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 下载图片，url可以是相对地址(按BaseURLConstant.parseImageUrl补全)
     *
     * @param listener 在主线程回调，失败时bitmap为null
     */
    public void download(String url, final ImageLoadedListener listener) {
        Request request;
        try {
            // OkHttp's Builder.url throws IllegalArgumentException for a malformed URL; that case
            // reports null right away without a network call.
            request = new Request.Builder().url(BaseURLConstant.parseImageUrl(url)).build();
        } catch (IllegalArgumentException e) {
            ExceptionUtil.showException(e);
            deliver(listener, null);
            return;
        }
        // enqueue runs the request on OkHttp's background threads, so the callbacks below are not
        // on the main thread.
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ExceptionUtil.showException(e);
                deliver(listener, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Bitmap bitmap = null;
                // try-with-resources closes the body on every path, releasing the connection.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        byte[] bytes = body.bytes();
                        // decodeByteArray returns null for bytes it cannot decode, so a non-image
                        // response also ends as null.
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                } catch (IOException e) {
                    ExceptionUtil.showException(e);
                }
                deliver(listener, bitmap);
            }
        });
    }

    private static void deliver(final ImageLoadedListener listener, final Bitmap bitmap) {
        // A null listener means the result is simply discarded.
        if (listener == null) {
            return;
        }
        MAIN_HANDLER.post(() -> listener.imageLoaded(bitmap));
    }

    public interface ImageLoadedListener {
        /**
         * @param bitmap 下载失败时为null
         */
        void imageLoaded(Bitmap bitmap);
    }
}
