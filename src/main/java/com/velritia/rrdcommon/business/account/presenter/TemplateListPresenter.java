/*
 * Lists poster templates page by page for an ITemplateView and generates a poster for a chosen
 * template, caching the result. getTemplateList follows the REFRESH/LOAD_MORE scheme. A shared
 * offset is reset on REFRESH, sent with a page size of 10, and advanced in handleResult by the
 * number of TemplateBean entries parsed from the data's list field. createPoster shows the view's
 * progress HUD while its request runs, hands the returned spread_img value to the view, then
 * stores it under cacheKey through savePosterInCache. The cache is a single JSON array of Poster
 * key/value pairs kept by AccountManager, and each save replaces an earlier entry with the same
 * key.
 */
package com.velritia.rrdcommon.business.account.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.account.model.Poster;
import com.velritia.rrdcommon.business.account.model.TemplateBean;
import com.velritia.rrdcommon.business.account.view.iview.ITemplateView;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TemplateListPresenter extends BasePresenter<ITemplateView> {

    private BaseAccountBiz accountBiz;
    public final int REFRESH = 0;
    public final int LOAD_MORE = 1;
    private int offset;

    public TemplateListPresenter() {
        accountBiz = new BaseAccountBiz();
    }

    public void getTemplateList(final int what) {
        // Any value other than REFRESH (0) continues from the current offset.
        if (what == REFRESH) {
            offset = 0;
        }
        accountBiz.getTemplateList(String.valueOf(offset), "10", new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().onReqComplete();
                }
            }

            @Override
            public void onSuccess(JSONObject object) {
                if (getView() == null) return;
                // A response without errcode reads as 0 through getIntValue and is handled as a
                // success.
                int errcode = object.getIntValue("errcode");
                if (errcode == 0) {
                    JSONObject jsonObject = object.getJSONObject("data");
                    // A missing data object ends the callback with no list or failure callback to
                    // the view.
                    if (jsonObject == null) {
                        return;
                    }
                    handleResult(jsonObject, what);
                } else {
                    String errmsg = object.getString("errmsg");
                    getView().getTemplateListFail(what, errcode, errmsg);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().getTemplateListFail(what, code, msg);
                }
            }

        });
    }

    //成功返回
    private void handleResult(JSONObject jsonObject, int what) {
        String data = jsonObject.getString("list");
        if (StringUtil.isNotEmpty(data)) {
            List<TemplateBean> list = JSON.parseArray(data, TemplateBean.class);
            if (list == null || list.isEmpty()) {
                // An empty parsed page is reported with -14002110 and a fixed no-data message.
                getView().getTemplateListFail(what, -14002110, "暂无相关数据");
                return;
            }
            // The offset advances by the templates received: two full pages leave it at 20.
            offset += list.size();
            getView().onGetTemplateList(list, what);
        }
    }

    //生成海报生成数据
    public void createPoster(String templateId, String type, final String cacheKey) {
        // templateId and type are forwarded as given; cacheKey is used only once the poster value
        // comes back.
        accountBiz.getPoster(templateId, type, new Callback() {
            @Override
            public void onStart() {
                if (getView() == null) return;
                // The HUD is shown when the request starts and dismissed when it stops, and both
                // steps are skipped if the view has gone.
                getView().getProgressHUD().show();
            }

            @Override
            public void onStop() {
                if (getView() == null) return;
                getView().getProgressHUD().dismiss();
            }

            @Override
            public void onSuccess(JSONObject object) {
                if (getView() == null) return;
                int errcode = object.getIntValue("errcode");
                if (errcode == 0) {
                    JSONObject jsonObject = object.getJSONObject("data");
                    if (jsonObject == null) {
                        return;
                    }

                    // The view gets spread_img before caching, so it is updated even when the
                    // value is null and caching is then skipped.
                    String mQrCode = jsonObject.getString("spread_img");
                    getView().onGetPoster(mQrCode);
                    savePosterInCache(cacheKey, mQrCode);

                } else {
                    String errmsg = object.getString("errmsg");
                    // A non-zero errcode goes to the poster failure callback with the server's own
                    // code and message.
                    getView().onGetPosterFail(errcode, errmsg);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() == null) return;
                getView().onGetPosterFail(code, msg);
            }

        });
    }

    /**
     * Inserts or replaces one key/value pair in the cached poster list. It loads the stored JSON
     * array, drops the first entry whose key matches, appends the new pair at the end and writes
     * the whole array back. For example, saving key a over a cache of [a, b] gives [b, a] with a's
     * new value.
     */
    private void savePosterInCache(String key, String value) {
        // A null key or value is ignored, so a response without spread_img leaves the cache as it
        // was.
        if (key == null || value == null) {
            return;
        }

        String posterJson = AccountManager.getInstance().getPoster();
        List<Poster> keystoreList;
        // An empty or absent stored string starts a fresh list instead of being parsed.
        if (!TextUtils.isEmpty(posterJson)) {
            keystoreList = JSON.parseArray(posterJson, Poster.class);
            int index = -1;
            for (int i = 0; i < keystoreList.size(); i++) {
                if (key.equals(keystoreList.get(i).getKey())) {
                    //找到
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                // Removing the old entry and then appending moves the updated key to the end of
                // the list.
                keystoreList.remove(index);
            }
        } else {
            keystoreList = new ArrayList<>();
        }

        keystoreList.add(new Poster(key, value));
        String finalJson = JSON.toJSONString(keystoreList);
        //保存海报缓存
        AccountManager.getInstance().savePoster(finalJson);
    }

}
