/*
 * Builds AlertDialogs with one or two buttons from a shared builder, shows them, and then replaces
 * each button's click handler. Because of that replacement, a click with a listener set does not
 * close the dialog by itself; the listener receives the dialog and must dismiss it. Without a
 * listener the click just dismisses. The one-button path can be made non-cancelable, while the
 * two-button path is always cancelable.
 */
package com.velritia.rrdcommon.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;

/**
 * 常用的提示弹窗
 * 按钮设置了监听时点击只回调监听(由监听决定是否关闭弹窗),未设置监听时点击关闭弹窗
 */
public class CommonDialogsInBase {

    private static final String DEFAULT_BTN_TEXT = "确定";

    /**
     * 一个按钮("确定")的消息弹窗
     */
    public void displayMsgWithOneBtnDialog(Activity activity, String msg, OnBtnClickL btnClickL) {
        // No title, the default button text, and cancelable by the back key.
        displayMsgWithOneBtnDialog(activity, null, msg, DEFAULT_BTN_TEXT, true, btnClickL, null);
    }

    /**
     * 一个按钮的消息弹窗
     *
     * @param btnText 按钮文字,为 null 时为"确定"
     */
    public void displayMsgWithOneBtnDialog(Activity activity, String title, String msg, String btnText, OnBtnClickL btnClickL) {
        displayMsgWithOneBtnDialog(activity, title, msg, btnText, true, btnClickL, null);
    }

    /**
     * 一个按钮的消息弹窗
     *
     * @param btnText    按钮文字,为 null 时为"确定"
     * @param cancelable 能否用返回键取消
     * @param onCancel   取消时的监听
     */
    public void displayMsgWithOneBtnDialog(Activity activity, String title, String msg, String btnText, boolean cancelable,
                                           OnBtnClickL btnClickL, DialogInterface.OnCancelListener onCancel) {
        // The button is added with a null listener only so that it exists; its real handler is
        // attached after show.
        AlertDialog dialog = build(activity, title, msg, cancelable, onCancel)
                .setPositiveButton(btnText == null ? DEFAULT_BTN_TEXT : btnText, null)
                .create();
        dialog.show();
        // Must come after show, since getButton gives the button only once the dialog has been
        // created and shown.
        bindButton(dialog, DialogInterface.BUTTON_POSITIVE, btnClickL);
    }

    /**
     * 两个按钮的消息弹窗
     *
     * @param leftBtnText   左边按钮文字
     * @param rightBtnText  右边按钮文字
     * @param leftBtnClickL 左边按钮监听
     * @param rightBtnClickL 右边按钮监听
     */
    public void displayTwoBtnDialog(Activity activity, String title, String leftBtnText, String rightBtnText, String msg,
                                    OnBtnClickL leftBtnClickL, OnBtnClickL rightBtnClickL) {
        displayTwoBtnDialog(activity, title, leftBtnText, rightBtnText, msg, leftBtnClickL, rightBtnClickL, null);
    }

    /**
     * 两个按钮的消息弹窗
     *
     * @param onCancel 取消(返回键)时的监听
     */
    public void displayTwoBtnDialog(Activity activity, String title, String leftBtnText, String rightBtnText, String msg,
                                    OnBtnClickL leftBtnClickL, OnBtnClickL rightBtnClickL,
                                    DialogInterface.OnCancelListener onCancel) {
        // Left maps to the negative button and right to the positive one.
        AlertDialog dialog = build(activity, title, msg, true, onCancel)
                .setNegativeButton(leftBtnText, null)
                .setPositiveButton(rightBtnText, null)
                .create();
        dialog.show();
        bindButton(dialog, DialogInterface.BUTTON_NEGATIVE, leftBtnClickL);
        bindButton(dialog, DialogInterface.BUTTON_POSITIVE, rightBtnClickL);
    }

    private AlertDialog.Builder build(Activity activity, String title, String msg, boolean cancelable,
                                      DialogInterface.OnCancelListener onCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setOnCancelListener(onCancel);
        // An empty title is left unset so the dialog shows no title area.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder;
    }

    private void bindButton(final AlertDialog dialog, int which, final OnBtnClickL btnClickL) {
        // Replaces the default button handler, which would otherwise close the dialog on every
        // click.
        dialog.getButton(which).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClickL != null) {
                    btnClickL.onBtnClick(dialog);
                } else {
                    dialog.dismiss();
                }
            }
        });
    }
}
