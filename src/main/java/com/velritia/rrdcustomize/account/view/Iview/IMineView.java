/*
 * Callbacks for the mine screen: user info and the end of a request.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.account.model.AccountInfo;

public interface IMineView extends IBaseView {
  void onReqStop();

  void onGetUserInfo(AccountInfo info);
}
