/*
 * Backs the sharing screens for discover material. It supplies the fixed list of share targets,
 * sends one image or several images to a ShareSDK platform, reports a share to the server, and
 * fetches a QR code image for the view. Image sharing goes straight to ShareSDK with no server
 * round trip. The count and QR code calls go through DiscoverBiz with Callback objects. The QR
 * code flow shows a progress HUD in onStart, dismisses it in onStop, and checks getView() before
 * touching the view. A successful count is broadcast over EventBus instead of being sent to the
 * view.
 */
package com.velritia.rrdcommon.business.discover.presenter;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.discover.model.DiscoverBiz;
import com.velritia.rrdcommon.business.discover.model.TuwenShareItem;
import com.velritia.rrdcommon.business.discover.view.activity.ShareTuwenActivity;
import com.velritia.rrdcommon.business.discover.view.iview.IShareViewTuwen;
import com.velritia.rrdcommon.event.RefreshShareEvent;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 通用分享 Presenter
 */
public class CommonSharePresenter extends BasePresenter<IShareViewTuwen> {

    /**
     * Used by both countShare and getShareQrCode; each presenter instance has its own.
     */
    DiscoverBiz discoverBiz = new DiscoverBiz();

    /**
     * 获取分享项目数据
     */
    public List<TuwenShareItem> getShareItems(){
        // A new list is built on each call, so callers may change it freely. The three entries
        // always come back in this order, and the string id is what tells them apart.
        List<TuwenShareItem> shareItems = new ArrayList<>();
        shareItems.add(new TuwenShareItem("share_item_save", R.mipmap.ic_share_savepic, "保存图片"));
        shareItems.add(new TuwenShareItem("share_item_wechat", R.mipmap.ic_share_wechat, "微信好友"));
        shareItems.add(new TuwenShareItem("share_item_circle", R.mipmap.ic_share_circle, "朋友圈"));
        return shareItems;
    }

    /**
     * 分享图片
     */
    public void shareImage(String imgUrl,String platformName){
        // An empty URL stops here with a toast, before any ShareSDK setting is changed.
        if (StringUtil.isEmpty(imgUrl)){
            BaseToast.showShort("分享数据没有准备好." );
            return;
        }
        HashMap<String,Object> bypassApproval = new HashMap<String,Object>();
        bypassApproval.put("BypassApproval","false");
        // This developer setting is applied to the Wechat platform whatever platformName is. It is
        // set to "false" here and to "true" in the array overload, so each call overwrites what
        // the other one left.
        ShareSDK.setPlatformDevInfo(Wechat.NAME, bypassApproval);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_IMAGE);
        shareParams.setImageUrl(imgUrl);
        // platformName is passed as given, so it must be a name that ShareSDK knows, such as
        // Wechat.NAME.
        Platform wechatFriend = ShareSDK.getPlatform(platformName);
        // All three callbacks are empty, so the outcome of the share reaches neither the view nor
        // the server.
        wechatFriend.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }

        });
        wechatFriend.share(shareParams);
    }

    /**
     * 分享多张图片
     * @param imgUrls
     * @param platformName
     */
    public void shareImage(String[] imgUrls,String platformName){
        // A null or zero-length array is rejected with the same toast as the single-image
        // overload.
        if (imgUrls == null || imgUrls.length < 1){
            BaseToast.showShort("分享数据没有准备好." );
            return;
        }
        Platform.ShareParams shareParams = new Platform.ShareParams();
        HashMap<String,Object> bypassApproval = new HashMap<String,Object>();
        bypassApproval.put("BypassApproval","true");
        ShareSDK.setPlatformDevInfo(Wechat.NAME, bypassApproval);
        shareParams.setShareType(Platform.SHARE_IMAGE);
        // The whole array goes into one share request of type SHARE_IMAGE.
        shareParams.setImageArray(imgUrls);
        Platform wechatFriend = ShareSDK.getPlatform(platformName);
        wechatFriend.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }

        });
        wechatFriend.share(shareParams);
    }

    /**
     * 添加分享次数
     * @param id  str 素材ID
     */
    public void countShare(final String id){
        // The reply is not inspected. Any onSuccess posts a RefreshShareEvent carrying the id, so
        // subscribers can refresh that material, and failures are silent.
        discoverBiz.countShare(id, new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject object) {
                EventBus.getDefault().post(new RefreshShareEvent(id));
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }

            @Override
            public void onStop() {

            }
        });
    }

    /**
     * 获取分享二维码
     * @param id
     * @param type
     */
    public void getShareQrCode(final String id, final String type){
        discoverBiz.getShareQrCode(id,type,new Callback() {
            @Override
            public void onStart() {
                // The view may already be gone when the request starts, so it is checked before
                // the HUD is shown.
                if (getView() != null){
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject object) {
                if (getView() == null){
                    return;
                }
                // A nonzero errcode in a successful reply shows nothing, but onStop still closes
                // the HUD.
                if (object.getIntValue("errcode") == 0) {
                    // 返回成功
                    JSONObject data = object.getJSONObject("data");
                    // The two fields are joined with no separator. For example, imgUrl "a/" and
                    // url "q.png" give "a/q.png".
                    String imgUrl = data.getString("imgUrl") + data.getString("url");
                    onGetQrCodeSuccess(imgUrl, type);
                }

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() == null){
                    return;
                }

                // Only the image-text share page closes itself on failure, with a fade transition.
                // From any other activity the error is dropped without a toast.
                if (getActivity() instanceof ShareTuwenActivity) {
                    // 一定是 图文素材的分享 才执行这个代码
                    BaseToast.showShort(errMsg);
                    getActivity().finish(); // 关闭页面
                    getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                }

            }

            @Override
            public void onStop() {
                // Runs after both success and failure, so the HUD opened in onStart is dismissed
                // either way.
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }

    /**
     * Reached only after the getView() check in onSuccess. It forwards the joined URL, and type is
     * not used here.
     */
    private void onGetQrCodeSuccess(String filePath, String type) {
        getView().onGetQrCodeSuccess(filePath);
    }

}
