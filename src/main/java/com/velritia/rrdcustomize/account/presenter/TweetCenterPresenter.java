/*
 * Drives the tweeter center screen and its share poster. reqTweetCenter loads the account summary
 * and item list, and once a list has been shown it keeps the error hint off the screen.
 * getTemplateList asks for share templates; with exactly one template, handleResult takes the
 * poster from a cache kept in AccountManager, keyed by the template's preview image, or else calls
 * createPoster, which stores the new poster back in that cache. Any other template count is left
 * to the view through onTemplateListMoreThan2.
 */
package com.velritia.rrdcustomize.account.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.account.model.Poster;
import com.velritia.rrdcommon.business.account.model.TemplateBean;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.TweeterCenter;
import com.velritia.rrdcustomize.account.model.TweeterCenterInfo;
import com.velritia.rrdcustomize.account.view.Iview.ITweeterCenterView;

import java.util.ArrayList;
import java.util.List;

public class TweetCenterPresenter extends BasePresenter<ITweeterCenterView> {

    private AccountBiz accountBiz;
    private BaseAccountBiz mBaseAccountBiz;
    /**
     * Set once a reply has carried a non-empty item list and never cleared, so later failed
     * refreshes keep the loaded content instead of covering it with the error hint.
     */
    boolean listLoaded;

    public TweetCenterPresenter() {
        accountBiz = new AccountBiz();
        mBaseAccountBiz = new BaseAccountBiz();
    }


    public void reqTweetCenter() {
        // The automatic progress HUD and error hint are switched off on this callback, so the
        // overrides below finish the refresh layout and show or hide the error hint themselves.
        accountBiz.reqTweetCenter(new SimpleCallback(getView()) {

            @Override
            public void onStopEnsureView() {
                super.onStopEnsureView();

                if (getView() == null) return;

                if (getView().getRefreshLayout() != null) {
                    getView().getRefreshLayout().finishRefresh();
                }
            }

            @Override
            protected void onSuccessEnsureView(JSONObject jsonObject) {
                super.onSuccessEnsureView(jsonObject);

                if (getView() == null) return;

                // A successful reply first hides any error hint left by an earlier failure.
                getView().getErrorHintView().hiddenErrorHintView();

                // The data object is parsed twice: once whole into TweeterCenterInfo for the
                // header, and again for its items array as TweeterCenter rows. The list reaches
                // the view even when it is null or empty.
                TweeterCenterInfo tweeterCenter = JSON.parseObject(jsonObject.getString("data"), TweeterCenterInfo.class);

                if (tweeterCenter != null) {

                    getView().showTweeterInfo(tweeterCenter);
                    getView().onTweeterDisabled(tweeterCenter.getIs_disable());

                    List<TweeterCenter> list = JSON.parseArray(jsonObject.getJSONObject("data").getString("items"), TweeterCenter.class);
                    if (list != null && !list.isEmpty()) {
                        listLoaded = true;
                    }
                    getView().showTweeterCenterList(list);
                }

            }

            @Override
            protected void onFailEnsureView(int code, String errorMsg) {
                super.onFailEnsureView(code, errorMsg);

                // After a list has loaded, failures leave the screen as it is; otherwise the error
                // hint is placed in the parent view the view supplies, using the failure code.
                if (listLoaded) return;
                if (getView() == null) return;

                getView().getErrorHintView().showErrorHintView(getView().getErrorHintParent(), code);

            }
        }.setAutoShowProgressHUD(false).setAutoShowErrorHint(false));
    }

