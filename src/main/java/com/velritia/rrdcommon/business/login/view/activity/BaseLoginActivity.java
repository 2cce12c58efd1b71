/*
 * Runs the phone-plus-SMS login screen and the WeChat sign-in path. Subclasses supply the screen
 * images, the success and bind-phone jumps, and the remote-config URL. initView wires the inputs
 * and buttons to LoginPresenter after checking for empty fields, and initData asks the presenter
 * whether WeChat login is enabled. The presenter answers through the ILoginView callbacks here.
 * These may hide the progress button, start the SMS countdown, reopen WeChat authorization with a
 * bind key, or open the referee binding screen.
 */
package com.velritia.rrdcommon.business.login.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.presenter.LoginPresenter;
import com.velritia.rrdcommon.business.login.view.iview.ILoginView;
import com.velritia.rrdcommon.management.wechat.WXLogin;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ProgressButtonLayout;

/**
 * 登录页面: 手机号 + 短信验证码登录; 远程配置开启时可微信登录。
 * 微信登录后需绑定手机号时交给 onRegisterJump(key)(子类以 requestCode 1 打开绑定页, 绑定成功返回 RESULT_OK 时关闭本页),
 * 手机登录后需绑定微信时拉起微信授权并带上 key 再登录; 需要绑定推荐人时打开 BindRefereeActivity。
 */
public abstract class BaseLoginActivity extends BaseActivity<ILoginView, LoginPresenter> implements ILoginView {

    private static final int REQUEST_REGISTER = 1;

    private EditText etPhone;
    private EditText etCode;
    private TextView tvSendCode;
    private ProgressButtonLayout pblLogin;
    private View llWxLogin;
    /**
     * Created in initView, so sendCodeSuccess must not arrive before initView has run.
     */
    private SmsCodeCountDown countDown;

    /**
     * 登录成功后的跳转
     */
    protected abstract void onSuccessJump();

    /**
     * 微信登录后去绑定手机号
     *
     * @param bindKey 绑定所需的key
     */
    protected abstract void onRegisterJump(String bindKey);

    public abstract int getBgResId();

    public abstract int getLogoResId();

    /**
     * 远程配置地址(wechat_login_enable)
     */
    public abstract String getDWConfigUrl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        ((ImageView) findViewById(R.id.bg_login)).setImageResource(getBgResId());
        ((ImageView) findViewById(R.id.iv_logo)).setImageResource(getLogoResId());
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvSendCode = findViewById(R.id.tv_send_code);
        pblLogin = findViewById(R.id.pbl_login);
        llWxLogin = findViewById(R.id.ll_wx_login);
        // Built only after tvSendCode is found, since the countdown writes the remaining seconds
        // into that view.
        countDown = new SmsCodeCountDown(getHandler(), tvSendCode);

        tvSendCode.setOnClickListener(v -> {
            // Trimming means input of only spaces counts as empty and is rejected before any
            // request is sent.
            String phone = etPhone.getText().toString().trim();
            if (StringUtil.isEmpty(phone)) {
                BaseToast.showShort("请输入手机号");
                return;
            }
            mPresenter.reqSendCode(phone);
        });
        findViewById(R.id.b_login).setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            // The phone is checked before the code, so when both are empty only the phone prompt
            // is shown.
            if (StringUtil.isEmpty(phone)) {
                BaseToast.showShort("请输入手机号");
            } else if (StringUtil.isEmpty(code)) {
                BaseToast.showShort("请输入验证码");
            } else {
                mPresenter.phoneLogin(phone, code);
            }
        });
        // A null key starts a plain WeChat login; loginBindWx reuses the same path with the key
        // returned from a phone login.
        llWxLogin.setOnClickListener(v -> wxLogin(null));
        // Registers with the WeChat SDK while the view is built, before any tap on the WeChat
        // button can call login.
        WXLogin.getInstance().registerApp(getApplicationContext());
    }

    @Override
    protected void initData() {
        super.initData();
        // The WeChat button's visibility is set only when the presenter answers through
        // onCheckEnableWXLogin.
        mPresenter.checkEnableWXLogin(getDWConfigUrl());
    }

    /**
     * 拉起微信授权, 拿到code后登录
     *
     * @param key 手机登录后绑定微信所需(可为空)
     */
    private void wxLogin(final String key) {
        WXLogin.getInstance().login(new WXLogin.WXLoginCallback() {
            @Override
            public void onSuccess(String code) {
                // The authorization code and the optional key are sent to the presenter together
                // in one call.
                mPresenter.wxLogin(code, key);
            }

            @Override
            public void onCancel() {
                BaseToast.showShort("已取消微信授权");
            }

            @Override
            public void onFailure(String errMessage) {
                BaseToast.showShort(errMessage);
            }
        });
    }

    @Override
    public void loginBindPhone(String bindKey) {
        // Progress is hidden before leaving for the bind step, so the button is idle if the user
        // comes back.
        pblLogin.hideProgress();
        onRegisterJump(bindKey);
    }

    @Override
    public void loginBindWx(String bindKey) {
        pblLogin.hideProgress();
        wxLogin(bindKey);
    }

    @Override
    public void sendCodeSuccess() {
        etCode.requestFocus();
        // start() resets the count to 60 seconds even if a countdown is already running.
        countDown.start();
    }

    @Override
    public void loginSuccess() {
        onSuccessJump();
    }

    @Override
    public void onLoginFail(String msg) {
        BaseToast.showShort(msg);
    }

    @Override
    public void onCheckEnableWXLogin(boolean isEnable) {
        llWxLogin.setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }

    @Override
    public ProgressButtonLayout getProgressButtonLayout() {
        return pblLogin;
    }

    @Override
    public void toBindReferee(User user) {
        pblLogin.hideProgress();
        startActivity(new Intent(this, BindRefereeActivity.class).putExtra("user", user));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out of the bind screen, leaves the login
        // screen open.
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
            finish();
        }
    }
}
