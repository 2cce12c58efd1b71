/*
 * Callbacks for a view that gets an AccountInfo and is told when its request stops.
 */
package com.velritia.rrdcommon.business.account.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.account.model.AccountInfo;

public interface IMineView extends IBaseView {

    void onGetUserInfo(AccountInfo accountInfo);

    void onReqStop();
}
