/*
 * Account event tagged by an integer type code; REFRESHED, value 0, is the one code defined.
 */
package com.velritia.rrdcommon.event;

public class AccountEvent extends BaseEvent {

    public AccountEvent(int eventType) {
        super(eventType);
    }

    public static final int REFRESHED = 0;

}
