/*
 * Event asking the app to return to the main page and switch to the tab numbered by page.
 */
package com.velritia.rrdcommon.event;

/**
 * 回到首页并切换到某个tab；收到后其它页面关闭
 */
public class JumpMainEvent extends BaseEvent {

    /**
     * 首页tab序号
     */
    private int page;

    public JumpMainEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
