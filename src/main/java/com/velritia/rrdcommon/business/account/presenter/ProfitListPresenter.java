/*
 * Pages through profit-share records for an IProfitListView, filtered by an order state string
 * that initParams reads from a Bundle. getProfitList takes REFRESH or LOAD_MORE, resets the offset
 * on REFRESH and requests ten rows from BaseAccountBiz. It passes the data object to handleResult,
 * which parses the list and advances the offset. Server errors, a missing data object and empty
 * pages all go to getProfitListFail with the same what value. onReqComplete is signalled when the
 * request stops.
 */
package com.velritia.rrdcommon.business.account.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.account.model.ProfitBean;
import com.velritia.rrdcommon.business.account.view.iview.IProfitListView;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.List;

/**
 * 分润列表
 */
public class ProfitListPresenter extends BasePresenter<IProfitListView> {

    private BaseAccountBiz accountBiz;
    public final int REFRESH = 0;
    public final int LOAD_MORE = 1;
    private int offset;
    /**
     * Empty by default, so initParams must run before getProfitList for an order_state filter to
     * take effect.
     */
    public String state = "";

    public ProfitListPresenter() {
        accountBiz = new BaseAccountBiz();
    }

    public void initParams(Bundle bundle) {
        if (bundle != null) {
            // A missing order_state key keeps the empty-string default.
            state = bundle.getString("order_state", "");
        }
    }


    public void getProfitList(final int what) {
        // Any value other than REFRESH (0) is treated as load-more and keeps the current offset.
        if (what == REFRESH) {
            offset = 0;
        }
        accountBiz.getProfitList(state, String.valueOf(offset), "10", new Callback() {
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
                // getIntValue yields 0 when errcode is absent, so a response without errcode takes
                // the success branch.
                int errcode = object.getIntValue("errcode");
                if (errcode == 0) {
                    JSONObject jsonObject = object.getJSONObject("data");
                    if (jsonObject == null) {
                        // A missing data object is reported like an empty page, with -14002110 and
                        // a fixed no-data message.
                        getView().getProfitListFail(what, -14002110, "暂无相关数据");
                        return;
                    }
                    handleResult(jsonObject, what);
                } else {
                    String errmsg = object.getString("errmsg");
                    getView().getProfitListFail(what, errcode, errmsg);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().getProfitListFail(what, code, msg);
                }
            }

        });
    }

    //成功返回
    private void handleResult(JSONObject jsonObject, int what) {
        String data = jsonObject.getString("data");
        if (StringUtil.isNotEmpty(data)) {
            List<ProfitBean> list = JSON.parseArray(data, ProfitBean.class);
            if (list == null || list.isEmpty()) {
                getView().getProfitListFail(what, -14002110, "暂无相关数据");
                return;
            }
            // The offset advances by the rows received: after a refresh returns 10 rows, the next
            // LOAD_MORE requests from offset 10.
            offset += list.size();
            getView().onGetProfitList(list, what);
        }
    }

}
