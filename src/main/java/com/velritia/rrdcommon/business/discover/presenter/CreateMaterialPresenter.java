/*
 * Uploads the images of an image-text material to Qiniu storage and submits the material to the
 * server through DiscoverBiz. An upload token is fetched once and cached in qiNiuToken. uploadImg
 * either fetches the token and uploads from its callback, or uploads at once when a token is
 * already held. Each upload result carries the caller's index back to the view, so the returned
 * URL can be matched to its slot. submitMaterial is a separate request that takes the image URLs
 * as a list and reports success, failure and completion to the view.
 */
package com.velritia.rrdcommon.business.discover.presenter;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.discover.model.DiscoverBiz;
import com.velritia.rrdcommon.business.discover.view.iview.ICreateMaterialView;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.List;

/**
 * 创建图文素材 Presenter
 *
 */
public class CreateMaterialPresenter extends BasePresenter<ICreateMaterialView> {

    private DiscoverBiz discoverBiz = new DiscoverBiz();
    /**
     * Stays empty until the first successful token reply. After that it is reused for every upload
     * by this presenter and is not cleared again.
     */
    private String qiNiuToken;  // 上传图片凭证

    /**
     * 上传图片
     * @param file  图片文件
     * @param index  图片索引
     */
    public void uploadImg(File file,int index){

        // Two uploads started before the first token arrives each see an empty token, and each one
        // requests its own.
        if (StringUtil.isEmpty(qiNiuToken)){
             // 先获取七牛 TOKEN
             getQiniuToken(file,index);

        }else {
            // 直接上传图片
            upload(file,index);
        }

    }

    /**
     * 获取 七牛上传 TOKEN
     */
    public void getQiniuToken(final File file,final int index) {

        discoverBiz.getQiNiuToken(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject object) {

                // errcode is compared as a string. A reply with a nonzero errcode leaves the token
                // unset and calls neither upload nor onSubmitFail.
                if ("0".equals(object.getString("errcode"))){
                    // 请求成功
                    JSONObject data = object.getJSONObject("data");
                    qiNiuToken = data.getString("token");
                    // A null file makes this a token-only fetch: the token is cached and nothing
                    // is uploaded.
                    if (file != null){

                        upload(file,index);
                    }
                }

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Failures of a token-only fetch are not reported to the view.
                if (file != null && getView() != null) {
                    getView().onSubmitFail(errCode, errMsg);
                }
            }

            @Override
            public void onStop() {

            }
        });

    }

    /**
     * 实际上传图片
     * @param file
     * @param index
     */
    private void upload(File file, final int index) {
        // 调用七牛，上传图片
        UploadManager uploadManager = AppTools.initQiniu();
        // A null key leaves the naming of the stored file to Qiniu, and the last argument, null,
        // passes no extra upload options.
        uploadManager.put(file, null, qiNiuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                if (info.isOK()) {
                    LogUtils.i("qiniu", "Upload Success");

                    LogUtils.d("qiniu", "response: " + response.toString() + " \n key: " + key);

                    // optString gives an empty string when the reply has no url field, and that
                    // value is still passed on as a success.
                    String url = response.optString("url");
                    if (getView() != null) {
                        getView().onUploadPicSuccess(url,index);
                    }

                } else if (getView() != null) {
                    // Qiniu's status code and error text go to the same onSubmitFail used for
                    // submit failures.
                    getView().onSubmitFail(info.statusCode, info.error); // 上传图片失败
                }
            }
        }, null);
    }

    /**
     * 提交素材
     * @param materialId
     * @param desc
     * @param goodsId
     * @param imgUrls
     */
    public void submitMaterial(String materialId,String desc,String goodsId,List<String> imgUrls){

        discoverBiz.submitMaterial(materialId, desc, goodsId, imgUrls, new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject object) {

                if (getView() == null){
                    return;
                }
                // A server-side rejection arrives here as a nonzero errcode and is reported
                // together with the server's errmsg.
                int errcode = object.getIntValue("errcode");
                if (errcode == 0){
                    getView().onSubmitSuccess();
                }else {
                    String errmsg = object.getString("errmsg");
                    getView().onSubmitFail(errcode,errmsg);

                }

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null){
                    getView().onSubmitFail(errCode,errMsg);
                }
            }

            @Override
            public void onStop() {
                // onReqComplete follows every submit, whether it succeeded or failed.
                if (getView() != null){
                    getView().onReqComplete();
                }
            }
        });

    }
}
