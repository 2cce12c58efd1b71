/*
 * Callbacks a registration screen implements for code sending, the phone-binding outcome, its
 * progress button layout and moving on to referee binding.
 */
package com.velritia.rrdcommon.business.login.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.widget.ProgressButtonLayout;

/**
 * 注册界面
 */

public interface IRegisterView extends IBaseView {

    /** 发送验证码成功 */
    void sendCodeSuccess();

    void bindPhoneSuccess();

    /**
     * Carries the error code and message of a failed phone bind.
     */
    void bindPhoneFail(int errcode, String errmsg);

    /** 获取按钮布局 */
    ProgressButtonLayout getProgressButtonLayout();

    /**
     * 跳转到绑定推荐人页面
     */
    public void toBindReferee(User user);

}
