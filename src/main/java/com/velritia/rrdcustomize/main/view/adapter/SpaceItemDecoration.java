/*
 * Adds a fixed gap of space pixels below every RecyclerView item, with no left or right inset.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
    private final int space;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // top keeps what the super call set. With space 16, every item, the last one included,
        // gets 16 px underneath it.
        outRect.left = 0;
        outRect.right = 0;
        outRect.bottom = space;

    }

    public SpaceItemDecoration (int space){
        this.space = space;
    }
}