    /**
     * Requests the first page of templates, offset 0 and 10 items, with the HUD spanning the
     * request. Failures reach no view callback.
     */
    public void getTemplateList() {
        mBaseAccountBiz.getTemplateList(String.valueOf(0), "10", new Callback() {
            @Override
            public void onStart() {
                if (getView() == null) return;
                getView().getProgressHUD().showLoadingProgressHUD();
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

                    JSONObject data = object.getJSONObject("data");
                    if (data != null) {
                        handleResult(data);
                    }
                } else {
                    // On a non-zero errcode the HUD is dismissed here as well as in onStop.
                    getView().getProgressHUD().dismiss();
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {

            }
        });
    }

    /**
     * Picks the poster path from the template list. With exactly one template, its preview image
     * is the cache key: a cached image for that key goes straight to onGetPoster, otherwise
     * createPoster runs with order number "0". A null parse or any count other than one calls
     * onTemplateListMoreThan2, and a missing list string does nothing.
     */
    private void handleResult(JSONObject result) {
        String list = result.getString("list");
        if (StringUtil.isNotEmpty(list)) {
            List<TemplateBean> beanList = JSON.parseArray(list, TemplateBean.class);
            if (beanList != null && beanList.size() == 1) {

                String previewImg = beanList.get(0).getPreview_img();
                String poster = getCachedPoster(previewImg);

                if (TextUtils.isEmpty(poster)) {
                    createPoster(beanList.get(0).getTemplate_id(), "0", previewImg);
                } else {
                    getView().onGetPoster(poster);
                }
            } else {
                getView().onTemplateListMoreThan2();
            }
        }
    }

    /**
     * Asks the server to render a poster for a template and order number. key is the cache key
     * under which the returned spread_img is stored, after the view has already been given it.
     */
    public void createPoster(String tempLateID, String orderSn, final String key) {
        mBaseAccountBiz.getPoster(tempLateID, orderSn, new Callback() {
            @Override
            public void onStart() {
                if (getView() == null) return;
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
                    JSONObject data = object.getJSONObject("data");
                    if (data != null) {
                        String spread_img = data.getString("spread_img");

                        // The view gets spread_img even if it is null, but savePosterInCache skips
                        // storing a null image.
                        getView().onGetPoster(spread_img);

                        savePosterInCache(key, spread_img);
                    }
                } else {
                    String errmsg = object.getString("errmsg");
                    getView().onGetPosterFail(errcode, errmsg);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                if (getView() == null) return;
                getView().onGetPosterFail(code, errorMsg);
            }
        });
    }

    /**
     * Keeps one entry per key in the JSON poster list held by AccountManager. Any existing entry
     * for the key is removed and a new one appended at the end, then the whole list is written
     * back; a null key or image stores nothing.
     */
    private void savePosterInCache(String key, String spread_img) {
        if (key == null || spread_img == null) {
            return;
        }
        List<Poster> list;
        int index = -1;
        String postersJson = AccountManager.getInstance().getPoster();
        if (!TextUtils.isEmpty(postersJson)) {
            list = JSON.parseArray(postersJson, Poster.class);
            for (int i = 0; i < list.size(); i++) {
                if (key.equals(list.get(i).getKey())) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                list.remove(index);
            }
        } else {
            list = new ArrayList<>();
        }
        list.add(new Poster(key, spread_img));
        String json = JSON.toJSONString(list);
        AccountManager.getInstance().savePoster(json);
    }

    /**
     * Looks up a key in the same stored list by scanning it in order. A null key, missing or
     * unparsable JSON, or no match all return null, which handleResult treats as a cache miss.
     */
    private String getCachedPoster(String key) {
        if (key == null) {
            return null;
        }
        List<Poster> list;

        String postersJson = AccountManager.getInstance().getPoster();
        if (TextUtils.isEmpty(postersJson)) {
            return null;
        }

        // A parse error counts as an empty cache instead of propagating to the caller.
        try {
            list = JSON.parseArray(postersJson, Poster.class);
        } catch (Exception e) {
            list = null;
        }
        if (list == null) {
            return null;
        }

        for (int i = 0; i < list.size(); i++) {
            if (key.equals(list.get(i).getKey())) {
                return list.get(i).getSpread_img();
            }
        }
        return null;
    }
}
