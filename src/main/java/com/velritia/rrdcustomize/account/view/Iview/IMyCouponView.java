/*
 * List screen contract that also takes a title built from an unused count.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;

public interface IMyCouponView extends IBaseViewForList{
  void updateTitle(String unUsed);

}
