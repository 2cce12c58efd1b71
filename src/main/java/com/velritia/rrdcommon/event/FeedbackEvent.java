/*
 * Event carrying an item type and an item position, both mutable ints that default to zero, with
 * the inherited event type left at zero.
 */
package com.velritia.rrdcommon.event;

public class FeedbackEvent extends BaseEvent {

    private int currentItemType = 0;
    private int currentItemPostion = 0;

    /**
     * Arguments come as type then position; both are int, so swapping them at a call site still
     * compiles.
     */
    public FeedbackEvent(int currentItemType, int currentItemPostion) {
        this.currentItemPostion = currentItemPostion;
        this.currentItemType = currentItemType;
    }

    public int getCurrentItemType() {
        return currentItemType;
    }

    public void setCurrentItemType(int currentItemType) {
        this.currentItemType = currentItemType;
    }

    public int getCurrentItemPostion() {
        return currentItemPostion;
    }

    public void setCurrentItemPostion(int currentItemPostion) {
        this.currentItemPostion = currentItemPostion;
    }
}
