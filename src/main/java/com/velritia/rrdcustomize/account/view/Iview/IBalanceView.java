/*
 * Callbacks through which a presenter delivers the balance figure, balance type options, withdraw
 * methods as raw JSON, and paged balance records or their failures.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.widget.window.TypeBean;
import com.velritia.rrdcustomize.account.model.Balance;

import java.util.List;

public interface IBalanceView extends IBaseView {
  void onGetBalance(String balance);

  void onGetBalanceType(List<TypeBean> typeList);

  void onWithdrawMethodList(String json);

  void onWithdrawMethodListFail(int errCode, String msg);

  /**
   * isRefresh marks whether these records belong to a refresh or to a later page.
   */
  void onGetBalanceList(boolean isRefresh, List<Balance> data);

  void onGetBalanceFail(boolean isRefresh, int errCode, String msg);
}
