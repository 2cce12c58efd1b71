/*
 * A Fresco image view that falls back to a light gray placeholder while loading when none was
 * configured. Each constructor calls init after the hierarchy exists.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.velritia.rrdcommon.R;

/**
 * 应用的网络图片控件: 未设置占位图时,加载中显示浅灰色占位
 */
public class RrdDraweeView extends SimpleDraweeView {

    public RrdDraweeView(Context context) {
        super(context);
        init();
    }

    public RrdDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RrdDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        GenericDraweeHierarchy hierarchy = getHierarchy();
        // A placeholder declared in XML takes precedence and is left unchanged.
        if (!hierarchy.hasPlaceholderImage()) {
            hierarchy.setPlaceholderImage(R.color.light_gray);
        }
    }
}
