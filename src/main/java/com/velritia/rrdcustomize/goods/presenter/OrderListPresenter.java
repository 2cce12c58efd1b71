/*
 * Loads a paged order list for one order state and runs per-order actions for the attached
 * IOrderListView, delegating every network call to an OrderBiz. initParams should run before
 * getOrderList so the state filter is set. Paging is tracked in offset, which a refresh resets and
 * each non-empty page advances. The confirm, delay and remind actions share one pattern: show the
 * progress HUD while the request runs, toast the outcome, and on success reload the list from the
 * start.
 */
package com.velritia.rrdcustomize.goods.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.goods.model.OrderBean;
import com.velritia.rrdcustomize.goods.model.OrderBiz;
import com.velritia.rrdcustomize.goods.view.Iview.IOrderListView;

import java.util.List;

public class OrderListPresenter extends BasePresenter<IOrderListView> {
    /**
     * These page types are echoed back to the view in every list callback, and any value other
     * than REFRESH keeps the current offset.
     */
    public final int REFRESH = 0;
    public final int LOAD_MORE = 1;
    public String state = "";
    private OrderBiz mOrderBiz;
    /**
     * Number of orders already loaded, sent as the next page's start: after two pages of 10 it is
     * 20, and a REFRESH sets it back to 0.
     */
    private int offset;

    public OrderListPresenter() {
        mOrderBiz = new OrderBiz();
    }

    public void initParams(Bundle bundle) {
        if (bundle != null) {
            // A missing bundle or key leaves state as the empty string, which is then sent as is.
            state = bundle.getString("order_state", "");
        }
    }

    public void getOrderList(final int type) {
        if (REFRESH == type) {
            offset = 0;
        }

        // Pages are always requested 10 at a time, with offset and size sent as strings.
        mOrderBiz.getOrderList(state, String.valueOf(offset), "10", new Callback() {

            @Override
            public void onSuccess(JSONObject response) {
                if(getView() == null) {
                    return;
                }
                // fastjson's getIntValue yields 0 for a missing errcode, so a response without one
                // is treated as success.
                int errorCode = response.getIntValue("errcode");
                if (errorCode != 0) {
                    String errmsg = response.getString("errmsg");
                    getView().getOrderFail(type, errorCode, errmsg);
                    return;
                }

                JSONObject data = response.getJSONObject("data");
                // A missing data object ends the callback without reporting any result to the
                // view.
                if (data == null) return;

                handleResult(data, type);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
                if(getView() != null){
                    getView().onReqComplete();
                }
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                if(getView() != null ){
                    getView().getOrderFail(type, errcode, errmsg);
                }
            }
        });
    }

    /**
     * Runs only from onSuccess after the view was checked non-null, which is why getView is used
     * here without a check.
     */
    private void handleResult(JSONObject data, int pageType) {
        String dataMsg = data.getString("data");
        // An empty data string returns silently, while a parsed but empty list is reported as a
        // failure with a fixed code and a no-data message.
        if (!StringUtil.isNotEmpty(dataMsg)) return;
        List<OrderBean> orders = JSON.parseArray(dataMsg, OrderBean.class);
        if (orders == null || orders.isEmpty()) {
            getView().getOrderFail(pageType, -14002110, "暂无相关数据");
            return;
        }
        // offset grows only by the orders actually received, so a short last page still leaves the
        // next request at the right start.
        offset += orders.size();
        (getView()).onGetOrderList(orders, pageType);
    }

    public void onActionClick(int action, OrderBean bean) {
        String orderId = bean.getId();
        // Action codes 1 to 4 map to confirm, delay, remind and pay; any other code does nothing.
        switch (action) {
            case 1: // 确认收货
                OrderListPresenter.this.confirmAccept(orderId);
                break;

            case 2: // 延长收货
                OrderListPresenter.this.delayAccept(orderId);
                break;

            case 3:// 提醒发货
                OrderListPresenter.this.sendRemind(orderId);
                break;

            case 4:// 立即支付
                toPay();
                break;
        }
    }

    private void toPay() {

    }

    public void confirmAccept(final String orderId) {
        mOrderBiz.confirmAccept(orderId, new Callback() {
            @Override
            public void onStart() {
                if(getView() != null){
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                String errcode = response.getString("errcode");
                // Here errcode is compared as the string 0, so unlike the list request a missing
                // errcode counts as failure and the server's errmsg is toasted.
                if ("0".equals(errcode)) {
                    BaseToast.showShort("已确认收货");
                    // Reloading with REFRESH resets offset, so the whole list is fetched again
                    // from offset 0.
                    OrderListPresenter.this.getOrderList(REFRESH);
                } else {
                    BaseToast.showShort(response.getString("errmsg"));
                }
            }

            @Override
            public void onStop() {
                if(getView() != null){
                    getView().getProgressHUD().dismiss();
                }
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                BaseToast.showShort(errmsg);
            }
        });
    }

    /**
     * Same flow as confirmAccept, but it calls remindSend and toasts a reminder-sent message on
     * success.
     */
    public void sendRemind(final String orderId) {
        mOrderBiz.remindSend(orderId, new Callback() {

            @Override
            public void onStart() {
                if(getView() != null){
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                String errcode = response.getString("errcode");
                if ("0".equals(errcode)) {
                    BaseToast.showShort("提醒成功");
                    OrderListPresenter.this.getOrderList(REFRESH);
                } else {
                    BaseToast.showShort(response.getString("errmsg"));
                }
            }

            @Override
            public void onStop() {
                if(getView() != null){
                    getView().getProgressHUD().dismiss();
                }
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                BaseToast.showShort(errmsg);
            }
        });
    }


    /**
     * Same flow as confirmAccept, but the request goes through OrderBiz.delaySend.
     */
    public void delayAccept(final String orderId) {
        mOrderBiz.delaySend(orderId, new Callback() {
            @Override
            public void onStart() {
                if(getView() != null){
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                String errcode = response.getString("errcode");
                if ("0".equals(errcode)) {
                    BaseToast.showShort("已延长收货");
                    OrderListPresenter.this.getOrderList(REFRESH);
                } else {
                    BaseToast.showShort(response.getString("errmsg"));
                }
            }

            @Override
            public void onStop() {
                if(getView() != null){
                    getView().getProgressHUD().dismiss();
                }
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                BaseToast.showShort(errmsg);
            }
        });
    }
}
