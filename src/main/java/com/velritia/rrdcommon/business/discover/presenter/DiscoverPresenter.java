/*
 * Backs the discover material list. It pages the list from the server, handles the per-item action
 * buttons for three list modes, and opens the share, edit and image preview screens. Paging state
 * is offset: it is reset to 0 on refresh and advanced by the size of each non-empty page. Each
 * request asks for LIMIT items of the type the caller set beforehand. Collect, uncollect and
 * delete each call the server through DiscoverBiz, toast the reply, and then reload from the first
 * page with getDiscoverList(true). onActionClick is the entry point from list items and routes by
 * mode, action and item status.
 */
package com.velritia.rrdcommon.business.discover.presenter;

import android.content.DialogInterface;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.base.model.ShareBean;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.discover.model.DiscoverBean;
import com.velritia.rrdcommon.business.discover.model.DiscoverBiz;
import com.velritia.rrdcommon.business.discover.view.activity.CreateMaterialActivity;
import com.velritia.rrdcommon.business.discover.view.activity.DiscoverShareActivity;
import com.velritia.rrdcommon.business.discover.view.iview.IDiscoverView;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcommon.widget.uk.co.senab.photoview.activity.PicViewerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现 presenter
 */
public class DiscoverPresenter extends BasePresenter<IDiscoverView> {

    /**
     * Public and read at each request, so it must be set before getDiscoverList is called.
     */
    public int type; // 素材类型
    /**
     * Static, so every instance shares it; it is sent as a string.
     */
    private static int LIMIT = 10; // 每次请求返回条数
    /**
     * The count of items loaded so far, sent as the start point of the next page.
     */
    private int offset = 0; // 每次请求起始点
    private DiscoverBiz discoverBiz = new DiscoverBiz();

    /**
     * 获取图文动态列表
     */
    public void getDiscoverList(final boolean isRefresh) {

        // A refresh starts again from the first page. A load-more keeps the offset left by the
        // last non-empty page.
        if (isRefresh) {

            offset = 0;
        }

        discoverBiz.getDiscoverList(type, String.valueOf(LIMIT), String.valueOf(offset), new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject object) {
                if (getView() == null) {
                    return;
                }
                // A nonzero errcode leads to neither onGetList nor onReqFail, only to the refresh
                // handling in onStop.
                if ("0".equals(object.getString("errcode"))) {
                    // 请求成功
                    JSONObject data = object.getJSONObject("data");
                    // Only the inner data object is passed on; handleData reports an error itself
                    // if it is missing.
                    handleData(isRefresh, data);
                }

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() == null) {
                    return;
                }
                // A network failure leaves offset unchanged, so retrying a load-more asks for the
                // same page again.
                showErr(isRefresh, errCode);

            }

