/*
 * Callbacks for a paged team order list, its failures, and request completion. loadType is echoed
 * on both results.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.account.model.TeamOrderBean;

import java.util.List;

public interface ITeamOrderListView extends IBaseView{
  void onGetOrderList(List<TeamOrderBean> orders, int loadType);
  void getOrderFail(int loadType, int errCode, String errMsg);
  void onReqComplete();
}
