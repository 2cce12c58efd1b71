/*
 * Marker event with no fields; its inherited event type stays zero.
 */
package com.velritia.rrdcommon.event;

public class CheckUpdateDismissEvent extends BaseEvent {

    public CheckUpdateDismissEvent(){}

}
