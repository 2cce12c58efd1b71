/*
 * Full-screen, focusable popup that shows one tag per TypeBean in a TagFlowLayout and marks the
 * tag at mCurrentPosition as selected. Views are bound with ButterKnife in the constructor.
 * setItems copies the list and rebuilds the tags, and setCurrentPosition moves the mark. Tapping a
 * tag records it, rebuilds, dismisses and then notifies the listener.
 */
package com.velritia.rrdcommon.widget.window;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录类型的下拉选择框: 各类型排成标签, 选中一个时告诉监听者并关闭; 点击空白处关闭
 */
public class TypeSelectWindow extends PopupWindow {

    public interface OnItemSelectedListener {
        void onItemSelected(TypeBean item, int position);
    }

    @BindView(R2.id.id_flowlayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R2.id.ll_background)
    LinearLayout mLLBackground;

    private final Activity mActivity;
    private final List<TypeBean> mItems = new ArrayList<>();
    private OnItemSelectedListener mListener;
    /**
     * May be negative or past the end of the list; then no tag is shown as selected.
     */
    private int mCurrentPosition;

    /**
     * @param currentPosition 默认选中项的位置
     */
    public TypeSelectWindow(Activity activity, int currentPosition) {
        super(LayoutInflater.from(activity).inflate(R.layout.window_type_select, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mActivity = activity;
        mCurrentPosition = currentPosition;
        ButterKnife.bind(this, getContentView());
        // A transparent background plus outside-touchable lets the layout's own backdrop show and
        // lets outside touches close the window.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        // Tapping the backdrop closes the window without changing the selection or calling the
        // listener.
        mLLBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setItems(List<TypeBean> items) {
        mItems.clear();
        // A null list clears all tags.
        if (items != null) {
            mItems.addAll(items);
        }
        showItems();
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
        showItems();
    }

    private void showItems() {
        // Every call removes and re-inflates all tags, so any selection change rebuilds the whole
        // layout.
        tagFlowLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        for (int i = 0; i < mItems.size(); i++) {
            final int position = i;
            final TypeBean item = mItems.get(i);
            TextView tag = (TextView) inflater.inflate(R.layout.item_type_tag, tagFlowLayout, false);
            tag.setText(item.getName());
            tag.setSelected(i == mCurrentPosition);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is recorded and redrawn before dismiss, so reopening this
                    // window shows the new choice; the listener runs last.
                    mCurrentPosition = position;
                    showItems();
                    dismiss();
                    if (mListener != null) {
                        mListener.onItemSelected(item, position);
                    }
                }
            });
            tagFlowLayout.addView(tag);
        }
    }
}
