/*
 * A bottom popup of share actions: two ShareSDK platforms, copying the link, and optional poster
 * and save-QR items whose visibility is chosen at construction. Share content, goods info and the
 * callbacks are set after construction and read only at click time, so they must be in place
 * before the user taps. Every click first dismisses the popup, and cancel does nothing else.
 * Shared and copied links both go through shareLink, which strips the token parameter and swaps
 * the base URL via AppTools.
 */
package com.velritia.rrdcommon.widget;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.business.goods.view.fragment.SaveQrDialog;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;

import java.util.HashMap;

/**
 * 底部分享面板: 微信好友、朋友圈、复制链接, 可选"保存二维码"和"生成海报"
 * <p>
 * 保存二维码: 设置了SaveQrCodeListener时交给它, 否则有商品信息(setInfo)时弹出商品二维码卡片(SaveQrDialog)。
 */
public class CustomShareBoard extends PopupWindow implements View.OnClickListener {

    public interface ShareCallback {
        void onSuccess();

        void onFail();

        void onCancel();
    }

    public interface CreatePosterLisenter {
        void onClick();
    }

    public interface SaveQrCodeListener {
        void onClick();
    }

    /**
     * Used for the clipboard and for the fragment manager that shows SaveQrDialog.
     */
    private final BaseActivity mActivity;
    /**
     * Kept so setHasSaveQrcode can toggle the item after construction.
     */
    private final View mSaveQrcodeView;
    private String mShareUrl;
    private String mImgUrl;
    private String mTitle;
    private String mDescription;
    private GoodsInfo mInfo;
    private ShareCallback mShareCallback;
    private CreatePosterLisenter mCreatePosterLisenter;
    private SaveQrCodeListener mSaveQrCodeListener;

    public CustomShareBoard(BaseActivity activity) {
        this(activity, false, false);
    }

    /**
     * @param hasPoster 是否显示"生成海报"
     */
    public CustomShareBoard(BaseActivity activity, boolean hasPoster) {
        this(activity, hasPoster, false);
    }

    /**
     * @param hasPoster     是否显示"生成海报"
     * @param hasSaveQrcode 是否显示"保存二维码"
     */
    public CustomShareBoard(BaseActivity activity, boolean hasPoster, boolean hasSaveQrcode) {
        super(LayoutInflater.from(activity).inflate(R.layout.custom_share_board, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        View root = getContentView();
        root.findViewById(R.id.share_wechat).setOnClickListener(this);
        root.findViewById(R.id.share_circle).setOnClickListener(this);
        root.findViewById(R.id.share_copy).setOnClickListener(this);
        root.findViewById(R.id.share_cancel).setOnClickListener(this);
        View posterView = root.findViewById(R.id.share_poster);
        posterView.setOnClickListener(this);
        // GONE rather than INVISIBLE, so the hidden item takes up no space.
        posterView.setVisibility(hasPoster ? View.VISIBLE : View.GONE);
        mSaveQrcodeView = root.findViewById(R.id.share_qrcode);
        mSaveQrcodeView.setOnClickListener(this);
        setHasSaveQrcode(hasSaveQrcode);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setSharecontent(String shareUrl, String imgUrl, String title, String description) {
        mShareUrl = shareUrl;
        mImgUrl = imgUrl;
        mTitle = title;
        mDescription = description;
    }

    /**
     * 商品信息(保存商品二维码用)
     */
    public void setInfo(GoodsInfo info) {
        mInfo = info;
    }

    public void setHasSaveQrcode(boolean hasSaveQrcode) {
        mSaveQrcodeView.setVisibility(hasSaveQrcode ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the moments item; nothing here shows it again.
     */
    public void hideWXCircle() {
        getContentView().findViewById(R.id.share_circle).setVisibility(View.GONE);
    }

    public void setShareCallback(ShareCallback shareCallback) {
        mShareCallback = shareCallback;
    }

    public void setCreatePosterLisenter(CreatePosterLisenter createPosterLisenter) {
        mCreatePosterLisenter = createPosterLisenter;
    }

    public void setSaveQrCodeListener(SaveQrCodeListener saveQrCodeListener) {
        mSaveQrCodeListener = saveQrCodeListener;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first for every item, including cancel, which has no branch of its own.
        dismiss();
        int id = v.getId();
        if (id == R.id.share_wechat) {
            share(Wechat.NAME);
        } else if (id == R.id.share_circle) {
            share(WechatMoments.NAME);
        } else if (id == R.id.share_copy) {
            // The copied link is the same stripped and rewritten link that share sends.
            AppTools.copyToClipboard(mActivity, shareLink());
            BaseToast.showShort("链接已复制");
        } else if (id == R.id.share_qrcode) {
            // An explicit listener takes precedence. Without one, the goods info is needed, and
            // with neither the tap does nothing beyond closing the board.
            if (mSaveQrCodeListener != null) {
                mSaveQrCodeListener.onClick();
            } else if (mInfo != null) {
                SaveQrDialog dialog = SaveQrDialog.newInstance();
                dialog.setGoodsInfo(mInfo);
                dialog.show(mActivity.getSupportFragmentManager(), "SaveQrDialog");
            }
        } else if (id == R.id.share_poster) {
            if (mCreatePosterLisenter != null) {
                mCreatePosterLisenter.onClick();
            }
        }
    }

    /**
     * 分享出去的链接: 去掉登录的token, 换成分享用的域名
     */
    private String shareLink() {
        return AppTools.replaceBaseUrl(AppTools.removeUrlParams(mShareUrl, "token"));
    }

    private void share(String platformName) {
        // Without a share URL a toast is shown and no platform is called.
        if (TextUtils.isEmpty(mShareUrl)) {
            BaseToast.showShort("分享数据没有准备好.");
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        // Shared as a web page card with a title, description, thumbnail and link.
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(mTitle);
        params.setText(mDescription);
        // The image URL is passed through BaseURLConstant.parseImageUrl before use.
        params.setImageUrl(BaseURLConstant.parseImageUrl(mImgUrl));
        params.setUrl(shareLink());
        Platform platform = ShareSDK.getPlatform(platformName);
        // The listener reads mShareCallback when the platform reports back, so the latest callback
        // set is the one called; if none is set, results are ignored.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                if (mShareCallback != null) mShareCallback.onSuccess();
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                if (mShareCallback != null) mShareCallback.onFail();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                if (mShareCallback != null) mShareCallback.onCancel();
            }
        });
        platform.share(params);
    }
}
