/*
 * Callbacks for a paged sub-team list. Both results carry isRefresh, and success also carries a
 * team count string.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.account.model.SubTeam;

import java.util.List;

public interface ISubTeamListView extends IBaseView{
  void onGetTeamList(boolean isRefresh, List<SubTeam> teamList, String teamNum);

  void onGetTeamFail(boolean isRefresh, int errCode);
}
