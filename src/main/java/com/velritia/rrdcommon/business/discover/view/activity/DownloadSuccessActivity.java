/*
 * Shows a download result overlay with two tip lines, one for the goods QR code and one for the
 * article QR code. Each line gets a failure icon when the intent flag goodsQrEmpty or
 * articleQrEmpty is true. One image launches another app by package name through AppTools. The
 * close image and the background both finish the screen with no transition.
 */
package com.velritia.rrdcommon.business.discover.view.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.CommonStatusBar;

/**
 * 下载成功页
 */
public class DownloadSuccessActivity extends BaseActivity {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.img_open_wechat)
    ImageView imgOpen;
    @BindView(R.id.tv_goods_qr_tip)
    TextView tvGoodsQrTip;
    @BindView(R.id.tv_article_qr_tip)
    TextView tvArticleQrTip;

    @Override
    protected void initView() {
        super.initView();
        //禁用滑动返回
        setSwipeBackEnable(false);

        // Each flag defaults to false, so a missing extra leaves its tip unchanged.
        if (getIntent() != null && getIntent().getBooleanExtra("goodsQrEmpty", false)) {
            setDownloadFail(tvGoodsQrTip);
        }
        if (getIntent() != null && getIntent().getBooleanExtra("articleQrEmpty", false)) {
            setDownloadFail(tvArticleQrTip);
        }

    }

    private void setDownloadFail(TextView textView) {
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_check_fail);
        // setCompoundDrawables needs explicit bounds; the drawable's minimum size draws it at its
        // own size, left of the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_success;
    }

    @OnClick(R.id.img_open_wechat)
    void openWeXin() {
        //启动微信
        AppTools.startApp(this, "com.tencent.mm", null);
    }

    @OnClick({R.id.img_close, R.id.view_bg})
    void close() {
        finish();
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animations turns the exit transition off.
        overridePendingTransition(0, 0);
    }
}
