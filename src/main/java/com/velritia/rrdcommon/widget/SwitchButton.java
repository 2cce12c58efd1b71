/*
 * A CompoundButton drawn as a pill-shaped track with a white round thumb. Its size comes from
 * dimension resources, limited by the parent's measure spec. Clicking toggles the checked state
 * through CompoundButton. setChecked repaints, and onDraw reads isChecked to choose the track
 * colour and the thumb side.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.velritia.rrdcommon.R;

/**
 * 开关: 点击切换选中状态, 选中时轨道为主色、圆钮在右侧
 */
public class SwitchButton extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Removing the default background leaves only what onDraw paints.
        setBackground(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize uses the resource size unless the parent demands an exact size or allows
        // less.
        setMeasuredDimension(resolveSize(getResources().getDimensionPixelSize(R.dimen.switch_button_width), widthMeasureSpec),
                resolveSize(getResources().getDimensionPixelSize(R.dimen.switch_button_height), heightMeasureSpec));
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Redraws on every change, whether from a click or from code.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height rounds the track ends into semicircles.
        float h = getHeight(), w = getWidth(), radius = h / 2;
        track.set(0, 0, w, h);
        paint.setColor(ContextCompat.getColor(getContext(), isChecked() ? R.color.main_color : R.color.light_gray));
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        // The thumb is 2dp smaller than the track's end, leaving a rim of track colour around it.
        float thumbRadius = radius - getResources().getDisplayMetrics().density * 2;
        // For a 50x30 view the thumb is centred at x 15 when off and at x 35 when on.
        canvas.drawCircle(isChecked() ? w - radius : radius, radius, thumbRadius, paint);
    }
}
