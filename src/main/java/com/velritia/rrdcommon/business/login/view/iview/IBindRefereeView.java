/*
 * Callbacks a view implements so a referee-binding flow can hand it fetched referee details and
 * report a completed bind.
 */
package com.velritia.rrdcommon.business.login.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.login.model.RefereeBean;

/**
 * 绑定推荐人页面
 */
public interface IBindRefereeView extends IBaseView {

    //成功获取推荐人信息
    public void onGetRefereeInfo(RefereeBean refereeBean);

    public void onBindSuccess();

}
