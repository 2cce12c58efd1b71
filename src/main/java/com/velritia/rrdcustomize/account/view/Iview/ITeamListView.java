/*
 * Callbacks for an unpaged team member list with a member count, or a failure error code.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.account.model.TeamMember;

import java.util.List;

public interface ITeamListView extends IBaseView{
  void onGetTeamList(List<TeamMember> teamList, String memberCount);
  void onGetTeamFail(int errCode);
}
