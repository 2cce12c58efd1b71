/*
 * Lets the user choose which images of a material to post to WeChat Moments. All material images
 * start selected, and when goods is linked, the presenter's goods QR code is added as an extra
 * image once it arrives. Sharing copies the text to the clipboard, hands the selected image urls
 * to the presenter for Moments, and reports one share for the material.
 */
package com.velritia.rrdcommon.business.discover.view.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.wechat.moments.WechatMoments;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.discover.model.DiscoverBean;
import com.velritia.rrdcommon.business.discover.presenter.CommonSharePresenter;
import com.velritia.rrdcommon.business.discover.view.adapter.SharePicAdapter;
import com.velritia.rrdcommon.business.discover.view.iview.IShareViewTuwen;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.BaseToast;

import java.util.List;

/**
 * 发圈: extra discoverBean(素材); 勾选素材图片(及商品码)分享到朋友圈, 文案复制到剪贴板
 */
public class SharePicActivity extends BaseActivity<IShareViewTuwen, CommonSharePresenter> implements IShareViewTuwen {

    private SharePicAdapter adapter;
    /**
     * Set from the Intent in initView; share reads it again for the text and id.
     */
    private DiscoverBean discoverBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_pic;
    }

    @Override
    protected CommonSharePresenter createPresenter() {
        return new CommonSharePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("发圈");
        discoverBean = (DiscoverBean) getIntent().getSerializableExtra("discoverBean");
        // Without a material there is nothing to show, so the screen closes before touching any
        // view.
        if (discoverBean == null) {
            finish();
            return;
        }
        TextView txtDesc = findViewById(R.id.txt_desc);
        txtDesc.setText(discoverBean.getDescription());
        RecyclerView listPic = findViewById(R.id.list_pic);
        adapter = new SharePicAdapter();
        listPic.setLayoutManager(new GridLayoutManager(this, 3));
        listPic.setAdapter(adapter);
        if (discoverBean.getDiscover_img() != null) {
            for (DiscoverBean.DiscoverImgBean img : discoverBean.getDiscover_img()) {
                // Modifies the passed beans so that every image starts selected before the adapter
                // receives them.
                img.setExtShareSelected(true);
            }
            adapter.refreshData(discoverBean.getDiscover_img());
        }
        findViewById(R.id.btn_share).setOnClickListener(v -> share());
        // 素材关联了商品时, 商品码也可以一起发圈
        if (discoverBean.getGoods_info() != null) {
            // Requests a code for the material's own id with type goods; the reply arrives in
            // onGetQrCodeSuccess.
            mPresenter.getShareQrCode(discoverBean.getId(), "goods");
        }
    }

    @Override
    public void onGetQrCodeSuccess(String img) {
        adapter.addPic(img);
    }

    private void share() {
        if (AppTools.isFastDoubleClick()) return;
        List<String> urls = adapter.getSelectedImageUrls();
        // With nothing selected, shows a toast instead of sharing an empty set.
        if (urls.isEmpty()) {
            BaseToast.showShort("请选择要分享的图片");
            return;
        }
        // The text is not passed to shareImage; it is copied to the clipboard before sharing
        // starts.
        AppTools.copyToClipboard(this, discoverBean.getDescription());
        mPresenter.shareImage(urls.toArray(new String[0]), WechatMoments.NAME);
        // Counts the share as soon as it is launched, regardless of what the user then does in
        // WeChat.
        mPresenter.countShare(discoverBean.getId());
    }
}
