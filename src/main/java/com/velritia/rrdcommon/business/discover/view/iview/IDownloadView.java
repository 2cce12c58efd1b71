/*
 * Callbacks for a download: progress as a percent, failure, and success with two flags for empty
 * QR codes.
 */
package com.velritia.rrdcommon.business.discover.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;

public interface IDownloadView extends IBaseView {

    void onProgress(int percent);

    void onDownloadFail();

    void onDownloadSuccess(boolean goodsQrEmpty, boolean articleQrEmpty);
}
