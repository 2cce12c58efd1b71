/*
 * Event carrying the title and id of a discount promotion in the shopping cart.
 */
package com.velritia.rrdcommon.event;

/**
 * 购物车中的优惠活动(名称和id)
 */
public class GetDiscountTitleEvent extends BaseEvent {

    private String title;
    private String id;

    public GetDiscountTitleEvent(String title, String id) {
        this.title = title;
        this.id = id;
    }
}
