/*
 * Callbacks that MainPresenter and DWConfigPresenter are typed against; MainPresenter calls all
 * three methods.
 */
package com.velritia.rrdcustomize.main.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.account.model.IndexBean;

public interface IMainView extends IBaseView {
    void onGetIndexData(IndexBean indexBean);
    boolean isAndroidIndexShowed();

    void onGetMessageStatus(String is_red);
}
