/*
 * Callbacks that ProfitListFragment implements: a page of ProfitBean rows tagged with the request
 * type, a failure carrying type, code and message, and request completion.
 */
package com.velritia.rrdcommon.business.account.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.account.model.ProfitBean;

import java.util.List;

public interface IProfitListView extends IBaseView{

    void onGetProfitList(java.util.List<ProfitBean> orders, int type);

    void getProfitListFail(int type, int code, String msg);

    void onReqComplete();
}
