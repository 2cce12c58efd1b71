/*
 * Single callback receiving whether the threshold feature is open.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;

public interface ITweetWrapperView extends IBaseView{
  void onCheckIsOpen(boolean isOpen);
}
