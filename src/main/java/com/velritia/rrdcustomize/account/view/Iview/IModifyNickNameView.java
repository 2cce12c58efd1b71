/*
 * Single callback confirming that a nickname change succeeded.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;

public interface IModifyNickNameView extends IBaseView{
  void onModifySuccess();
}
