/*
 * Carries a numeric screen action and an optional Bundle of extras as an event in the shared
 * BaseEvent hierarchy, which a handler maps to a screen. Callers build one with an action code,
 * can attach extras, and read both back through the getters.
 */
package com.velritia.rrdcommon.business.jump;

import android.os.Bundle;

import com.velritia.rrdcommon.event.BaseEvent;

/**
 * 跳转界面
 */
public class JumpEvent extends BaseEvent {

    /**
     * Action codes are matched by value, not by order. They run 1 to 9 and 16 to 25, so 10 to 15
     * are unused and a new code must take a number no other code uses.
     */
    public static final int ACTION_MyGroupActivity = 1;
    public static final int ACTION_MyAuctionActivity = 2;
    public static final int ACTION_MyGuessActivity = 3;
    public static final int ACTION_StairBuyActivity = 4;
    public static final int ACTION_MyTweetActivity = 5;
    public static final int ACTION_TweeterCenterActivity = 6;
    public static final int ACTION_MyTeamActivity = 7;
    public static final int ACTION_SettingsActivity = 8;
    public static final int ACTION_BalanceActivity = 9;
    public static final int ACTION_SellOrderActivity = 19;
    public static final int ACTION_OrderActivity = 21;
    public static final int ACTION_WebActivity = 20;
    public static final int ACTION_VipCardActivity = 18;
    public static final int ACTION_MyPromotionActivity = 17;
    public static final int ACTION_IntegralActivity = 16;
    public static final int ACTION_MainActivity = 22;
    public static final int ACTION_CooperateActivity = 23;
    public static final int ACTION_goodsDetails = 24;
    public static final int ACTION_discover = 25;


    /**
     * These data codes start at 4097, so they do not collide with any action code.
     */
    public static final int DATA_SIGN_URL = 4097;
    public static final int DATA_CONFIRM_ORDER_URL = 4098;

    public static final String KEY_WEB_UEL = "KEY_WEB_UEL";

    /**
     * Both fields stay 0 and null after the no-argument constructor until the setters fill them.
     */
    int action;
    Bundle bundle;

    public JumpEvent() {
    }

    public JumpEvent(int action) {
        this.action = action;
    }

    public JumpEvent(int action, Bundle bundle) {
        this.action = action;
        this.bundle = bundle;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
