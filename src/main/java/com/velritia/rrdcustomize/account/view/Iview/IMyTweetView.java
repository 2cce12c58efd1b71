/*
 * List screen contract that also shows header totals passed as strings.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;

public interface IMyTweetView extends IBaseViewForList{
  void showHeaderView(String totalCount, String pushedCount);
}
