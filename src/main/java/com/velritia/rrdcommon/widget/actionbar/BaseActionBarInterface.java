package com.velritia.rrdcommon.widget.actionbar;

/**
 * 页面实现此接口后,由页面自己处理标题栏左右按钮的点击
 */
public interface BaseActionBarInterface {

    /**
     * 左边(返回)按钮点击
     */
    void onLeftBtnClick();

    /**
     * 右边按钮(图片或文字)点击
     */
    void onRightBtnClick();
}
