/*
 * Callbacks delivering a TeamBean and signalling the end of the request.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.account.model.TeamBean;

public interface IMyTeamView extends IBaseView{
  void onReqEnd();
  void onGetTeamData(TeamBean data);
}
