/*
 * A quantity stepper: a horizontal row inflated from a layout, holding a minus button, an editable
 * number field and a plus button, all bound through ButterKnife. The count lives in mCount. The
 * buttons step it between 1 and maxCount, and typed text updates it through a text watcher. Each
 * path ends in setBtnState, which greys out a button whose step would leave that range. The
 * listener is told on button steps, on setCount and on the keyboard's done or enter action, while
 * setCountNoEvent updates the view without telling it.
 */
package com.velritia.rrdcommon.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.utils.StringUtil;

public class ShopCountButton extends LinearLayout {
    /**
     * Default upper bound held in maxCount until setMaxCount replaces it.
     */
    private static final int MAX_LENGTH = 99999;
    @BindView(R2.id.btn_reduce)
    Button btnReduce;
    private OnCountChangeListener mListener;

    /**
     * Starts at 1, the lowest value the minus button can reach; setCount, setCountNoEvent and
     * typed text can store any parsed value here.
     */
    private int mCount = 1;
    private int maxCount = MAX_LENGTH;

    public void setOnCountChangeListener(OnCountChangeListener listener) {
        mListener = listener;
    }

    @BindView(R2.id.txt_counter)
    EditText mTxtCounter;
    @BindView(R2.id.btn_plus)
    Button btnPlus;

    public ShopCountButton(Context context) {
        super(context);
        init();
    }

    public ShopCountButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShopCountButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public ShopCountButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor calls this. Inflating with attachToRoot true puts the layout's children
     * inside this LinearLayout. Binding must come before the listener setup, since mTxtCounter is
     * null until then.
     */
    private void init() {
        setOrientation(HORIZONTAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_shop_count, this, true);
        ButterKnife.bind(this, view);

        mTxtCounter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME done action or an enter key event; the event argument may
                // be null, hence the check. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (mListener != null) {
                        mListener.onCountChange(StringUtil.parseInt(mTxtCounter.getText().toString()));
                    }
                    return true;
                }
                return false;
            }
        });
        mTxtCounter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors typed text into mCount on every edit, including edits made by setText in
                // this class.
                int count = StringUtil.parseInt(s.toString());
                mCount = count;
                // With the default maximum, typing 120000 first stores 120000 in mCount and then
                // replaces the text with 99999. That setText re-enters this watcher, which sets
                // mCount to 99999.
                if (count > maxCount) {
                    mTxtCounter.setText(String.valueOf(maxCount));
                    mTxtCounter.setSelection(mTxtCounter.length());
                }
                setBtnState(count);
            }
        });
    }


    @OnClick(R2.id.btn_reduce)
    void reduce() {
        // From 1 the decrement gives 0, which is raised back to 1.
        mCount--;
        if (mCount <= 1) {
            mCount = 1;
        }
        setBtnState(mCount);
        setCountText();
    }

    /**
     * Each button is enabled only while a step in its direction stays within 1..maxCount; a
     * disabled button gets the lighter grey text.
     */
    private void setBtnState(int count) {
        if (count <= 1) {
            btnReduce.setEnabled(false);
            btnReduce.setTextColor(Color.parseColor("#bdbdbd"));
        } else {
            btnReduce.setEnabled(true);
            btnReduce.setTextColor(Color.parseColor("#333333"));
        }

        if (count >= maxCount) {
            btnPlus.setEnabled(false);
            btnPlus.setTextColor(Color.parseColor("#bdbdbd"));
        } else {
            btnPlus.setEnabled(true);
            btnPlus.setTextColor(Color.parseColor("#333333"));
        }
    }

    @OnClick(R2.id.btn_plus)
    void plus() {
        // With the default maximum, 99999 plus one becomes 100000 and is cut back to 99999.
        mCount++;
        if (mCount >= maxCount) {
            mCount = maxCount;
        }
        setBtnState(mCount);
        setCountText();
    }

    private void setCountText() {
        // setText also fires the text watcher, which reads the same value back into mCount. The
        // cursor is then moved to the end.
        mTxtCounter.setText(String.valueOf(mCount));
        mTxtCounter.setSelection(mTxtCounter.length());
        if (mListener != null) {
            mListener.onCountChange(mCount);
        }
    }

    private int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        // Stores the value, refreshes the buttons and notifies the listener through setCountText.
        mCount = count;
        setBtnState(mCount);
        setCountText();
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        // Only stores the bound; the button states reflect it from the next count change onward.
        this.maxCount = maxCount;
    }

    /**
     * Sets the value and button states like setCount but never calls onCountChange; the text
     * watcher still runs on setText.
     */
    public void setCountNoEvent(int count) {
        mCount = count;
        mTxtCounter.setText(String.valueOf(mCount));
        mTxtCounter.setSelection(mTxtCounter.length());
        setBtnState(mCount);
    }

    public interface OnCountChangeListener {
        void onCountChange(int count);
    }
}
