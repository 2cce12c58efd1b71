/*
 * Empty subclass of com.igexin.sdk.PushService, passed to RrdPushManager.init by MainActivity.
 */
package com.velritia.rrdcustomize.main.service;

public class GetuiPushService extends com.igexin.sdk.PushService{

}
