/*
 * Inflates a title bar layout into this FrameLayout and configures it through the
 * customNavigationBar* methods. Each of these calls setup first, which shows the bar, sets the
 * title and hides both right buttons, and then adds its own button. Clicks reach the hosting
 * Activity, which is found by unwrapping the context. dispatchDraw copies the back icon's
 * visibility to its label on every draw.
 */
package com.velritia.rrdcommon.widget.actionbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritia.rrdcommon.R;

/**
 * 页面顶部的标题栏: 左边返回按钮、中间标题(或图片)、右边图片按钮或文字按钮
 * 默认隐藏,调用 customNavigationBar* 方法后显示。
 * 左边按钮: 页面实现了 {@link BaseActionBarInterface} 时回调 onLeftBtnClick(),否则关闭页面;
 * 右边按钮: 页面实现了 {@link BaseActionBarInterface} 时回调 onRightBtnClick()。
 */
public class BaseActionBar extends FrameLayout {

    private View vActionBar;
    private ImageView ivLeftIcon;
    private TextView tvLeftWord;
    private TextView tvTitle;
    private ImageView middleImg;
    private ImageView ivRightIcon;
    private TextView tvRightText;

    public BaseActionBar(Context context) {
        this(context, null);
    }

    public BaseActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflated views become children of this layout, so the findViewById calls below
        // search that layout.
        inflate(context, R.layout.base_action_bar, this);
        vActionBar = findViewById(R.id.v_action_bar);
        ivLeftIcon = findViewById(R.id.left_icon);
        tvLeftWord = findViewById(R.id.left_word);
        tvTitle = findViewById(R.id.title);
        middleImg = findViewById(R.id.middle_img);
        ivRightIcon = findViewById(R.id.right_icon);
        tvRightText = findViewById(R.id.right_text);

        ivLeftIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                // When no Activity is found in the context chain, a left click does nothing.
                if (activity instanceof BaseActionBarInterface) {
                    ((BaseActionBarInterface) activity).onLeftBtnClick();
                } else if (activity != null) {
                    activity.finish();
                }
            }
        });
        OnClickListener rightClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity instanceof BaseActionBarInterface) {
                    ((BaseActionBarInterface) activity).onRightBtnClick();
                }
            }
        };
        // This default right-button handler does nothing unless the Activity implements the
        // interface.
        tvRightText.setOnClickListener(rightClick);
        // 右边的图片和文字是同一个按钮: 点图片等于点文字(页面可能给文字换了监听)
        ivRightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRightText.performClick();
            }
        });
    }

    /**
     * 只有标题,没有返回按钮
     */
    public void customNavigationBarWithTitle(String title) {
        setup(false, title);
    }

    /**
     * 返回按钮 + 标题
     */
    public void customNavigationBarWithBackBtn(String title) {
        setup(true, title);
    }

    /**
     * 返回按钮 + 标题 + 右边图片按钮
     */
    public void customNavigationBarWithRightImgBtn(String title, Drawable rightImg) {
        // Order matters here: setup hides the icon, so the image has to be set and shown after it.
        setup(true, title);
        ivRightIcon.setImageDrawable(rightImg);
        ivRightIcon.setVisibility(VISIBLE);
    }

    /**
     * 返回按钮 + 标题 + 右边文字按钮
     */
    public void customNavigationBarWithRightStrBtn(String title, String rightText) {
        setup(true, title);
        tvRightText.setText(rightText);
        tvRightText.setVisibility(VISIBLE);
    }

    /**
     * 标题栏本身(不含外层容器)
     */
    public View getVActionBar() {
        return vActionBar;
    }

    public ImageView getIvLeftIcon() {
        return ivLeftIcon;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * 标题位置的图片
     */
    public ImageView getMiddleImg() {
        return middleImg;
    }

    public ImageView getIvRightIcon() {
        return ivRightIcon;
    }

    public TextView getTvRightText() {
        return tvRightText;
    }

    /**
     * 返回按钮上的字跟着按钮显示/隐藏(页面直接改按钮的可见性)
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Because this runs on every draw, a visibility change made directly on the icon reaches
        // the label at the next frame.
        tvLeftWord.setVisibility(ivLeftIcon.getVisibility());
        super.dispatchDraw(canvas);
    }

    private void setup(boolean withBack, String title) {
        setVisibility(VISIBLE);
        // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
        ivLeftIcon.setVisibility(withBack ? VISIBLE : INVISIBLE);
        tvTitle.setText(title);
        // Hiding both right buttons on every call lets a later call on the same bar drop a right
        // button that was set earlier.
        ivRightIcon.setVisibility(GONE);
        tvRightText.setVisibility(GONE);
    }

    /**
     * Follows getBaseContext() through wrappers until it finds an Activity. It returns null when
     * it reaches a context that is not a wrapper, for example from an Application.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
