/*
 * Search event tagged by a type code, with DO_SEARCH being 0, plus a text content that stays null
 * until setContent is called.
 */
package com.velritia.rrdcommon.event;

public class SearchGoodsEvent extends BaseEvent {

    public SearchGoodsEvent(int eventType) {
        super(eventType);
    }

    public static final int DO_SEARCH = 0;

    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
