/*
 * Callbacks through which login logic drives its screen: routing to phone or WeChat binding with a
 * bind key, reporting code-sent, login success or failure, whether WeChat login is enabled,
 * exposing the progress button layout, and moving a user on to referee binding.
 */
package com.velritia.rrdcommon.business.login.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.widget.ProgressButtonLayout;

/**
 * 登录页面
 *
 */
public interface ILoginView extends IBaseView {

    /**
     * 去绑定手机号码
     * @param bindKey
     */
    public void loginBindPhone(String bindKey);

    /**
     * 绑定微信
     */
    public void loginBindWx(String bindKey);


    /**
     * 发送验证码成功
     */
    public void sendCodeSuccess();


    /**
     * 登录成功
     */
    public void loginSuccess();


    /**
     * Receives the message to show when a login attempt does not succeed.
     */
    public void onLoginFail(String msg);

    /**
     * 是否获取微信授权
     */
    public void onCheckEnableWXLogin(boolean isEnable);

    /**
     * 获取按钮布局
     * @return
     */
    public ProgressButtonLayout getProgressButtonLayout();


    /**
     * 跳转到绑定推荐人页面
     */
    public void toBindReferee(User user);
}
