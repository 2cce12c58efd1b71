/*
 * Shows a server-made QR image for a material and offers save, WeChat friend and Moments actions.
 * initView reads id and type from the Intent and asks the presenter for the code;
 * onGetQrCodeSuccess stores the image url that every action then uses. Share actions hand that url
 * to the presenter and count a share only when the url is non-empty, while save downloads the
 * bitmap and writes it to the gallery. The screen has a transparent status bar and no swipe-back,
 * and it fades out on finish.
 */
package com.velritia.rrdcommon.business.discover.view.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.discover.model.TuwenShareItem;
import com.velritia.rrdcommon.business.discover.presenter.CommonSharePresenter;
import com.velritia.rrdcommon.business.discover.view.adapter.TuwenShareAdapter;
import com.velritia.rrdcommon.business.discover.view.iview.IShareViewTuwen;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.GlideUtil;
import com.velritia.rrdcommon.utils.ImageListener;
import com.velritia.rrdcommon.utils.ImageUtil;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonStatusBar;

/**
 * 图文码/商品码分享: extra id(素材id), type("article" 图文码 / "goods" 商品码);
 * 显示服务器生成的二维码图片, 可保存或分享给微信好友/朋友圈
 */
public class ShareTuwenActivity extends BaseActivity<IShareViewTuwen, CommonSharePresenter> implements IShareViewTuwen {

    private ImageView imgQrCode;
    /**
     * Null until onGetQrCodeSuccess stores the image address.
     */
    private String imgUrl;
    /**
     * Material id, kept for share counting.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_tuwen;
    }

    @Override
    protected CommonSharePresenter createPresenter() {
        return new CommonSharePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Swipe-back is off; the cancel button closes the page through finish, which adds the
        // fade.
        setSwipeBackEnable(false);
        imgQrCode = findViewById(R.id.img_qrcode);
        RecyclerView listShare = findViewById(R.id.list_share);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> finish());

        TuwenShareAdapter adapter = new TuwenShareAdapter();
        listShare.setLayoutManager(new GridLayoutManager(this, 3));
        listShare.setAdapter(adapter);
        // The items come from the presenter, so the presenter decides which actions appear.
        adapter.refreshData(mPresenter.getShareItems());
        adapter.setOnItemClickListener(this::onItemClick);

        id = getIntent().getStringExtra("id");
        // type is passed through unchanged and is not checked here.
        mPresenter.getShareQrCode(id, getIntent().getStringExtra("type"));
    }

    @Override
    public void onGetQrCodeSuccess(String img) {
        imgUrl = img;
        GlideUtil.loadImageWithoutScaleType(this, img, imgQrCode);
    }

    private void onItemClick(TuwenShareItem item) {
        if (AppTools.isFastDoubleClick()) return;
        // Item ids are matched as literal strings; an id not listed here does nothing.
        if ("share_item_save".equals(item.getId())) {
            saveImage();
        } else if ("share_item_wechat".equals(item.getId())) {
            mPresenter.shareImage(imgUrl, Wechat.NAME);
            countShare();
        } else if ("share_item_circle".equals(item.getId())) {
            mPresenter.shareImage(imgUrl, WechatMoments.NAME);
            countShare();
        }
    }

    /** 二维码图片已拿到(已分享出去)才计分享次数 */
    private void countShare() {
        if (StringUtil.isNotEmpty(imgUrl)) {
            mPresenter.countShare(id);
        }
    }

    private void saveImage() {
        // Fetches the bitmap from imgUrl, then writes it to the gallery; a null return from
        // saveImageToGallery counts as a failure.
        ImageUtil.getBitmap(this, imgUrl, new ImageListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                boolean saved = AppTools.saveImageToGallery(ShareTuwenActivity.this, bitmap) != null;
                BaseToast.showShort(saved ? "图片已保存到相册" : "保存失败");
            }

            @Override
            public void onFail(Throwable e) {
                BaseToast.showShort("保存失败");
            }
        });
    }

    @Override
    protected void setStatusBar() {
        // Replaces the base status bar setup with a transparent one.
        CommonStatusBar.setStatusBarByTransparent(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the fade replaces the default exit animation; every close
        // that goes through finish gets it.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }
}
