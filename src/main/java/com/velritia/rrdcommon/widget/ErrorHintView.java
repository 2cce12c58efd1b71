/*
 * Shows a full-size error or no-data hint, with an image and a message, over a page's content. It
 * shows either where the view already sits or after moving it into a given ViewGroup. Every show
 * path ends in show, which sets the image and text, makes the view visible and raises it above its
 * siblings. The page attaches the click listener, usually to reload, and hides the view again with
 * hiddenErrorHintView.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritia.rrdcommon.R;

/**
 * 错误/无数据提示视图
 * 页面创建后默认隐藏,请求失败或无数据时显示在页面内容上面(或指定的父布局中),点击事件由页面设置(一般为重新加载)
 */
public class ErrorHintView extends FrameLayout {

    /**
     * 无数据的错误码
     */
    private static final int CODE_NO_DATA = -14002110;

    private ImageView ivErrorHint;
    private TextView tvErrorHint;

    public ErrorHintView(Context context) {
        this(context, null);
    }

    public ErrorHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.error_hint_view, this);
        ivErrorHint = findViewById(R.id.iv_error_hint);
        tvErrorHint = findViewById(R.id.tv_error_hint);
        // Being clickable, the view consumes touches, so taps do not reach the content underneath
        // it while it is shown.
        setClickable(true);
    }

    /**
     * 在当前位置显示错误视图
     *
     * @param errorCode 错误码,-14002110 为无数据,其他为网络/服务器错误
     */
    public void showErrorHintView(int errorCode) {
        // Only this one code picks the no-data image and text. Every other code, including 0,
        // shows the network error.
        if (errorCode == CODE_NO_DATA) {
            show(R.drawable.error_hint_no_data, getResources().getString(R.string.error_hint_no_data));
        } else {
            show(R.drawable.error_hint_network, getResources().getString(R.string.error_hint_network));
        }
    }

    /**
     * 在指定的父布局中显示错误视图
     *
     * @param parent    错误视图的父布局(ViewGroup 时移入其中)
     * @param errorCode 错误码,-14002110 为无数据,其他为网络/服务器错误
     */
    public void showErrorHintView(View parent, int errorCode) {
        // The view is moved before it is shown, so bringToFront acts inside the new parent.
        moveInto(parent);
        showErrorHintView(errorCode);
    }

    /**
     * 在当前位置显示自定义图片和文字的提示
     *
     * @param imgRes 图片资源
     * @param msg    提示文字
     */
    public void showErrorHintView(int imgRes, String msg) {
        show(imgRes, msg);
    }

    /**
     * 在指定的父布局中显示自定义图片和文字的提示
     *
     * @param parent 错误视图的父布局(ViewGroup 时移入其中)
     * @param imgRes 图片资源
     * @param msg    提示文字
     */
    public void showErrorHintView(View parent, int imgRes, String msg) {
        moveInto(parent);
        show(imgRes, msg);
    }

    /**
     * 隐藏错误视图
     */
    public void hiddenErrorHintView() {
        // GONE also takes the view out of layout, so the content below can be touched again.
        setVisibility(GONE);
    }

    private void show(int imgRes, String msg) {
        ivErrorHint.setImageResource(imgRes);
        tvErrorHint.setText(msg);
        setVisibility(VISIBLE);
        // Moves this view last in its parent's child order, so it draws over the page content it
        // shares that parent with.
        bringToFront();
    }

    private void moveInto(View parent) {
        // Returns without moving when the target is not a ViewGroup (null included) or already
        // holds this view. The view then stays in its current parent.
        if (!(parent instanceof ViewGroup) || getParent() == parent) {
            return;
        }
        // A view can have only one parent, so it is removed from the old one before addView.
        // Otherwise addView would throw.
        ViewParent oldParent = getParent();
        if (oldParent instanceof ViewGroup) {
            ((ViewGroup) oldParent).removeView(this);
        }
        ((ViewGroup) parent).addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
