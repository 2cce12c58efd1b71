/*
 * Item decoration for vertical lists. It reserves a strip of recycler_view_divider_height below
 * every item and fills that strip with light gray. The offset and the drawing use the same height,
 * so the line fills exactly the gap left under each item.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.R;

/**
 * 竖直列表的分割线: 每一项下面画一条浅灰色细线
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int dividerHeight;

    public RecyclerViewDivider(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.light_gray));
        paint.setStyle(Paint.Style.FILL);
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.recycler_view_divider_height);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Adds the divider height below every item, the last one included.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Spans the list's width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY keeps the line attached to its item while the item animates. For
            // example, bottom 200, margin 0 and height 2 give a line from y 200 to 202.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
