/*
 * Receives a network request's lifecycle: start and stop around it, then parsed JSON on success or
 * a code and message on failure.
 */
package com.velritia.rrdcommon.net.callback;

import com.alibaba.fastjson.JSONObject;

public interface Callback {


    /**
     * 请求开始之前调用方法
     */
    void onStart();

    /**
     * 请求结束时调用方法
     */
    void onStop();

    /**
     * 请求成功所调用方法
     */

    void onSuccess(JSONObject jsonBean);


    /**
     * 请求失败所调用方法
     */
    void onFail(int code, String msg);

}
