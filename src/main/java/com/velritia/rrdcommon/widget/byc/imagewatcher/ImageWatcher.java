/*
 * A FrameLayout for viewing pictures. It declares a listener that is told which picture, URL and
 * position were long-pressed.
 */
package com.velritia.rrdcommon.widget.byc.imagewatcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 图片查看器
 */
public class ImageWatcher extends FrameLayout {

    public ImageWatcher(Context context) {
        super(context);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 查看图片时长按图片的监听
     */
    public interface OnPictureLongPressListener {

        /**
         * @param v   被长按的图片
         * @param url 图片地址
         * @param pos 图片在列表中的位置
         */
        void onPictureLongPress(ImageView v, String url, int pos);
    }
}
