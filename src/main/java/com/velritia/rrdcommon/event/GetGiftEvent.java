/*
 * Event telling listeners whether the home-page gift badge should be shown.
 */
package com.velritia.rrdcommon.event;

/**
 * 礼包查询/领取结果：是否显示首页的礼包浮标
 */
public class GetGiftEvent extends BaseEvent {

    private boolean show;

    public GetGiftEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
