/*
 * Declares a public class with no fields or methods, so only its implicit default constructor
 * exists.
 */
package com.velritia.rrdcommon.management.push;

public class RrdPushHandler {
}
