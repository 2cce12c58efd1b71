/*
 * Builds the list of share options and turns a tapped option into an action on the ShareBean set
 * beforehand. That action is a WeChat friend or Moments webpage share through ShareSDK, a
 * clipboard copy of the URL, or opening ShareTuwenActivity for an image code. setShareBean must be
 * called before onActionClick; until then, onActionClick only shows a toast. When a ShareSDK share
 * completes, the presenter reports the count through DiscoverBiz.countShare and posts a
 * RefreshShareEvent carrying the bean's id.
 */
package com.velritia.rrdcommon.business.discover.presenter;

import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.model.ShareBean;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.discover.model.DiscoverBiz;
import com.velritia.rrdcommon.business.discover.model.ShareItem;
import com.velritia.rrdcommon.business.discover.view.activity.ShareTuwenActivity;
import com.velritia.rrdcommon.business.discover.view.iview.IShareView;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.event.RefreshShareEvent;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享
 */
public class DiscoverSharePresenter extends BasePresenter<IShareView>{

    private DiscoverBiz discoverBiz = new DiscoverBiz();
    /**
     * Set through setShareBean and read both by onActionClick and later inside the share
     * listener's onComplete, so replacing it while a share is in progress makes the count and the
     * event use the new bean's id.
     */
    private ShareBean shareBean;
    
    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    /**
     * The id strings added here are exactly what onActionClick compares against. The first three
     * options are always present and the two code options are appended only when haveShareCode is
     * true, so the list holds either 3 or 5 entries.
     */
    public List<ShareItem> getShareItems(boolean haveShareCode) {
        List<ShareItem> shareItems = new ArrayList<>();
        shareItems.add(new ShareItem("share_item_wechat", R.mipmap.ic_share_wechat, "微信好友"));
        shareItems.add(new ShareItem("share_item_circle", R.mipmap.ic_share_circle, "朋友圈"));
        shareItems.add(new ShareItem("share_item_copy", R.mipmap.ic_share_copy, "复制链接"));
        if (haveShareCode) {
            shareItems.add(new ShareItem("share_item_pic", R.mipmap.ic_pic_code, "图文码"));
            shareItems.add(new ShareItem("share_item_goods", R.mipmap.ic_goods_code, "商品码"));
        }
        return shareItems;
    }

    /**
     * Wraps the bean's fields into a webpage share for one ShareSDK platform. The image goes
     * through parseImageUrl, and the page URL goes through parseImageUrl and then removeUrlParams
     * with "token" before it is sent.
     */
    private void share(String platformName, final String shareUrl, String shareTitle, String shareDescription,
                       String shareImg) {
        // An empty URL stops here with a toast, so nothing is shared and nothing is counted.
        if (StringUtil.isEmpty(shareUrl)) {
            BaseToast.showShort("分享数据没有准备好.");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // This dev info is set on Wechat.NAME before every share, including shares to
        // WechatMoments.
        map.put("BypassApproval", "false");
        ShareSDK.setPlatformDevInfo(Wechat.NAME, map);
        Platform.ShareParams sharingParam = new Platform.ShareParams();
        sharingParam.setShareType(Platform.SHARE_WEBPAGE);
        sharingParam.setTitle(shareTitle);
        sharingParam.setText(shareDescription);
        sharingParam.setImageUrl(BaseURLConstant.parseImageUrl(shareImg));
        sharingParam.setUrl(AppTools.removeUrlParams(BaseURLConstant.parseImageUrl(shareUrl), "token"));
        Platform platform = ShareSDK.getPlatform(platformName);
        // Results come back through this listener; only onComplete counts the share, while onError
        // and onCancel just show a toast.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                BaseToast.showShort("分享成功");
                // shareBean is read when the callback fires, not when share was called.
                countShare(shareBean.getId());
                //请求成功后更新被分享内容的数量，并发通知告诉列表更新
                EventBus.getDefault().post(new RefreshShareEvent(shareBean.getId()));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                BaseToast.showShort("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                BaseToast.showShort("分享取消");
            }
        });
        // 执行图文分享
        platform.share(sharingParam);
    }

    /**
     * Dispatches on the option id produced by getShareItems; an id that matches none of the five
     * branches does nothing.
     */
    public void onActionClick(ShareItem shareItem) {
        if (shareBean == null) {
            BaseToast.showShort("分享数据未准备好");
            return;
        }
        if ("share_item_wechat".equals(shareItem.getId())) {
            share(Wechat.NAME, shareBean.getUrl(), shareBean.getTitle(), shareBean.getDescription(), shareBean.getImg());
        } else if ("share_item_circle".equals(shareItem.getId())) {
            share(WechatMoments.NAME, shareBean.getUrl(), shareBean.getTitle(), shareBean.getDescription(), shareBean.getImg());
        } else if ("share_item_copy".equals(shareItem.getId())) {
             // Copies the bean's URL as it is, without the parseImageUrl step or the token removal
             // that share applies.
             AppTools.copyToClipboard(getActivity(), shareBean.getUrl());
        } else if ("share_item_goods".equals(shareItem.getId())) {
            toShareTuwen(shareBean.getId(), "goods");
        } else if ("share_item_pic".equals(shareItem.getId())) {
            // The 图文码 option opens the code page with type "article", while 商品码 uses "goods".
            toShareTuwen(shareBean.getId(), "article");
        }
    }

    /**
     * Passes the bean id and the type as the "id" and "type" extras and starts the page from the
     * presenter's activity.
     */
    private void toShareTuwen(String id, String type) {
        Intent intent = new Intent(getActivity(), ShareTuwenActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        getActivity().startActivity(intent);
    }

    /**
     * 提交分享成功的数量
     * @param id 被分享的资讯ID
     */
    public void countShare(String id) {
        // Every callback outcome is ignored, and the RefreshShareEvent in onComplete is posted
        // right after this request starts, without waiting for its result.
        discoverBiz.countShare(id, new Callback() {
            @Override
            public void onSuccess(JSONObject result) {}

            @Override
            public void onFail(int state, String error) {}

            @Override
            public void onStart() {}

            @Override
            public void onStop() {}
        });
    }
}
