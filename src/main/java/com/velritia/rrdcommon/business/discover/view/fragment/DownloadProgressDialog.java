/*
 * Shows a download dialog with an animated progress image and a percentage text while the
 * presenter downloads an item's images. newInstance stores the image list and item id as
 * arguments, and once the view exists they are handed to the presenter. The presenter reports back
 * through onProgress, onDownloadSuccess or onDownloadFail. Success and failure both dismiss the
 * dialog, and success then opens DownloadSuccessActivity with the two QR-empty flags. The cancel
 * button only dismisses the dialog.
 */
package com.velritia.rrdcommon.business.discover.view.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.fragment.BaseDialogFragment;
import com.velritia.rrdcommon.business.discover.model.DiscoverBean;
import com.velritia.rrdcommon.business.discover.presenter.DownloadPresenter;
import com.velritia.rrdcommon.business.discover.view.activity.DownloadSuccessActivity;
import com.velritia.rrdcommon.business.discover.view.iview.IDownloadView;
import com.velritia.rrdcommon.widget.BaseToast;

import java.util.ArrayList;

/**
 * 下载进度对话框
 */
public class DownloadProgressDialog extends BaseDialogFragment<IDownloadView, DownloadPresenter>
        implements IDownloadView {

    /**
     * The list is stored as a Serializable, so its DiscoverImgBean elements must be serializable
     * for the arguments to be saved.
     */
    public static DownloadProgressDialog newInstance(ArrayList<DiscoverBean.DiscoverImgBean> images, String discoverId) {
        DownloadProgressDialog downloadProgressDialog = new DownloadProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("discover", images);
        bundle.putSerializable("id", discoverId);
        downloadProgressDialog.setArguments(bundle);
        return downloadProgressDialog;
    }

    @Override
    protected DownloadPresenter createPresenter() {
        return new DownloadPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_download_progress;
    }

    @BindView(R.id.img_progress) ImageView imgProgress;
    @BindView(R.id.txt_progress) TextView txtProgress;

    @Override
    protected void initView() {
        super.initView();
        // The progress image's drawable must be an AnimationDrawable, because the cast fails for
        // any other type; a missing drawable just skips the animation.
        AnimationDrawable animationDrawable = (AnimationDrawable) imgProgress.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping outside cannot close the dialog, so it stays until the download ends or cancel
        // is pressed.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
        // The arguments reach the presenter only after the view exists, since its callbacks update
        // the bound views.
        mPresenter.initParams(getArguments());
    }

    @OnClick(R.id.btn_cancel) void cancel() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onProgress(int progress) {
        // For example, 42 is shown as "42 %".
        String progressStr = progress + " %";
        txtProgress.setText(progressStr);
    }

    @Override
    public void onDownloadSuccess(boolean goodsQrEmpty, boolean articleQrEmpty) {
        // dismissAllowingStateLoss avoids an exception when the callback arrives after the host's
        // state has been saved.
        dismissAllowingStateLoss();
        Intent intent = new Intent(getContext(), DownloadSuccessActivity.class);
        intent.putExtra("goodsQrEmpty", goodsQrEmpty);
        intent.putExtra("articleQrEmpty", articleQrEmpty);
        startActivity(intent);
    }

    @Override
    public void onDownloadFail() {
        dismissAllowingStateLoss();
        BaseToast.showShort("下载失败");
    }
}
