/*
 * Update dialog fragment. newInstance stores the content, URL and force flag in the arguments, and
 * initView fills the text and, for forced updates, removes every way to close it. The confirm
 * button opens the URL in an external viewer. Any dismissal posts CheckUpdateDismissEvent, which
 * UpdateActivity uses to finish itself.
 */
package com.velritia.rrdcommon.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.fragment.BaseDialogFragment;
import com.velritia.rrdcommon.event.CheckUpdateDismissEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 新版本弹窗: 显示更新内容, "立即更新"用浏览器打开下载地址; 强制更新时没有"以后再说"。
 * 关闭时发出CheckUpdateDismissEvent。
 */
public class UpdateFragment extends BaseDialogFragment {

    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;

    /**
     * Values go into the arguments bundle so they survive fragment recreation; all getters below
     * read from it.
     */
    public static UpdateFragment newInstance(String content, String url, boolean force) {
        UpdateFragment fragment = new UpdateFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("url", url);
        args.putBoolean("force", force);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update;
    }

    @Override
    protected void initView() {
        super.initView();
        tvContent.setText(getArguments().getString("content"));
        // Hiding the cancel button and setCancelable(false) together block the button, back key
        // and outside taps.
        if (isForce()) {
            tvCancel.setVisibility(View.GONE);
            setCancelable(false);
        }
    }

    private boolean isForce() {
        return getArguments().getBoolean("force");
    }

    @OnClick(R2.id.tv_cancel)
    void cancel() {
        dismiss();
    }

    @OnClick(R2.id.tv_get_it)
    void onViewClicked() {
        // Opens the download URL with ACTION_VIEW, leaving the download to whatever app handles
        // the link.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getArguments().getString("url"))));
        // A forced dialog stays up, so the user returning without updating still sees it.
        if (!isForce()) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posted after the base dismiss handling, and on every dismissal path, whether cancel,
        // confirm or back key.
        EventBus.getDefault().post(new CheckUpdateDismissEvent());
    }
}
