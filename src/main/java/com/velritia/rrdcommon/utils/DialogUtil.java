/*
 * Builders for two kinds of AlertDialog. getDialog wraps a caller's view in a full-width,
 * transparent-background dialog at a chosen gravity and returns it without showing it. The action
 * sheet builds a ListView of centered text items inside a bottom-aligned dialog with a cancel
 * button and shows it at once. Tapping an item dismisses the sheet before the item callback runs.
 */
package com.velritia.rrdcommon.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.chinatelecom.dialoglibrary.listener.OnOperItemClickL;

/**
 * 通用弹窗：自定义内容的弹窗、底部操作菜单(ActionSheet)
 */
public class DialogUtil {

    /**
     * 以view为内容的透明背景弹窗(未显示)
     *
     * @param gravity 弹窗在屏幕中的位置，如Gravity.CENTER
     */
    public static AlertDialog getDialog(Context context, View view, int gravity) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the custom view's own background and shape show
            // instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            // Full width and content height; set on the window before the dialog is shown.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * 底部操作菜单，点击某项时关闭菜单并回调
     */
    public static void showActionSheetDialog(Context context, String[] items, OnOperItemClickL itemClickL) {
        // Passes null for both cancel listeners, so cancel and back only close the sheet.
        showActionSheetDialog(context, items, itemClickL, null, null);
    }

    /**
     * 底部操作菜单
     *
     * @param itemClickL     点击某项(菜单先关闭)
     * @param cancelClickL   点击"取消"
     * @param cancelListener 返回键或点击外部取消
     */
    public static void showActionSheetDialog(Context context, String[] items, final OnOperItemClickL itemClickL,
                                             DialogInterface.OnClickListener cancelClickL,
                                             DialogInterface.OnCancelListener cancelListener) {
        ListView listView = new ListView(context);
        // Reuses the platform simple_list_item_1 row and only changes its text gravity to center.
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // That row layout is a single TextView, which is why the cast holds.
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setGravity(Gravity.CENTER);
                return textView;
            }
        });

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(listView)
                .setNegativeButton("取消", cancelClickL)
                .setOnCancelListener(cancelListener)
                .create();
        // The listener is set after create because it must refer to the dialog to dismiss it.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Dismissed first, so the item callback can open another dialog or page without this
            // one in the way.
            dialog.dismiss();
            if (itemClickL != null) {
                itemClickL.onOperItemClick(parent, view, position, id);
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity plus full width gives the sheet its action-sheet placement.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }
}
