/*
 * Declares an empty model type with no fields or behavior.
 */
package com.velritia.rrdcommon.business.tabcommon.model;

public class GuideConsumerOrder {
}