            @Override
            public void onStop() {
                if (getView() == null) {
                    return;
                }

                // Only refreshes get a finish callback; a load-more ends with no call here.
                if (isRefresh) {

                    getView().onRefreshFinish();
                }
            }
        });
    }

    private void handleData(boolean isRefresh, JSONObject object) {

        // object is the reply's data object. Its own "data" field holds the list as a JSON array
        // string.
        if (object == null) {
            showErr(isRefresh, 100002);
            return;
        }

        String table = object.getString("data");
        // An empty string and an empty parsed array report the same code, so the view cannot tell
        // them apart. In both cases offset does not move.
        if (StringUtil.isEmpty(table)) {
            showErr(isRefresh, -14002110);
            return;
        }
        // 解析数据
        List<DiscoverBean> data = JSON.parseArray(table, DiscoverBean.class);
        if (data == null || data.isEmpty()) {
            // 数据为空
            showErr(isRefresh, -14002110);
            return;
        }

       // For example, a refresh returns 10 items, so offset goes from 0 to 10. The next load-more
       // asks from 10, gets 4, and offset becomes 14.
       offset = offset + data.size();
        getView().onGetList(isRefresh, data);
    }

    /**
     * 展示错误到界面上
     *
     * @param errCode
     */
    private void showErr(boolean isRefresh, int errCode) {
        // Also called from onFail with the network error code, so the view receives both kinds of
        // error through onReqFail.
        getView().onReqFail(isRefresh, errCode);
    }

    /**
     * 收藏素材
     */
    public void collectMaterial(String id) {

        discoverBiz.collectMaterial(id, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject object) {

                // Any server reply, accepted or not, leads to a reload from page one. That reload
                // resets offset and drops any pages loaded beyond the first.
                if ("0".equals(object.getString("errcode"))) {
                    // 请求成功
                        BaseToast.showShort("收藏成功");
                } else {
                    BaseToast.showShort(object.getString("errmsg"));
                }

                getDiscoverList(true);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A network failure only shows a toast; the list is not reloaded.
                BaseToast.showShort(errMsg);
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }

    /**
     * 统计素材下载次数
     */
    public void countDownload(String id) {
        // The reply is ignored in every callback.
        discoverBiz.countDownload(id, new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject object) {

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
     * 删除素材
     *
     * @param id 素材id
     */
    public void deleteMaterial(String id) {
        discoverBiz.deleteMaterial(id, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject object) {
                // As with collecting, the list is reloaded after any server reply.
                if ("0".equals(object.getString("errcode"))) {
                    BaseToast.showShort("已删除素材");
                } else {
                    // 删除素材失败
                    BaseToast.showShort(object.getString("errmsg"));
                }
                // 更新界面
                getDiscoverList(true);

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                BaseToast.showShort(errMsg);
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }

    /**
     * 统计图文素材分享次数
     */
    public void countShare(String id){

        // Unlike the share presenter's countShare, no event is posted here and the reply is
        // ignored.
        discoverBiz.countShare(id, new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject object) {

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
     *  item上的操作按钮事件
     */
    public void onActionClick(int mode, int action, DiscoverBean item) {
        // Action 0 is one button and any other value is the other; what each does depends on mode.
        // A mode other than the three checked does nothing.
        if (mode == DiscoverBiz.DISCOVER_MODE_DISCOVER){
            // 发现
            if (action == 0) {
                // 收藏与取消收藏
                if ("1".equals(item.getIs_favorite())) {
                    cancelCollect(item.getId()); // 取消收藏
                } else {
                    collectMaterial(item.getId()); // 收藏素材
                }
            } else {
                // 分享
                countShare(item.getId()); // 分享次数统计
                toShareMaterial(item); // 跳转至分享页面
            }

        }else if (mode == DiscoverBiz.DISCOVER_MODE_PUBLISH){
            // 我发布的
            if (action == 0){
                // In the published list the first button depends on status: "40" shares, "10" or
                // "20" shows the under-review dialog, and any other status opens the edit page.
                if ("40".equals(item.getStatus())){
                    // 分享
                    countShare(item.getId()); // 分享次数统计
                    toShareMaterial(item);
                }else if ("10".equals(item.getStatus()) || "20".equals(item.getStatus())){
                    // 审核中 - 无法编辑
                    displayEditDialog();
                }else {
                    // 跳转至编辑页面
                   Intent intent = new Intent(getActivity(), CreateMaterialActivity.class);
                    // Passing the whole item as an extra requires DiscoverBean to be Serializable
                    // or Parcelable.
                    intent.putExtra("editBean",item);
                    getActivity().startActivity(intent);
                }
            }else {
                // 删除
                displayDeleteDialog(item.getId());
            }
        }else if (mode == DiscoverBiz.DISCOVER_MODE_COLLECTION){
            // 我的收藏
            if (action == 0){
                // 分享
                countShare(item.getId()); // 分享次数统计
                toShareMaterial(item);
            }else {
                // 取消收藏
                cancelCollect(item.getId());
            }

        }
    }

    /**
     * 取消收藏
     * @param id 素材id
     */
    private void cancelCollect(String id) {
        discoverBiz.cancelCollect(id, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) getView().getProgressHUD().showLoadingProgressHUD();
            }

            @Override
            public void onSuccess(JSONObject object) {
                // Unlike collectMaterial, the reply and the reload are skipped when the view is
                // gone.
                if (getView() == null) {
                    return;
                }
                if ("0".equals(object.getString("errcode"))) {
                    //操作成功
                    BaseToast.showShort("已取消收藏");
                } else {
                    BaseToast.showShort(object.getString("errmsg"));

                }

                getDiscoverList(true);

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                BaseToast.showShort(errMsg);
            }

            @Override
            public void onStop() {
                if (getView() != null) getView().getProgressHUD().dismiss();
            }
        });
    }

    /**
     * 显示删除提示对话框
     * @param id
     */
    private void displayDeleteDialog(final String id) {

        // Only the second listener is set. Pressing that button closes the dialog and then sends
        // the delete request.
        new CommonDialogsInBase().displayTwoBtnDialog(getActivity(),"提示","取消","确定","是否删除该素材",null,new OnBtnClickL() {
            @Override
            public void onBtnClick(DialogInterface dialog) {
                dialog.dismiss();
                deleteMaterial(id);
            }
        });

    }

    /**
     * 提示正在审核不能编辑
     */
    private void displayEditDialog() {
        // A notice only: no listener is given, so nothing follows when it closes.
        new CommonDialogsInBase().displayMsgWithOneBtnDialog(getActivity(),"提示","素材正在审核中,无法进行编辑",null,null);
    }

    /**
     * 去分享图片
     * @param item
     */
    private void toShareMaterial(DiscoverBean item) {

        Intent intent = new Intent(getActivity(), DiscoverShareActivity.class);
        DiscoverBean.GoodsInfoBean goods_info = item.getGoods_info();
        ArrayList<DiscoverBean.DiscoverImgBean> discover_imgs = item.getDiscover_img();
        ShareBean shareBean = new ShareBean();
        shareBean.setId(item.getId());
        // Title and image are optional. Without goods info no title is set, and only the first
        // image is shared, turned into a full URL by parseImageUrl.
        if (goods_info != null) {
            shareBean.setTitle(goods_info.getTitle());
        }
        if (discover_imgs!= null && !discover_imgs.isEmpty()) {
            shareBean.setImg(BaseURLConstant.parseImageUrl(discover_imgs.get(0).getImg()));
        }
        shareBean.setDescription(item.getDescription()); // 描述

        // 分享链接
        shareBean.setUrl(item.getDiscover_url());

        // The share screen receives the ShareBean under "share_info" with hasQrCode set to false.
        intent.putExtra("hasQrCode", false);
        intent.putExtra("share_info", shareBean);
        getActivity().startActivity(intent);
    }

    /**
     * 预览图片
     * @param currentItem
     * @param mDatas
     */
    public void toPreviewImage(int currentItem, List<DiscoverBean.DiscoverImgBean> mDatas) {
        // Nothing opens for a null or empty list.
        if (mDatas == null || mDatas.isEmpty()){
            return;
        }
        String[] imgUrls = new String[mDatas.size()];
        // Paths are converted in list order, so currentItem points at the same picture in the
        // array and is passed on unchanged.
        for (int x = 0; x<mDatas.size();x++){
            imgUrls[x] = BaseURLConstant.parseImageUrl(mDatas.get(x).getImg());
        }
        Intent intent = new Intent(getActivity(), PicViewerActivity.class);
        intent.putExtra("IMAGE_ARRAY",imgUrls);
        intent.putExtra("POSITION",currentItem);
        getActivity().startActivity(intent);

    }

}
