/*
 * Callbacks for settings: notify change confirmation and refreshed user info.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.account.model.AccountInfo;

public interface ISettingsView extends IBaseView{
  void changeNotifySuccess();
  void onGetUserInfo(AccountInfo info);
}
