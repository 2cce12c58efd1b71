/*
 * Pages a team order list filtered by type and state, 10 orders per request. initParams reads both
 * filters from the screen's Bundle; if it is not called first, both stay empty strings.
 * getOrderList sends offset, handleResult adds the size of each non-empty page to it, and a
 * REFRESH load resets it to 0. Results and failures go back to the view tagged with the load type.
 */
package com.velritia.rrdcustomize.account.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.TeamOrderBean;
import com.velritia.rrdcustomize.account.view.Iview.ITeamOrderListView;

import java.util.List;

public class TeamOrderListPresenter extends BasePresenter<ITeamOrderListView> {

    /**
     * Load types passed to getOrderList and echoed back to the view. Only REFRESH changes
     * behaviour here: any other value continues from the current offset.
     */
    public final int REFRESH = 0;
    public final int LOAD_MORE = 1;

    public String type = "";
    public String state = "";
    private AccountBiz accountBiz;
    private int offset;

    public TeamOrderListPresenter() {
        accountBiz = new AccountBiz();
    }

    public void initParams(Bundle bundle) {
        if (bundle != null) {
            type = bundle.getString("order_type", "");
            state = bundle.getString("order_state", "");
        }
    }

    public void getOrderList(final int loadType) {
        if (loadType == REFRESH) {
            offset = 0;
        }
        accountBiz.getTeamOrderList(type, state, String.valueOf(offset), String.valueOf(10), new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                // onReqComplete fires after every request, successful or not, which lets the view
                // stop its refresh or load-more indicator in one place.
                if (getView() != null) getView().onReqComplete();
            }

            @Override
            public void onSuccess(JSONObject object) {
                if (getView() == null) return;
                // errcode is read as an int, so a missing field reads as 0 and takes the success
                // path.
                int errcode = object.getIntValue("errcode");
                if (errcode == 0) {
                    JSONObject data = object.getJSONObject("data");
                    if (data != null) {

                        handleResult(data, loadType);
                    } else {
                        // A successful reply without a data object is reported with code -14002110
                        // and a fixed no-data message.
                        getView().getOrderFail(loadType, -14002110, "暂无相关数据");
                    }
                } else {
                    String errmsg = object.getString("errmsg");
                    getView().getOrderFail(loadType, errcode, errmsg);
                }

            }

            @Override
            public void onFail(int code, String errorMsg) {
                if (getView() != null) {
                    getView().getOrderFail(loadType, code, errorMsg);
                }
            }
        });

    }

    /**
     * Parses the nested data string into orders. A missing or empty string triggers no view
     * callback at all. An empty parsed list reports -14002110 with the fixed no-data message and
     * leaves offset unchanged; a page of 10 advances it by 10.
     */
    private void handleResult(JSONObject result, int loadType) {

        String data = result.getString("data");
        if (StringUtil.isNotEmpty(data)) {

            List<TeamOrderBean> list = JSON.parseArray(data, TeamOrderBean.class);
            if (list == null || list.isEmpty()) {
                getView().getOrderFail(loadType, -14002110, "暂无相关数据");
            } else {
                offset += list.size();
                getView().onGetOrderList(list, loadType);
            }
        }
    }
}
