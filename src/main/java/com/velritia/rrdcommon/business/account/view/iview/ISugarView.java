/*
 * Callbacks for a view that gets a SugarBean summary and a paged SugarItem list. Both the list and
 * its failure carry a refresh flag, and onReqComplete marks that a request has finished.
 */
package com.velritia.rrdcommon.business.account.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.account.model.SugarBean;
import com.velritia.rrdcommon.business.account.model.SugarItem;

import java.util.List;

public interface ISugarView extends IBaseView {

    void onGetSugarInfo(SugarBean info);


    void  onGetSugarListFail(boolean isRefresh, int type,String message);

    void onGetSugarList(boolean isRefresh,List<SugarItem> sugarList);
    void onReqComplete();
}
