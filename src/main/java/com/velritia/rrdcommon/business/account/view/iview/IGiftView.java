/*
 * Callback that gives a view the code and message of a gift request.
 */
package com.velritia.rrdcommon.business.account.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;

public interface IGiftView extends IBaseView {

    void onGetGiftResult(String code, String msg);
}
