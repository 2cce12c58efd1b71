/*
 * A full-width, focusable popup holding a title and one NumberPicker wheel. setItems fills the
 * wheel and moves it to the position given at construction. Cancel only dismisses, while complete
 * dismisses and then reports the wheel's current index to the listener.
 */
package com.velritia.rrdcommon.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velritia.rrdcommon.R;

import java.util.List;

/**
 * 底部弹出的单列滚轮选择框(如选择开户银行): 标题、"取消"、"完成",
 * 点"完成"时关闭并回调选中的位置
 */
public class ConditionSelectWindow extends PopupWindow {

    private final TextView tvTitle;
    private final NumberPicker wheel;
    private final int selectedPosition;
    private OnPickCompleteListener onCompleteListener;

    /**
     * @param selectedPosition 打开时选中的位置
     */
    public ConditionSelectWindow(Activity activity, int selectedPosition) {
        super(LayoutInflater.from(activity).inflate(R.layout.window_condition_select, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.selectedPosition = selectedPosition;
        // Fully transparent, so only the inflated layout's own background is seen.
        setBackgroundDrawable(new ColorDrawable(0));
        View view = getContentView();
        tvTitle = view.findViewById(R.id.tv_title);
        wheel = view.findViewById(R.id.wheel);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_complete).setOnClickListener(v -> {
            dismiss();
            if (onCompleteListener != null) {
                onCompleteListener.complete(wheel.getValue());
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 滚轮上的选项
     */
    public void setItems(List<String> items) {
        // Displayed values are cleared first so the new range is never paired with an array of the
        // old length.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(items.size() - 1);
        wheel.setDisplayedValues(items.toArray(new String[0]));
        // No wrapping, so the first and last items are the ends of the wheel.
        wheel.setWrapSelectorWheel(false);
        // The position is capped at the last item; for example, 5 items with position 7 selects
        // index 4.
        wheel.setValue(Math.min(selectedPosition, items.size() - 1));
    }

    public void setOnCompleteListener(OnPickCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    public interface OnPickCompleteListener {
        void complete(int position);
    }
}
