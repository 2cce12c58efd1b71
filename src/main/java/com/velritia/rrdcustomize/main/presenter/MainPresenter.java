/*
 * Loads the home index data and the message red-dot status through MainBiz and hands the results
 * to the attached IMainView. Each callback checks getView() for null before calling it, so a
 * result that comes back with no view attached is dropped. Index data is always cached in
 * AccountManager on success, but the view is told only when nothing was cached before the request.
 * Failures on the first load still give the view a placeholder IndexBean with is_open "0".
 */
package com.velritia.rrdcustomize.main.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.IndexBean;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.main.model.MainBiz;
import com.velritia.rrdcustomize.main.view.Iview.IMainView;

public class MainPresenter extends BasePresenter<IMainView> {

    private MainBiz mainBiz;

    public MainPresenter() {
        mainBiz = new MainBiz();
    }

    //是否可以显示消息红点
    public void getMessageStatus() {
        mainBiz.getMessageStatus(new Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                // Only errcode "0" is handled; any other code, and onFail, leave the view
                // untouched.
                if ("0".equals(data.getString("errcode"))) {
                    JSONObject dataJsonObject = data.getJSONObject("data");
                    String is_red = dataJsonObject.getString("is_red");
                    if (getView() != null) {
                        getView().onGetMessageStatus(is_red);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }
        });
    }

    public void getIndexData() {
        // Captured before the request: true only when no index data was cached yet. Example: the
        // first call gives true, so the view gets onGetIndexData; a later refresh gives false, so
        // only the cache is updated.
        final boolean updateSort = AccountManager.getInstance().getIndexData() == null;
        mainBiz.getIndexData(new Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                if ("0".equals(data.getString("errcode"))) {
                    String info = data.getString("data");
                    // An empty data string skips both the cache update and the view callback.
                    if (!TextUtils.isEmpty(info)) {
                        try {
                            IndexBean indexBean = JSON.parseObject(info, IndexBean.class);
                            AccountManager.getInstance().setIndexData(indexBean);
                            if (getView() != null && updateSort) {
                                getView().onGetIndexData(indexBean);
                            }
                        } catch (Exception e) {
                            // A parse failure is reported and leaves the previous cache and the
                            // view unchanged.
                            ExceptionUtil.showException(e);
                        }
                    }
                } else {
                    // A non-zero errcode on first load gives the view a placeholder bean with
                    // is_open "0" so it still gets a result.
                    if (getView() != null && updateSort) {
                        IndexBean indexBean = new IndexBean();
                        indexBean.setIs_open("0");
                        getView().onGetIndexData(indexBean);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    if (updateSort) {
                        IndexBean indexBean = new IndexBean();
                        indexBean.setIs_open("0");
                        getView().onGetIndexData(indexBean);
                    }
                    // Every error code except -14002111 shows errMsg as a toast, and only while
                    // the view reports its index as shown.
                    if (errCode != -14002111) {
                        if (getView().isAndroidIndexShowed())
                        BaseToast.showShort(errMsg);
                    }
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }
        });
    }
}
