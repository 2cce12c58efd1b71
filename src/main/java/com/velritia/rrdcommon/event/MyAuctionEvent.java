/*
 * Auction event tagged by a type code; depositChanged, value 0, is the one code defined.
 */
package com.velritia.rrdcommon.event;

public class MyAuctionEvent extends BaseEvent {

    public MyAuctionEvent(int eventType) {
        super(eventType);
    }

    public static final int depositChanged = 0;

}
