/*
 * Callbacks for a view that receives an InviteBean list flagged as refresh or next page, a failure
 * for either case, and a count as text.
 */
package com.velritia.rrdcommon.business.account.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.account.model.InviteBean;

import java.util.List;

public interface IInviteView extends IBaseView {

    void onGetInviteFail(boolean isRefresh, int type);

    void onGetInviteList(java.util.List<InviteBean> inviteList, boolean isRefresh);

    void onGetInviteNum(String msg);
}
