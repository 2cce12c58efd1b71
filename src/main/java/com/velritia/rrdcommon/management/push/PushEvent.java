/*
 * Declares an event type that extends BaseEvent and adds no fields or methods of its own.
 */
package com.velritia.rrdcommon.management.push;

import com.velritia.rrdcommon.event.BaseEvent;

public class PushEvent extends BaseEvent {
}
