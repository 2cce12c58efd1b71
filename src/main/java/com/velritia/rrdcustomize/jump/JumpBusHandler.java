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

    private Context mContext;

    /**
     * 注册EVENTBUS对象
     *
     * @param mContext
     */
    public JumpBusHandler(Context mContext) {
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
        if (activityClass == null) return;
        //构造intent
        Intent intent = new Intent(mContext, activityClass);
        Bundle intentBundle = makeBundle(jumpEvent.getAction(), jumpEvent.getBundle());
        if (intentBundle != null) {
            intent.putExtras(intentBundle);
        }
        mContext.startActivity(intent);
    }

    /**
     * 根据action获取指定的Activity的Class类
     *
     * @param action int类型,数字对应相应的action
     * @return 对应的Activity类,没有对应时为null
     */
    private Class getActivityClass(int action) {
        Class result = null;
        switch (action) {
            case 9: //余额
                result = BalanceActivity.class;
                break;
            case 1: //团购订单
                result = MyGroupActivity.class;
                break;
            case 2: //拍卖订单
                result = MyAuctionActivity.class;
                break;
            case 3: //我的竞猜
                result = MyGuessActivity.class;
                break;
            case 4: //首乘特惠
                result = StairBuyActivity.class;
                break;
            case 5: //我的微博
                result = MyTweetActivity.class;
                break;
            case 6: //帮帮团
                result = TweeterCenterActivity.class;
                break;
            case 7: //我的团队
                result = MyTeamActivity.class;
                break;
            case 8: //设置
                result = SettingsActivity.class;
                break;
            case 16: //积分
                result = IntegralActivity.class;
                break;
            case 17: //我的分销
                result = MyPromotionActivity.class;
                break;
            case 18: //我的卡券
                result = VipCardActivity.class;
                break;
            case 19: //销售订单
                result = SellOrderActivity.class;
                break;
            case 20: //H5活动
                result = WebActivity.class;
                break;
            case 21: //订单
                result = OrderActivity.class;
                break;
            case 22: //首页
                result = MainActivity.class;
                break;
            case 23: //合作商
                result = CooperativeActivity.class;
                break;
            case 24: //商品详情
                result = GoodsInfoActivity.class;
                break;
            case 25: //我的素材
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

        if (source == null) return null;

        Bundle bundle = source;
        if (action == 20) {
            switch (bundle.getInt("KEY_WEB_UEL")) {
                case 4097://签到
                    bundle.putString("param_url", URLConstant.SIGN_URL);
                    break;
                case 4098://确认平台券不可使用
                    String order_id = bundle.getString("order_id");
                    String details = URLConstant.CONFIRM_ORDER_URL + "?_=13290509&" + "order_id=" + order_id;
                    String url = bundle.getBoolean("threshold", false) ? URLConstant.CONFIRM_threshold_URL + "?_=13290509&" + "order_id=" + order_id : details;
                    bundle.putString("param_url", url);
                    break;
                default:
                    break;
            }
        }

        return bundle;
    }

    /**
     * 取消订阅
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

}
