/*
 * Callbacks for a view that receives one CooBean summary and, separately, a list of CooDetailsBean
 * entries tagged with a type string.
 */
package com.velritia.rrdcommon.business.account.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.account.model.CooBean;
import com.velritia.rrdcommon.business.account.model.CooDetailsBean;

import java.util.List;

public interface ICooperativeView extends IBaseView {

    void onGetCooInfo(CooBean info);

    void onGetCooDetails(String type, java.util.List<CooDetailsBean> datas);
}
