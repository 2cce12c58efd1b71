/*
 * A Fresco image view that always shows its image as a circle, with a light gray placeholder
 * unless one was already set. Each constructor runs init after the superclass has built the
 * hierarchy.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.velritia.rrdcommon.R;

/**
 * 头像控件: 圆形显示,未设置占位图时显示浅灰色圆形占位
 */
public class RrdAvatarDraweeView extends SimpleDraweeView {

    public RrdAvatarDraweeView(Context context) {
        super(context);
        init();
    }

    public RrdAvatarDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RrdAvatarDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        GenericDraweeHierarchy hierarchy = getHierarchy();
        // Existing rounding parameters, such as those set from XML, are reused, so only the circle
        // flag is changed.
        RoundingParams roundingParams = hierarchy.getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        roundingParams.setRoundAsCircle(true);
        // The parameters are set back on the hierarchy so the change takes effect.
        hierarchy.setRoundingParams(roundingParams);
        // A placeholder given in XML is kept. Only a view without one gets the gray colour.
        if (!hierarchy.hasPlaceholderImage()) {
            hierarchy.setPlaceholderImage(R.color.light_gray);
        }
    }
}
