/*
 * List screen contract that also accepts a title string.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;

public interface IMyCardView extends IBaseViewForList{
  void updateTitle(String title);
}
