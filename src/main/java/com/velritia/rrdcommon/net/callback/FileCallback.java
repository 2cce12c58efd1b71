/*
 * Reports a file download's result: the File, or a failure code and message.
 */
package com.velritia.rrdcommon.net.callback;

import java.io.File;

/**
 * Description:下载文件回调
 */
public interface FileCallback {

    /**
     * 请求失败所调用方法
     */
    void onFail(int code, String msg);

    void onSuccess(File file);
}
