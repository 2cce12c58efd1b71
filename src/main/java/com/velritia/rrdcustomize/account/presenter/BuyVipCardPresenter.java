/*
 * Loads purchasable VIP cards and payment types, creates a VIP purchase order and starts a WeChat
 * in-app payment from the resulting order. createVipCardOrder reads the response's "code": for
 * "alipay" it passes an HTML string to the view; otherwise it converts the "html" object into a
 * VipCardOrder for the view, which can then pass it to onWXPay with an IWXAPI instance. Both
 * network calls show the loading HUD in onStart and dismiss it in onStop. View callbacks run only
 * while a view is attached, but toasts are shown regardless.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.PayType;
import com.velritia.rrdcustomize.account.model.VipCard;
import com.velritia.rrdcustomize.account.model.VipCardOrder;
import com.velritia.rrdcustomize.account.view.Iview.IBuyVipCardView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

public class BuyVipCardPresenter extends BasePresenter<IBuyVipCardView> {

    private AccountBiz accountBiz;

    public BuyVipCardPresenter() {
        accountBiz = new AccountBiz();
    }

    /**
     * 获取vip卡列表
     */
    public void getVipCardList() {

        accountBiz.getVipCardList(new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject result) {
                if ("0".equals(result.getString("errcode"))) {
                    JSONObject dataObject = result.getJSONObject("data");
                    // Cards and payment types come from the same data object, under "data" and
                    // "payments". Each is delivered only when it parses to a non-empty list, so
                    // one can arrive without the other.
                    String vipCardList = dataObject.getString("data");
                    String paymentList = dataObject.getString("payments");
                    List<VipCard> vipCardLists = JSON.parseArray(vipCardList, VipCard.class);
                    if (vipCardLists != null && !vipCardLists.isEmpty() && getView() != null) {
                        getView().onGetVipCardList(vipCardLists);
                    }
                    if (StringUtil.isNotEmpty(paymentList)) {
                        List<PayType> typeList = JSON.parseArray(paymentList, PayType.class);
                        if (typeList != null && !typeList.isEmpty() && getView() != null) {
                            getView().onGetPayType(typeList);
                        }
                    }
                }
            }

            @Override
            public void onFail(int errno, String msg) {
                BaseToast.showShort(msg);
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }

    /**
     * 创建vip购买订单
     *
     * @param vipCardId
     * @param memberTime
     * @param price
     * @param paymentId
     */
    public void createVipCardOrder(String vipCardId, String memberTime, String price, String paymentId) {

        accountBiz.createVipCardOrder(vipCardId, memberTime, price, paymentId, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject result) {
                if ("0".equals(result.getString("errcode"))) {
                    JSONObject dataObject = result.getJSONObject("data");
                    if (dataObject != null) {
                        String alipay = dataObject.getString("code");
                        // The "code" field selects the payment branch; any value other than
                        // "alipay", including null, takes the object-based branch below.
                        if ("alipay".equals(alipay)) {

                            String html = dataObject.getString("html");
                            String status = dataObject.getString("status");
                            String pay = dataObject.getString("pay");
                            // Any status other than the string "true" stops here with a toast of
                            // the top-level errmsg, before any payment data is used.
                            if (!"true".equals(status)) {
                                BaseToast.showShort(result.getString("errmsg"));
                                return;
                            }
                            // A pay value of "0" is reported to the view as immediate success,
                            // without launching a payment.
                            if ("0".equals(pay) && getView() != null) {
                                getView().onPaySuccess();
                                return;
                            }
                            if (getView() != null && html != null) {
                                getView().onGetPayDataAlipay(html);
                            }
                        } else {
                            // In this branch "html" is a JSON object, not a string, and its fields
                            // are mapped onto VipCardOrder.
                            JSONObject htmlObject = dataObject.getJSONObject("html");
                            String status = dataObject.getString("status");
                            String pay = dataObject.getString("pay");
                            if (!"true".equals(status)) {
                                BaseToast.showShort(result.getString("errmsg"));
                                return;
                            }
                            if ("0".equals(pay) && getView() != null) {
                                getView().onPaySuccess();
                                return;
                            }
                            if (getView() != null && htmlObject != null) {
                                VipCardOrder vipCardOrder = JSON.toJavaObject(htmlObject, VipCardOrder.class);
                                // The order's own return_code must equal "SUCCESS"; otherwise its
                                // return_msg is toasted and the view receives nothing.
                                if (!"SUCCESS".equals(vipCardOrder.getReturn_code())) {
                                    BaseToast.showShort(vipCardOrder.getReturn_msg());
                                    return;
                                }

                                getView().onGetPayData(vipCardOrder);
                            }
                        }
                    }
                } else {
                    BaseToast.showShort(result.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int errno, String msg) {
                BaseToast.showShort(msg);
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }

    /**
     * 微信支付
     */
    public void onWXPay(IWXAPI msgApi, VipCardOrder vipCardOrder) {

        // Returns early with a toast when WeChat is not installed, so sendReq is never called in
        // that case.
        if (!msgApi.isWXAppInstalled()) {// 判断是否安装了微信客户端
            BaseToast.showShort("没有安装微信");
            return;
        }
        PayReq request = new PayReq();
        request.appId = vipCardOrder.getAppid(); // 微信开放平台审核通过的应用APPID
        request.partnerId = vipCardOrder.getMch_id();//微信支付分配的商户号
        request.prepayId = vipCardOrder.getPrepay_id(); //微信返回的支付交易会话ID
        request.nonceStr = vipCardOrder.getNonce_str();//随机字符串
        // The order's timestamp is converted with String.valueOf because PayReq holds it as a
        // string.
        request.timeStamp = String.valueOf(vipCardOrder.getTimestamp());//时间戳
        // Fixed package value for WeChat app payments; it is not taken from the order.
        request.packageValue = "Sign=WXPay";
        request.sign = vipCardOrder.getSign();
        // extData carries the order's trade_type along with the request.
        request.extData = vipCardOrder.getTrade_type(); // optional
        msgApi.sendReq(request);
    }


}
