/*
 * Grabs one frame of a video or other media on a background pool and hands it to a listener on the
 * main thread. A builder-style instance holds the frame option and listener. start reads both when
 * it is called, so setting them again later does not affect a task already queued. All instances
 * share the same two-thread pool and main-thread Handler.
 */
package com.velritia.rrdcommon.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台取视频等媒体的一帧作为预览图
 * <p>
 * 用法：MediaDecoder.create().setType(...).setListener(...).start(url)
 */
public class MediaDecoder {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 取帧方式，即 MediaMetadataRetriever.OPTION_*(默认取最近的关键帧)
     */
    private int type = MediaMetadataRetriever.OPTION_CLOSEST_SYNC;
    private OnMediaDecoderListener listener;

    public static MediaDecoder create() {
        return new MediaDecoder();
    }

    public MediaDecoder setType(int type) {
        this.type = type;
        return this;
    }

    public MediaDecoder setListener(OnMediaDecoderListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 开始取第一帧，成功后在主线程回调listener；取不到时不回调
     */
    public void start(final String url) {
        // Copied into locals so the task uses the values current at start.
        final OnMediaDecoderListener l = listener;
        final int option = type;
        EXECUTOR.execute(() -> {
            Bitmap frame = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // Remote URLs go through the overload that takes a header map, and everything else
                // is treated as a local path. A null url throws here and is logged like any other
                // failure.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    retriever.setDataSource(url, new HashMap<String, String>());
                } else {
                    retriever.setDataSource(url);
                }
                // Time 0 with the chosen option picks a frame near the start, by default the
                // closest sync frame.
                frame = retriever.getFrameAtTime(0, option);
            } catch (RuntimeException e) {
                ExceptionUtil.showException(e);
            } finally {
                // The retriever is released on every path, success or failure.
                try {
                    retriever.release();
                } catch (IOException | RuntimeException e) {
                    ExceptionUtil.showException(e);
                }
            }
            final Bitmap bitmap = frame;
            // No callback when decoding failed or no listener was set.
            if (bitmap != null && l != null) {
                MAIN_HANDLER.post(() -> l.onDecodeFrame(url, bitmap));
            }
        });
    }

    public interface OnMediaDecoderListener {
        void onDecodeFrame(String url, Bitmap bitmap);
    }
}
