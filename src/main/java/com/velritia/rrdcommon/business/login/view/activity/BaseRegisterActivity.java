/*
 * Screen for binding a phone number after WeChat login; subclasses supply the background, the logo
 * and the success jump. Views are injected through @BindView, and one click handler serves both
 * the send-code and bind buttons. RegisterPresenter answers through the IRegisterView callbacks,
 * which start the SMS countdown, report failures as toasts, or open referee binding.
 */
package com.velritia.rrdcommon.business.login.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.presenter.RegisterPresenter;
import com.velritia.rrdcommon.business.login.view.iview.IRegisterView;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ProgressButtonLayout;

import io.alterac.blurkit.BlurLayout;

/**
 * 绑定手机号页面(微信登录后): 手机号 + 短信验证码, 带着登录页给的 extra "key" 登录并绑定
 */
public abstract class BaseRegisterActivity extends BaseActivity<IRegisterView, RegisterPresenter> implements IRegisterView {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.cl_input)
    ConstraintLayout clInput;
    @BindView(R.id.bl_input)
    BlurLayout blInput;
    @BindView(R.id.pbl_login)
    ProgressButtonLayout pblLogin;
    @BindView(R.id.b_binding)
    Button bBinding;
    @BindView(R.id.bl_login)
    BlurLayout blLogin;
    @BindView(R.id.bg_login)
    ImageView imgBg;

    private SmsCodeCountDown countDown;

    /**
     * 绑定成功后的跳转
     */
    protected abstract void onSuccessJump();

    public abstract int getBgResId();

    public abstract int getLogoResId();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("绑定手机号");
        imgBg.setImageResource(getBgResId());
        ivLogo.setImageResource(getLogoResId());
        // Relies on tvSendCode already being bound when initView runs, since the countdown writes
        // into it.
        countDown = new SmsCodeCountDown(getHandler(), tvSendCode);
    }

    @OnClick({R.id.tv_send_code, R.id.b_binding})
    void onViewClicked(View view) {
        // The phone check runs for both buttons, so sending a code or binding with an empty phone
        // shows the same prompt.
        String phone = etPhone.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            BaseToast.showShort("请输入手机号");
            return;
        }
        // Send-code needs only the phone and returns here; the bind path goes on to require the
        // SMS code.
        if (view.getId() == R.id.tv_send_code) {
            mPresenter.reqSendCode(phone);
            return;
        }
        String code = etCode.getText().toString().trim();
        if (StringUtil.isEmpty(code)) {
            BaseToast.showShort("请输入验证码");
            return;
        }
        // getStringExtra returns null when the opener passed no "key" extra, and that null is
        // forwarded to the presenter as it is.
        mPresenter.reqBindPhone(phone, code, getIntent().getStringExtra("key"));
    }

    @Override
    public void sendCodeSuccess() {
        etCode.requestFocus();
        countDown.start();
    }

    @Override
    public void bindPhoneSuccess() {
        onSuccessJump();
    }

    @Override
    public void bindPhoneFail(int errcode, String errmsg) {
        BaseToast.showShort(errmsg);
    }

    @Override
    public ProgressButtonLayout getProgressButtonLayout() {
        return pblLogin;
    }

    @Override
    public void toBindReferee(User user) {
        pblLogin.hideProgress();
        // Progress is hidden before referee binding opens; this screen itself is not finished
        // here.
        startActivity(new Intent(this, BindRefereeActivity.class).putExtra("user", user));
    }
}
