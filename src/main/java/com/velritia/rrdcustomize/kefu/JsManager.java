/*
 * Sends order data and the current user's details to a customer-service chat system. A single,
 * lazily created instance registers on EventBus in its constructor and keeps the goods from the
 * latest ReadingGoodsEvent. transfer2ChatEcInfo combines the account and those goods into an
 * encoded ecInfo string for the chat page. update requests the order list, fetches each order's
 * detail, converts it with transfer2EcInfo and sends it as a status update; sendNewOrder does the
 * same for one order id taken from a URL but sends it as a new order. All network work goes
 * through the shared OrderBiz and finishes in callbacks, so nothing is returned to callers.
 */
package com.velritia.rrdcustomize.kefu;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.ReadingGoodsEvent;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.goods.model.OrderBean;
import com.velritia.rrdcustomize.goods.model.OrderBiz;
import com.velritia.rrdcustomize.goods.model.OrderDetailBeanForKst;
import com.velritia.rrdcustomize.kefu.model.ChatBean;
import com.velritia.rrdcustomize.kefu.model.EcInfoBean;
import com.velritia.rrdcustomize.main.constant.URLConstant;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JsManager {

    /**
     * Built on the first getInstance call and shared after that; no method in this class
     * unregisters it from EventBus.
     */
    private static JsManager instance;
    private final String TAG = "JsManager";
    /**
     * One OrderBiz serves every request this class makes.
     */
    private OrderBiz mOrderBiz;

    /**
     * 商品信息
     */
    private String goodsNo; //商品ID
    /**
     * Together with goodsNo above, these fields hold the latest ReadingGoodsEvent for
     * transfer2ChatEcInfo; they stay null until the first such event arrives.
     */
    private String goodsName; //商品名
    private String goodsPrice; //成本价
    private String goodsPhoto; //商品图片路径
    private String attribute; //商品属性
    private String goodsLinks; //商品链接

    /**
     * The outer null test skips the lock once the instance exists. The inner test stops two
     * threads that both saw null from each building an instance, since every instance would
     * register on EventBus.
     */
    public static JsManager getInstance() {
        if (instance == null) {
            synchronized (JsManager.class) {
                if (instance == null) instance = new JsManager();
            }
        }
        return instance;
    }

    /**
     * Private so that every caller shares the one bus subscriber and OrderBiz.
     */
    private JsManager() {
        EventBus.getDefault().register(this);
        mOrderBiz = new OrderBiz();
    }

    /**
     * Has an empty body, so calling it does nothing; the constructor run by getInstance does all
     * the setup.
     */
    public void init() {
    }

    /**
     * Called when the chat page's view is set up; it only triggers getOrderList.
     */
    public void update() {
        getOrderList();
    }

    //获取订单列表
    public void getOrderList() {
        // The arguments are passed as strings, the middle one built from 0. Only errcode 0 with a
        // non-null "data" object goes further, and failures are ignored.
        mOrderBiz.getOrderList("", 0 + "", "5", new Callback() {
            @Override
            public void onSuccess(JSONObject result) {
                if (result.getIntValue("errcode") == 0) {
                    JSONObject data = result.getJSONObject("data");
                    if (data != null) {
                        handleResult(data);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }
        });
    }

    private void handleResult(JSONObject data) {
        // The list sits under data.data; it is read as text and parsed into OrderBean objects.
        String resultJson = data.getString("data");
        if (StringUtil.isNotEmpty(resultJson)) {
            List<OrderBean> orderBeen = JSON.parseArray(resultJson, OrderBean.class);
            // An empty or missing list stops here, so no detail requests go out.
            if (orderBeen != null && !orderBeen.isEmpty())
                handleOrderList(orderBeen);
        }
    }

    private void handleOrderList(List<OrderBean> orderBeen) {
        if (orderBeen == null)
            return;
        // One detail request is made per order, and each reply is converted and sent on its own,
        // so the chat system gets one update per order.
        for (OrderBean o : orderBeen) {
            final String orderId = o.getId();
            mOrderBiz.getOrderDetail(orderId, new Callback() {
                @Override
                public void onSuccess(JSONObject result) {
                    if (result.getIntValue("errcode") == 0) {
                        JSONObject data = result.getJSONObject("data");
                        if (data != null) {
                            // Uses the same conversion as sendNewOrder; a null result from it is
                            // stopped by updateOrderStatus.
                            OrderDetailBeanForKst orderBean = JSON.toJavaObject(data, OrderDetailBeanForKst.class);
                            String ecInfo = transfer2EcInfo(orderBean);
                            updateOrderStatus(ecInfo);
                        }
                    }
                }

                @Override
                public void onFail(int code, String msg) {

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

    /**
     * 将订单状态和商品的退款状态转换为客服系统的订单状态，
     * 已为"6"或"7"时保持不变
     */
    private void transferOrderStatusTokstStatus(String goodsRefundStatus, OrderDetailBeanForKst orderDetailBeanForKst) {
        // Reads the order's refund status and status, plus any value an earlier call already set
        // for the same order. The result is written back into the bean, not returned.
        String orderRefundStatus = orderDetailBeanForKst.getRefund_status();
        String status = orderDetailBeanForKst.getStatus();
        String statusForKst = orderDetailBeanForKst.getStatusForKst();
        // Once a goods item has produced "6" or "7", later goods in the same order cannot replace
        // it.
        if ("6".equals(statusForKst) || "7".equals(statusForKst)) return;
        // Used when nothing below matches, for example an unlisted status code.
        String kstStatus = "1";//默认值
        // With order refund status "0", only the order status is mapped and goodsRefundStatus is
        // ignored; otherwise only the goods refund status counts. Example: refund "0" with status
        // "40" gives "3"; any other refund value with goods refund "31" gives "7".
        if ("0".equals(orderRefundStatus)) {
            if ("19".equals(status) || "20".equals(status)) {
                kstStatus = "1";
            }
            if ("30".equals(status) || "31".equals(status) || "32".equals(status)) {
                kstStatus = "2";
            }
            if ("40".equals(status))
                kstStatus = "3";
            if ("50".equals(status))
                kstStatus = "4";
            if ("10".equals(status) || "11".equals(status) || "12".equals(status) || "13".equals(status))
                kstStatus = "5";
        } else {
            if ("10".equals(goodsRefundStatus) || "11".equals(goodsRefundStatus) || "12".equals(goodsRefundStatus)
                    || "20".equals(goodsRefundStatus) || "22".equals(goodsRefundStatus) || "30".equals(goodsRefundStatus)) {
                kstStatus = "6";
            }
            if ("31".equals(goodsRefundStatus)) {
                kstStatus = "7";
            }
        }
        // Written back so that transfer2EcInfo can read it through getStatusForKst after the goods
        // loop.
        orderDetailBeanForKst.setStatusForKst(kstStatus);
    }

    /**
     * 向客服系统更新订单状态
     */
    public void updateOrderStatus(String ecInfo) {
        // A null ecInfo from a failed conversion stops here, so no request is sent.
        if (TextUtils.isEmpty(ecInfo)) return;
        LogUtils.i(TAG, "updateOrderStatus--ecInfo:" + ecInfo);
        mOrderBiz.sendUpdateOrderStatus(ecInfo, new Callback() {
            @Override
            public void onSuccess(JSONObject result) {

            }

            @Override
            public void onFail(int code, String msg) {
                LogUtils.e(TAG, "onFail" + msg + code);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }
        });
    }

    /**
     * 将订单详情的数据转换为ecInfo格式数据
     *
     * @param bean
     * @return 编码后的ecInfo,出错时为null
     */
    private String transfer2EcInfo(OrderDetailBeanForKst bean) {
        // Stays null if anything below throws, and both callers treat null as "send nothing".
        String ecinfo = null;
        try {
            EcInfoBean ecinfoBean = new EcInfoBean();
            EcInfoBean.EcvBean ecvBean = new EcInfoBean.EcvBean();
            EcInfoBean.EcoBean ecoBean = new EcInfoBean.EcoBean();

            ecinfoBean.setEcv(ecvBean);
            ecinfoBean.setEco(ecoBean);

            // If getUserInfo returns null, this chained call throws and the whole conversion
            // returns null.
            ecvBean.setVipNo("vip" + AccountManager.getInstance().getUserInfo().getMember_account());//会员号
            ecvBean.setVipName(AccountManager.getInstance().getUserInfo().getName());// 客户姓名


            ecoBean.setOrderNo(bean.getOrder_sn());  //订单号
            ecoBean.setAddTime(bean.getCreated_at());//下单时间
            ecoBean.setTotalPrice(bean.getAmount());// 金额
            ecoBean.setTerminalType("tt_mb");// 终端类型
            ecoBean.setRecName(bean.getConsignee());// 收货人
            // The address parts are joined with no separator, and a null part shows up as the text
            // "null".
            ecoBean.setRecAddress(bean.getCity_name() + bean.getDistrict_name() + bean.getAddress());// 收货地址
            ecoBean.setPayWay(bean.getPayment_name());//支付方式
            ecoBean.setRecPhone(bean.getMobile());// 收货电话

            List<EcInfoBean.EcoBean.GoodsBean> goods = new ArrayList<>();
            List<OrderDetailBeanForKst.OrderGoodsBean> mergeOrderGoodsList = new ArrayList<>();
            // Package goods are added first and the remaining goods after them, so the goods list
            // keeps that order.
            List<OrderDetailBeanForKst.OrderGoodsBean> packageGoods = bean.getOrder_package_goods();//获取订单的套装
            List<OrderDetailBeanForKst.OrderGoodsBean> otherGoods = bean.getOrder_goods();//订单其余的商品
            if (packageGoods != null && packageGoods.size() > 0) mergeOrderGoodsList.addAll(packageGoods);//将套餐商品添加整个商品列表
            if (otherGoods != null && otherGoods.size() > 0) mergeOrderGoodsList.addAll(otherGoods);//将其余商品添加整个商品列表
            if (mergeOrderGoodsList.size() > 0) {//订单商品个数大于0
                for (OrderDetailBeanForKst.OrderGoodsBean orderGoods : mergeOrderGoodsList) {//遍历订单商品集合
                    EcInfoBean.EcoBean.GoodsBean goodsItem = new EcInfoBean.EcoBean.GoodsBean();//创建一个商品对象
                    goodsItem.setGoodsName(orderGoods.getGoods_name());// 商品名称
                    goodsItem.setGoodsNo(orderGoods.getGoods_id());// 商品编号
                    goodsItem.setGoodsAttr(orderGoods.getProps());// 所选属性
                    goodsItem.setGoodsNum(orderGoods.getQuantity());//数量
                    goodsItem.setGoodsPhoto(URLConstant.parseImageUrl(orderGoods.getGoods_img()));// 商品图片
                    goodsItem.setGoodsPrice(orderGoods.getPrice());// 商品成本价
                    goodsItem.setIsComplete("true");// 是否完成
                    goods.add(goodsItem);//将对象添加至集合
                    // Called once per goods item with that item's refund status, so with several
                    // items the last one decides unless an earlier one set "6" or "7". An order
                    // with no goods never calls it, and the status stays as parsed from the
                    // detail.
                    transferOrderStatusTokstStatus(orderGoods.getRefund_status(), bean);
                }
            }
            ecoBean.setGoods(goods);
            // Read only after the loop, so it reflects every goods item.
            ecoBean.setStatus(bean.getStatusForKst());

            // The bean is serialized to JSON and then percent-encoded like JavaScript's
            // encodeURIComponent, so it can sit in a URL query.
            ecinfo = JSONObject.toJSONString(ecinfoBean);
            ecinfo = UrlDeal.encodeURIComponent(ecinfo);
        } catch (Exception e) {
        }
        return ecinfo;
    }

    /**
     * 向客服系统发送新订单
     */
    public void sendNewOrder(String url) {
        // Needs a URL that contains "order_id"; otherwise parseOrderId gives null and nothing is
        // sent.
        String orderId = parseOrderId(url);
        if (TextUtils.isEmpty(orderId)) return;
        LogUtils.i(TAG, "sendNewOrder--orderId:" + orderId);
        mOrderBiz.getOrderDetail(orderId, new Callback() {
            @Override
            public void onSuccess(JSONObject result) {
                if (result.getIntValue("errcode") == 0) {
                    JSONObject data = result.getJSONObject("data");
                    if (data != null) {
                        OrderDetailBeanForKst orderBean = JSON.toJavaObject(data, OrderDetailBeanForKst.class);
                        String ecInfo = transfer2EcInfo(orderBean);
                        // Unlike the list path, this posts the result as a new order rather than
                        // as a status update.
                        sendNewOrderToKst(ecInfo);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }
        });
    }

    private void sendNewOrderToKst(String ecInfo) {
        if (TextUtils.isEmpty(ecInfo)) return;
        LogUtils.i(TAG, "sendNewOrderToKst-ecInfo:" + ecInfo);
        mOrderBiz.sendNewOrder(ecInfo, new Callback() {
            @Override
            public void onSuccess(JSONObject result) {

            }

            @Override
            public void onFail(int code, String msg) {
                LogUtils.e(TAG, "onFail" + msg + code);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }
        });
    }

    private String parseOrderId(String url) {
        String orderId = null;
        // The contains check is only a quick filter, and the value comes from decodeUrl. Example:
        // "h/pay?order_id=88&x=1" gives "88", while a URL without "?" gives an empty map and so
        // null.
        if (StringUtil.isNotEmpty(url) && url.contains("order_id")) {
            orderId = decodeUrl(url).get("order_id");
        }
        return orderId;
    }

    /**
     * 将URL里的参数解析出来放到Map中
     */
    public static Map<String, String> decodeUrl(String url) {
        // Returns null for an empty URL and an empty map when there is no "?". Otherwise it holds
        // the part before "?" under "functionName" plus each key=value pair.
        if (TextUtils.isEmpty(url)) return null;
        Map<String, String> params = new HashMap<>();
        if (url.contains("?")) {
            // Only the first "?" splits the URL; any later "?" stays in the parameter text.
            String functionName = url.substring(0, url.indexOf("?"));
            String param = url.substring(url.indexOf("?") + 1, url.length());
            if (!TextUtils.isEmpty(functionName)) {
                params.put("functionName", URLDecoder.decode(functionName));
            }
            if (!TextUtils.isEmpty(param)) {
                // Pairs split on "&", and a pair without "=" is skipped. Only the first "="
                // separates key from value, so "a=b=c" gives key "a" and value "b=c". Keys stay
                // raw while values are URL-decoded with the platform default charset, and a
                // repeated key keeps its last value.
                String[] keyValue = param.split("&");
                if (keyValue != null && keyValue.length != 0) {
                    for (String kv : keyValue) {
                        if (!kv.contains("=")) continue;
                        params.put(kv.substring(0, kv.indexOf("=")), URLDecoder.decode(kv.substring(kv.indexOf("=") + 1, kv.length())));
                    }
                }
            }
        }
        return params;
    }

    /**
     * 订阅事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {

        // 商品浏览者信息
        if (event instanceof ReadingGoodsEvent) {
            // Only ReadingGoodsEvent is handled; other BaseEvent types are ignored.
            ReadingGoodsEvent readingEvent = (ReadingGoodsEvent) event;
            // Each event overwrites all six fields, so the chat payload describes the most
            // recently viewed goods.
            this.goodsNo = readingEvent.getGoodsNo();
            this.goodsName = readingEvent.getGoodsName();
            this.goodsPrice = readingEvent.getGoodsPrice();
            this.goodsPhoto = readingEvent.getGoodsPhoto();
            this.attribute = readingEvent.getAttribute();
            this.goodsLinks = readingEvent.getGoodsLinks();
        }

    }

    public String transfer2ChatEcInfo() {
        String ecinfo = null;
        AccountInfo userInfo = AccountManager.getInstance().getUserInfo();
        // Without a logged-in user no payload is built and null is returned.
        if (userInfo == null) return null;
        try {
            ChatBean chatBean = new ChatBean();

            ChatBean.EcvBean ecvBean = new ChatBean.EcvBean();
            ChatBean.EcgBean ecgBean = new ChatBean.EcgBean();

            chatBean.setEcv(ecvBean);
            chatBean.setEcg(ecgBean);

            ecvBean.setVipNo("vip" + userInfo.getMember_account());// 会员号
            ecvBean.setVipName(userInfo.getName());// 客户姓名
            // Gender code "1" maps to 男 and "2" to 女; any other value, including null, gives an
            // empty string.
            if ("1".equals(userInfo.getGender())) {
                ecvBean.setGender("男");
            } else if ("2".equals(userInfo.getGender())) {
                ecvBean.setGender("女");
            } else {
                ecvBean.setGender("");
            }
            ecvBean.setAddress(userInfo.getCity());// 地址
            ecvBean.setPhone(userInfo.getMobile());// 电话
            ecvBean.setLastLoginTime("");// 最后登录时间
            ecvBean.setBirthday("");// 出生日期
            ecvBean.setRegTime("");// 注册时间
            ecvBean.setIsComplete("true");// 是否完成

            // Goods data is filled in only when number, name, price and photo are all non-empty;
            // otherwise ecg is sent as a new, unset EcgBean. goodsLinks is not checked, and
            // attribute is always sent empty.
            if (StringUtil.isNotEmpty(goodsNo) && StringUtil.isNotEmpty(goodsName)
                    && StringUtil.isNotEmpty(goodsPrice) && StringUtil.isNotEmpty(goodsPhoto)) {
                ecgBean.setGoodsNo(goodsNo);
                ecgBean.setGoodsName(goodsName);
                ecgBean.setGoodsPhoto(goodsPhoto);
                ecgBean.setGoodsPrice(goodsPrice);
                ecgBean.setAttribute("");
                ecgBean.setGoodsLinks(goodsLinks);
                ecgBean.setIsComplete("true");
            }

            ecinfo = JSONObject.toJSONString(chatBean);
            Log.e("tttt", "" + ecinfo);
            // Encoded so the JSON can be appended directly as the ecInfo query value.
            ecinfo = UrlDeal.encodeURIComponent(ecinfo);
        } catch (Exception e) {
        }
        return ecinfo;
    }

}
