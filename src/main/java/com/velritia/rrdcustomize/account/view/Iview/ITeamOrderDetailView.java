/*
 * Callbacks for team order detail: header fields as strings, then paged goods lists or a failure.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.account.model.Goods;

import java.util.List;

public interface ITeamOrderDetailView extends IBaseView{
  void onGetData(String income, String name, String createdAt, String sn);
  void onGetGoodsList(boolean refresh, List<Goods> list);
  void onGetDataFail(boolean isRefresh, int errCode, String msg);
}
