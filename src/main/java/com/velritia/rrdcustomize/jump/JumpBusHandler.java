/*
 * Routes navigation events from EventBus to activities. The constructor subscribes the instance,
 * and each JumpEvent is delivered on the main thread. For each event, getActivityClass maps the
 * integer action to an activity class, makeBundle prepares the extras, and the activity is started
 * from the held Context. Only the web action gets extra bundle work, where a numeric page code
 * becomes a "param_url" string. Events keep arriving until unregister is called, so whoever
 * creates this handler must also call unregister.
 */
package com.velritia.rrdcustomize.jump;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velritia.rrdcommon.business.account.view.activity.CooperativeActivity;
import com.velritia.rrdcommon.business.discover.view.activity.MyMaterialActivity;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcustomize.account.view.activity.BalanceActivity;
import com.velritia.rrdcustomize.account.view.activity.IntegralActivity;
import com.velritia.rrdcustomize.account.view.activity.MyAuctionActivity;
import com.velritia.rrdcustomize.account.view.activity.MyGroupActivity;
import com.velritia.rrdcustomize.account.view.activity.MyGuessActivity;
import com.velritia.rrdcustomize.account.view.activity.MyPromotionActivity;
import com.velritia.rrdcustomize.account.view.activity.MyTeamActivity;
import com.velritia.rrdcustomize.account.view.activity.MyTweetActivity;
import com.velritia.rrdcustomize.account.view.activity.SettingsActivity;
import com.velritia.rrdcustomize.account.view.activity.StairBuyActivity;
import com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity;
import com.velritia.rrdcustomize.account.view.activity.VipCardActivity;
import com.velritia.rrdcustomize.goods.view.activity.OrderActivity;
import com.velritia.rrdcustomize.goods.view.activity.SellOrderActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通知跳转EVENTBUS处理类
 */

public class JumpBusHandler {

    /**
     * Used both to build each Intent and to start it, and kept for as long as the handler lives.
     */
    private Context mContext;

    /**
     * 注册EVENTBUS对象
     *
     * @param mContext
     */
    public JumpBusHandler(Context mContext) {
        // From this call on, jump is an active subscriber on the default bus, and it stays one
        // until unregister runs.
        EventBus.getDefault().register(this);
        this.mContext = mContext;
    }

