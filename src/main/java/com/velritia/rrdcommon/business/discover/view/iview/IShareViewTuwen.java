/*
 * View that receives the QR code image string once it has been fetched.
 */
package com.velritia.rrdcommon.business.discover.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;

public interface IShareViewTuwen extends IBaseView {

    void onGetQrCodeSuccess(String img);

}
