/*
 * Spec event tagged by a type code; SPEC_CHANGED, value 0, is the one code defined.
 */
package com.velritia.rrdcommon.event;

/**
 * 选择规格 eventBus事件
 */

public class SpecEvent extends BaseEvent {

    public SpecEvent(int eventType) {
        super(eventType);
    }

    public static final int SPEC_CHANGED = 0;

}