    /**
     * 订阅EVENTBUS消息,根据action跳转到指定的页面
     *
     * @param jumpEvent 参数,EVENTBUS回传的JumpEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jump(JumpEvent jumpEvent) {
        //获取action对应的页面的类
        Class activityClass = getActivityClass(jumpEvent.getAction());
        // Actions with no case in getActivityClass are dropped silently: no Intent is built and
        // nothing starts.
        if (activityClass == null) return;
        //构造intent
        Intent intent = new Intent(mContext, activityClass);
        // The action is passed along so makeBundle can tell whether the bundle needs URL work; a
        // null source bundle gives null here.
        Bundle intentBundle = makeBundle(jumpEvent.getAction(), jumpEvent.getBundle());
        // No extras are attached when the event carried no bundle.
        if (intentBundle != null) {
            intent.putExtras(intentBundle);
        }
        // Runs on the main thread because the subscription uses ThreadMode.MAIN.
        mContext.startActivity(intent);
    }

    /**
     * 根据action获取指定的Activity的Class类
     *
     * @param action int类型,数字对应相应的action
     * @return 对应的Activity类,没有对应时为null
     */
    private Class getActivityClass(int action) {
        // Stays null for any action not listed below, which jump treats as "do nothing".
        Class result = null;
        // Each case maps one JumpEvent constant to one activity. Adding a destination means adding
        // a case here, and touching makeBundle only if the target needs prepared data.
        switch (action) {
            case JumpEvent.ACTION_BalanceActivity: //余额
                result = BalanceActivity.class;
                break;
            case JumpEvent.ACTION_MyGroupActivity: //团购订单
                result = MyGroupActivity.class;
                break;
            case JumpEvent.ACTION_MyAuctionActivity: //拍卖订单
                result = MyAuctionActivity.class;
                break;
            case JumpEvent.ACTION_MyGuessActivity: //我的竞猜
                result = MyGuessActivity.class;
                break;
            case JumpEvent.ACTION_StairBuyActivity: //首乘特惠
                result = StairBuyActivity.class;
                break;
            case JumpEvent.ACTION_MyTweetActivity: //我的微博
                result = MyTweetActivity.class;
                break;
            case JumpEvent.ACTION_TweeterCenterActivity: //帮帮团
                result = TweeterCenterActivity.class;
                break;
            case JumpEvent.ACTION_MyTeamActivity: //我的团队
                result = MyTeamActivity.class;
                break;
            case JumpEvent.ACTION_SettingsActivity: //设置
                result = SettingsActivity.class;
                break;
            case JumpEvent.ACTION_IntegralActivity: //积分
                result = IntegralActivity.class;
                break;
            case JumpEvent.ACTION_MyPromotionActivity: //我的分销
                result = MyPromotionActivity.class;
                break;
            case JumpEvent.ACTION_VipCardActivity: //我的卡券
                result = VipCardActivity.class;
                break;
            case JumpEvent.ACTION_SellOrderActivity: //销售订单
                result = SellOrderActivity.class;
                break;
            // WebActivity is the only destination whose bundle makeBundle rewrites.
            case JumpEvent.ACTION_WebActivity: //H5活动
                result = WebActivity.class;
                break;
            case JumpEvent.ACTION_OrderActivity: //订单
                result = OrderActivity.class;
                break;
            case JumpEvent.ACTION_MainActivity: //首页
                result = MainActivity.class;
                break;
            case JumpEvent.ACTION_CooperateActivity: //合作商
                result = CooperativeActivity.class;
                break;
            case JumpEvent.ACTION_goodsDetails: //商品详情
                result = GoodsInfoActivity.class;
                break;
            case JumpEvent.ACTION_discover: //我的素材
                result = MyMaterialActivity.class;
                break;
        }
        return result;
    }

    /**
     * 根据BUS的action构造不同的跳转处理
     *
     * @param action 跳转的类型
     * @param source 原始的BUNDLE包
     * @return 处理后的BUNDLE包
     */
    private Bundle makeBundle(int action, Bundle source) {

        // A missing bundle yields no extras even for the web action, so the URL rewrite below only
        // happens when a bundle exists.
        if (source == null) return null;

        // Only the web action is changed; every other action's bundle is returned as given.
        if (action == JumpEvent.ACTION_WebActivity) {
            // getInt gives 0 when KEY_WEB_UEL is missing, so such a bundle matches only a case
            // whose constant is 0 and otherwise falls to default.
            switch (source.getInt(JumpEvent.KEY_WEB_UEL)) {
                case JumpEvent.DATA_SIGN_URL://签到
                    // The value is written into the caller's own bundle, which is then returned,
                    // so the event's bundle is changed in place.
                    source.putString("param_url", URLConstant.SIGN_URL);
                    break;
                case JumpEvent.DATA_CONFIRM_ORDER_URL://确认平台券不可使用
                    // getString returns null when "order_id" is absent, and the concatenation then
                    // produces the text "order_id=null".
                    String order_id = source.getString("order_id");
                    String details = URLConstant.CONFIRM_ORDER_URL + "?_=13290509&" + "order_id=" + order_id;
                    // The "threshold" flag picks the base URL, and both choices carry the same
                    // query. Example: threshold true with order_id "A1" gives
                    // CONFIRM_threshold_URL followed by "?_=13290509&order_id=A1"; false or
                    // missing puts the same query on CONFIRM_ORDER_URL.
                    String url = source.getBoolean("threshold", false) ? URLConstant.CONFIRM_threshold_URL + "?_=13290509&" + "order_id=" + order_id : details;
                    source.putString("param_url", url);
                    break;
                // Other codes leave the bundle as it was, with no "param_url" added.
                default:
                    break;
            }
        }

        return source;
    }

    /**
     * 取消订阅
     */
    public void unregister() {
        // Must be called when the owner goes away; until then the default bus keeps this handler
        // and its Context reachable, and it keeps starting activities.
        EventBus.getDefault().unregister(this);
    }

}
