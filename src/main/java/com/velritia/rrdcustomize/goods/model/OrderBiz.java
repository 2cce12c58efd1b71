/*
 * Issues order requests through the BaseBiz client: order list, order detail, receipt
 * confirmation, delayed delivery and delivery reminders. It also sends two requests carrying order
 * information to the customer-service host. The order requests start from the common parameters or
 * common body and add each argument only when StringUtil.isNotEmpty passes. The customer-service
 * requests instead build their whole query in the URL. The constructor installs an
 * AccountTokenInfo before any request is made.
 */
package com.velritia.rrdcustomize.goods.model;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.business.manager.AccountTokenInfo;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.main.constant.URLConstant;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

public class OrderBiz extends BaseBiz {
    public OrderBiz() {
        setAccountInfo(new AccountTokenInfo());
    }

    /**
     * 获取订单列表
     *
     * @param status   订单状态
     * @param offset   偏移量
     * @param limit    加载条数
     * @param callback 回调
     */
    public void getOrderList(String status, String offset, String limit, Callback callback) {
        // An empty status, offset or limit is left out of the request rather than sent as an empty
        // value.
        Map<String, String> params = getCommonParams();
        if (StringUtil.isNotEmpty(status)) {
            params.put("status", status);
        }
        if (StringUtil.isNotEmpty(offset)) {
            params.put("offset", offset);
        }
        if (StringUtil.isNotEmpty(limit)) {
            params.put("limit", limit);
        }
        getClient().sendGetRequest(URLConstant.GET_ORDER_LIST, params, callback);
    }

    /**
     * 获取订单详情
     *
     * @param id       id
     * @param callback 回调
     */
    public void getOrderDetail(String id, Callback callback) {
        Map<String, String> params = getCommonParams();
        if (StringUtil.isNotEmpty(id)) {
            params.put("id", id);
        }
        getClient().sendGetRequest(URLConstant.ORDER_DETAIL, params, callback);
    }

    /**
     * 确认收货
     *
     * @param order_id 订单id
     * @param callback 回调
     */
    public void confirmAccept(String order_id, Callback callback) {
        // confirmAccept and remindSend post the order under order_id, while getOrderDetail and
        // delaySend use the key id.
        Map<String, String> params = getCommonParams();
        if (StringUtil.isNotEmpty(order_id)) {
            params.put("order_id", order_id);
        }
        getClient().sendPostRequest(URLConstant.CONFIRM_ACCEPT, params, callback);
    }

    /**
     * 延迟发货
     *
     * @param id       订单id
     * @param callback 回调
     */
    public void delaySend(String id, Callback callback) {
        FormBody.Builder builder = getCommonRequestBody();
        if (StringUtil.isNotEmpty(id)) {
            builder.add("id", id);
        }
        // The id is used twice: it is added to the body when non-empty, and it is substituted for
        // {id} in the path, so id 7 puts 7 where {id} stands.
        getClient().sendPutRequest(URLConstant.GET_DELAY_SEND.replace("{id}", id), builder.build(), callback);
    }

    /**
     * 提醒发货
     *
     * @param order_id 订单id
     * @param callback 回调
     */
    public void remindSend(String order_id, Callback callback) {
        Map<String, String> params = getCommonParams();
        if (StringUtil.isNotEmpty(order_id)) {
            params.put("order_id", order_id);
        }
        getClient().sendPostRequest(URLConstant.ORDER_SEND_REMIND, params, callback);
    }

    /**
     * 跟客服通信，发送新订单信息
     *
     * @param ecInfo 订单信息
     */
    public void sendNewOrder(String ecInfo, Callback callback) {
        // The map stays empty and getCommonParams is not used, so this request carries only what
        // is in the URL; ecInfo is appended as given.
        HashMap<String, String> params = new HashMap<String, String>();

        getClient().sendGetRequest(URLConstant.KEFU_HOST + "/bs/ecNewOrder.htm?cas=YOUR_CAS_ID&fi=YOUR_FI_ID&ecInfo=" + ecInfo, params, callback);
    }

    /**
     * 跟客服通信，发送订单状态更新
     *
     * @param ecInfo 订单信息
     */
    public void sendUpdateOrderStatus(String ecInfo, Callback callback) {
        HashMap<String, String> params = new HashMap<String, String>();

        // Same shape as sendNewOrder; only the path on the customer-service host differs.
        getClient().sendGetRequest(URLConstant.KEFU_HOST + "/bs/ecUpdateOrderStatus.htm?cas=YOUR_CAS_ID&fi=YOUR_FI_ID&ecInfo=" + ecInfo, params, callback);
    }
}
