/*
 * Callback pair reporting a loaded Bitmap or the Throwable that ended loading.
 */
package com.velritia.rrdcommon.utils;

import android.graphics.Bitmap;

public interface ImageListener {
    void onSuccess(Bitmap bitmap);

    void onFail(Throwable e);
}
