/*
 * Callback that gives a view three bonus amounts as ready-made strings.
 */
package com.velritia.rrdcommon.business.account.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;

public interface IProfitView extends IBaseView {


    void onGetProfit(String allBonus, String totalBonus,String expectBonus);
}
