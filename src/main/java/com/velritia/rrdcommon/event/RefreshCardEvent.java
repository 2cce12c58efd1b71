/*
 * Marker event with no payload; its inherited event type stays zero.
 */
package com.velritia.rrdcommon.event;

public class RefreshCardEvent extends BaseEvent{
    public RefreshCardEvent() { }
}
