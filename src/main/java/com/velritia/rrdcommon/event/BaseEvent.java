/*
 * Serializable parent of the event classes, holding one read-only integer type code that the
 * no-argument constructor leaves at zero.
 */
package com.velritia.rrdcommon.event;

import java.io.Serializable;

public class BaseEvent implements Serializable {

    private int eventType;

    public BaseEvent() {
    }

    public BaseEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
