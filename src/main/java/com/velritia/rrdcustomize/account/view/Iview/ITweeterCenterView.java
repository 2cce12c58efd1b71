/*
 * Screen contract for a tweeter center. Besides result callbacks, it hands its SmartRefreshLayout
 * and an error hint parent View to the caller.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import android.view.View;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.account.model.TweeterCenter;
import com.velritia.rrdcustomize.account.model.TweeterCenterInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public interface ITweeterCenterView extends IBaseView{

  View getErrorHintParent();
  SmartRefreshLayout getRefreshLayout();
  void showErrorHint(int errCode, String errMsg);
  void showTweeterCenterList(List<TweeterCenter> tweeterCenters);
  void showTweeterInfo(TweeterCenterInfo tweeterCenterInfo);
  void onGetPoster(String posterPath);
  void onGetPosterFail(int errCode, String errMsg);
  void onTemplateListMoreThan2();
  /**
   * Receives the disabled flag as a raw string, not as a parsed boolean.
   */
  void onTweeterDisabled(String isDisabled);
}
