/*
 * Callbacks for a view that receives a CooTeam list flagged as refresh or next page, a failure for
 * either case, and a count as text.
 */
package com.velritia.rrdcommon.business.account.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.account.model.CooTeam;

import java.util.List;

public interface ICooTeamView extends IBaseView {

    void onGetTeamFail(boolean isRefresh, int type);

    void onGetTeamList(java.util.List<CooTeam> teamList, boolean isRefresh);

    void onGetTeamNum(String msg);
}
