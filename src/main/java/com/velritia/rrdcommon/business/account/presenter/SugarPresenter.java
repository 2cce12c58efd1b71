/*
 * Serves an ISugarView with two requests through BaseAccountBiz. getSugarInfo loads a single
 * SugarBean summary, and getSugarList pages through SugarItem records for a given status, ten per
 * request. The list uses a shared offset that a refresh resets and each non-empty page advances.
 * Empty pages and non-zero errcodes both go to onGetSugarListFail with code -14002110 and the
 * response's errmsg. getSugarInfo reports only successes to the view, plus onReqComplete when the
 * request stops.
 */
package com.velritia.rrdcommon.business.account.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.account.model.SugarBean;
import com.velritia.rrdcommon.business.account.model.SugarItem;
import com.velritia.rrdcommon.business.account.view.iview.ISugarView;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.List;

public class SugarPresenter extends BasePresenter<ISugarView> {

    private BaseAccountBiz accountBiz;
    private int offset = 0;

    private String balanceAmount;//积分余额


    public SugarPresenter() {
        accountBiz = new BaseAccountBiz();
    }

    /**
     * 获取秒糖基本信息
     */
    public void getSugarInfo() {
        accountBiz.getSugarInfo(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                if (getView() != null) getView().onReqComplete();
            }

            @Override
            public void onSuccess(JSONObject object) {
                if (getView() == null) return;
                // getIntValue treats an absent errcode as 0, so such a response is handled as a
                // success.
                int errcode = object.getIntValue("errcode");
                if (errcode == 0) {
                    String data = object.getString("data");
                    // An empty data string ends the callback without an info update.
                    if (TextUtils.isEmpty(data)) return;
                    // data is read as a raw string and parsed separately, so it must hold a JSON
                    // object that maps onto SugarBean.
                    SugarBean sugarBean = JSON.parseObject(data, SugarBean.class);
                    getView().onGetSugarInfo(sugarBean);
                } else {
                    String errmsg = object.getString("errmsg");
                }

            }

            // Request failures send nothing to the view for the info call.
            @Override
            public void onFail(int code, String msg) {

            }

        });
    }

    /**
     * 秒糖记录
     * @param isRefresh 是否刷新
     */
    public void getSugarList(final boolean isRefresh, String status) {
        if (isRefresh) {
            // Only a refresh rewinds to the first record; otherwise the offset from earlier pages
            // is kept.
            offset = 0;
        }
        // status is forwarded as given, and offset and the page size of 10 are sent as strings.
        accountBiz.getSugarList(status, String.valueOf(offset),
                String.valueOf(10), new Callback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        if (getView() == null) return;
                        String errcode = object.getString("errcode");
                        if ("0".equals(errcode)) {
                            JSONObject jsonObject = object.getJSONObject("data");
                            // A missing data object, or an empty inner data string, ends the
                            // callback silently with the offset unchanged.
                            if (jsonObject == null) return;
                            String data = jsonObject.getString("data");
                            if (StringUtil.isNotEmpty(data)) {
                                List<SugarItem> list = JSON.parseArray(data, SugarItem.class);
                                if (list == null || list.isEmpty()) {
                                    // An empty page reuses -14002110 and passes whatever errmsg
                                    // the success response carried.
                                    getView().onGetSugarListFail(isRefresh, -14002110, object.getString("errmsg"));
                                    return;
                                }
                                // The offset grows by the page size received: pages of 10 and 3
                                // leave it at 13.
                                offset += list.size();
                                getView().onGetSugarList(isRefresh, list);
                            }
                        } else {
                            // A non-zero errcode is also reported as -14002110 rather than the
                            // server's code, so by code alone it looks the same as an empty page.
                            getView().onGetSugarListFail(isRefresh, -14002110, object.getString("errmsg"));
                        }

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (getView() != null) {
                            getView().onGetSugarListFail(isRefresh, code, msg);
                        }
                    }

                });
    }
}
