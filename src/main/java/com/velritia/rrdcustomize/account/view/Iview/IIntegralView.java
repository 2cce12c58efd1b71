/*
 * Callbacks delivering integral amounts, integral type options, paged integral records, and
 * failure or load-complete signals.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.widget.window.TypeBean;
import com.velritia.rrdcustomize.account.model.Integral;

import java.util.List;

public interface IIntegralView extends IBaseView {
  /**
   * Receives the current and expected integral as strings.
   */
  void onGetIntegral(String integralAmount, String expectIntegral);

  void onGetIntegralType(List<TypeBean> typeList);

  void onGetIntegralList(List<Integral> data, boolean isRefresh);

  void onGetIntegralFail(int error, String msg);

  void onLoadComplete();
}
