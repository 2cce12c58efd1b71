/*
 * Full-screen dialog for changing the bound phone number. The send-code button passes the trimmed
 * phone to the presenter, and the confirm button passes phone and code. sendCodeSuccess and
 * modifySuccess are the view callbacks for those two requests: the first starts a countdown on the
 * send button, the second posts ModifyUserInfoEvent and closes the dialog.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.widget.EditText;
import android.widget.TextView;

import com.velritia.rrdcommon.base.view.fragment.BaseDialogFragment;
import com.velritia.rrdcommon.business.login.view.activity.SmsCodeCountDown;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.presenter.ModifyPhonePresenter;
import com.velritia.rrdcustomize.account.view.Iview.IModifyPhoneView;


import org.greenrobot.eventbus.EventBus;

/**
 * 修改绑定手机号弹窗: 输入新手机号, 获取验证码, 确认修改; 成功后通知设置页刷新用户信息
 */
public class ModifyPhoneFragment extends BaseDialogFragment<IModifyPhoneView, ModifyPhonePresenter> implements IModifyPhoneView {

    private EditText etPhone;
    private EditText etCode;
    private TextView tvSendCode;
    private SmsCodeCountDown countDown;

    public ModifyPhoneFragment() {
        // Style is set in the constructor, before the dialog is created, so it takes effect.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_phone;
    }

    @Override
    protected ModifyPhonePresenter createPresenter() {
        return new ModifyPhonePresenter();
    }

    @Override
    protected void initView() {
        // Base setup runs first, and getView() is used right after it, so this must run once the
        // view exists.
        super.initView();
        etPhone = getView().findViewById(R.id.et_phone);
        etCode = getView().findViewById(R.id.et_code);
        tvSendCode = getView().findViewById(R.id.tv_send_code);
        getView().findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        tvSendCode.setOnClickListener(v -> {
            if (AppTools.isFastDoubleClick()) return;
            // Only emptiness after trimming is checked here, not the phone's format.
            String phone = etPhone.getText().toString().trim();
            if (phone.isEmpty()) {
                BaseToast.showShort("请输入新手机号");
                return;
            }
            mPresenter.reqSendCode(phone);
        });
        getView().findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (AppTools.isFastDoubleClick()) return;
            String phone = etPhone.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            // Phone is checked before code, so at most one toast shows per tap.
            if (phone.isEmpty()) {
                BaseToast.showShort("请输入新手机号");
            } else if (code.isEmpty()) {
                BaseToast.showShort("请输入验证码");
            } else {
                mPresenter.modifyPhone(phone, code);
            }
        });
    }

    @Override
    public void sendCodeSuccess() {
        etCode.setText("");
        etCode.requestFocus();
        // Created once on the first success and reused, so each later send starts the same
        // countdown instead of a new one.
        if (countDown == null) {
            countDown = new SmsCodeCountDown(getHandler(), tvSendCode);
        }
        countDown.start();
    }

    @Override
    public void modifySuccess() {
        BaseToast.showShort("手机号修改成功");
        // Posted before dismissing, so subscribers learn of the change even though this dialog
        // closes right after.
        EventBus.getDefault().post(new ModifyUserInfoEvent());
        dismissAllowingStateLoss();
    }
}
