/*
 * Loads withdrawal records page by page, ten per request, using an offset that resets on refresh
 * and grows by the number of rows received. Results and failures go to the view tagged with the
 * load type, and onReqComplete is called whenever a request stops.
 */
package com.velritia.rrdcommon.business.withdraw.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.goods.model.BaseGoodsBiz;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawRecordBean;
import com.velritia.rrdcommon.business.withdraw.view.iview.IWithdrawRecordListView;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.List;

public class WithdrawRecordListPresenter extends BasePresenter<IWithdrawRecordListView> {

    /**
     * Load type values, passed through unchanged to the view callbacks.
     */
    public final int REFRESH = 0;
    public final int LOAD_MORE = 1;
    /**
     * Count of records already received, sent as the start position of the next page.
     */
    private int offset;
    private BaseGoodsBiz baseGoodsBiz = new BaseGoodsBiz();
    public String state = "";

    /**
     * 获取提现记录
     */
    public void getWithdrawRecordList(final int loadType) {
        // Refresh restarts at 0, while load more keeps the current offset; after two pages of 10
        // the next request asks from 20.
        if (loadType == REFRESH)
            offset = 0;

        baseGoodsBiz.getWithdrawRecordList(String.valueOf(offset), "10", new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
                if (getView() == null)
                    return;
                // Server-side errors carry errcode and errmsg to the view with the same load type
                // as network failures.
                int errcode = jsonObject.getIntValue("errcode");
                if (errcode == 0) {
                    com.alibaba.fastjson.JSONObject jo = jsonObject.getJSONObject("data");
                    if (jo != null)
                        handleResult(jo, loadType);
                } else {
                    String errmsg = jsonObject.getString("errmsg");
                    getView().onGetWithdrawRecordFail(loadType, errcode, errmsg);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null)
                    getView().onGetWithdrawRecordFail(loadType, code, msg);
            }

            @Override
            public void onStop() {
                if (getView() != null)
                    getView().onReqComplete();
            }
        });
    }

    private void handleResult(com.alibaba.fastjson.JSONObject jo, int loadType) {
        String dataArray = jo.getString("data");
        if (StringUtil.isNotEmpty(dataArray)) {
            List<WithdrawRecordBean> itemsBeen = JSON.parseArray(dataArray, WithdrawRecordBean.class);
            if (itemsBeen != null && !itemsBeen.isEmpty()) {
                // Offset grows by the real row count, so a short last page of 4 after 10 rows
                // makes the next offset 14.
                offset += itemsBeen.size();
                getView().onGetWithdrawRecordList(itemsBeen, loadType);

            } else {
                // An empty array is reported as a failure with a fixed code and a no-data message;
                // an empty data string reports nothing at all.
                getView().onGetWithdrawRecordFail(loadType, -14002110, "暂无相关数据");
            }
        }
    }
}
