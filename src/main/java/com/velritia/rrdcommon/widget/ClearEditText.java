/*
 * An EditText that shows a clear icon in its right compound-drawable slot while it has focus and
 * holds text, and empties itself when that icon is tapped. One internal TextWatcher keeps the icon
 * in step with edits. It then passes every event on to the watchers added through
 * addClearEditTextWatcher, in the order they were added. The other three compound drawables set in
 * the layout are kept whenever the icon is shown or hidden.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.velritia.rrdcommon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带清除按钮的输入框: 获得焦点且有内容时右边显示清除按钮,点击清空内容
 */
public class ClearEditText extends EditText {

    private Drawable clearDrawable;
    private final List<ClearEditTextWatcher> watchers = new ArrayList<>();

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 布局中设置了右边图片时用它作清除按钮,否则用默认的
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.clear_edit_text_icon);
        }
        // setCompoundDrawables uses the drawable's own bounds, so they must be set here or the
        // icon draws with zero size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Starts hidden until focus and text are both present.
        setClearIconVisible(false);
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setClearIconVisible(hasFocus && length() > 0);
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                for (ClearEditTextWatcher watcher : watchers) {
                    watcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only while focused, so text set from code on an unfocused field does not show
                // the icon.
                if (hasFocus()) {
                    setClearIconVisible(s.length() > 0);
                }
                for (ClearEditTextWatcher watcher : watchers) {
                    watcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (ClearEditTextWatcher watcher : watchers) {
                    watcher.afterTextChanged(s);
                }
            }
        });
    }

    /**
     * 添加内容变化的监听
     */
    public void addClearEditTextWatcher(ClearEditTextWatcher watcher) {
        watchers.add(watcher);
    }

    /**
     * 显示/隐藏清除按钮
     */
    public void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 is the right slot; left, top and bottom are passed back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled() && getCompoundDrawables()[2] != null) {
            // The hit area runs from the start of the right drawable region to the right padding.
            // For example, width 500, paddingRight 20 and totalPaddingRight 80 give an x between
            // 420 and 480.
            boolean touchClear = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchClear) {
                // Clearing fires the text watcher, which hides the icon while the field is
                // focused.
                setText("");
            }
        }
        // The event is still passed on so normal touch handling for editing runs.
        return super.onTouchEvent(event);
    }

    /**
     * 输入框内容变化的监听
     */
    public interface ClearEditTextWatcher {

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
