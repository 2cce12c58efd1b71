/*
 * Screen where a user types a referee member number or skips, has the presenter look the referee
 * up, confirms the result in a dialog, and then binds it. initView hands the user from the intent
 * extras to the presenter and hides the skip row when the user's is_recommend is "1". Both buttons
 * call getRefereeInfo, and the presenter answers through onGetRefereeInfo, which shows
 * RefereeFragment. A RefereeBean that reaches onConfirm makes the presenter bind its id.
 * onBindSuccess then opens the main screen in a fresh task.
 */
package com.velritia.rrdcommon.business.login.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.base.view.fragment.BaseDialogFragment;
import com.velritia.rrdcommon.business.login.model.RefereeBean;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.presenter.BindRefereePresenter;
import com.velritia.rrdcommon.business.login.view.fragment.RefereeFragment;
import com.velritia.rrdcommon.business.login.view.iview.IBindRefereeView;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ClearEditText;

public class BindRefereeActivity extends BaseActivity<IBindRefereeView, BindRefereePresenter> implements IBindRefereeView, BaseDialogFragment.OnConfirmListener {


    @BindView(R.id.edt_account)
    ClearEditText edtAccount;
    @BindView(R.id.ll_jump)
    LinearLayout llJump;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_referee;
    }

    @Override
    protected BindRefereePresenter createPresenter() {
        return new BindRefereePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("绑定推荐人");
        Bundle bundle = getIntent().getExtras();
        // With no extras, the presenter gets no user and the skip row keeps the visibility set in
        // the layout.
        if (bundle != null) {
            User user = (User) bundle.getSerializable("user");
            mPresenter.setUser(user);
            String is_recommend = user.getIs_recommend();
            LogUtils.d("isRecommon",is_recommend+"");
            // Only "1" hides the row, and INVISIBLE keeps its space so nothing below it shifts;
            // any other value, null included, shows it.
            if ("1".equals(is_recommend)) {
                llJump.setVisibility(View.INVISIBLE);
            } else {
                llJump.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.btn_jump)
    void jump() {
        // Skipping sends the fixed value "0" through the same lookup as a typed number, so the
        // same dialog-and-confirm path follows.
        mPresenter.getRefereeInfo("0");
    }

    @OnClick(R.id.btn_bind)
    void bind() {
        String phone = edtAccount.getText().toString();
        // Only emptiness is checked here; any non-empty text goes to the presenter unchanged.
        if (StringUtil.isEmpty(phone)) {
            BaseToast.showShort("推荐人会员号不能为空");
            return;
        }
        mPresenter.getRefereeInfo(phone);

    }

    @Override
    public void onGetRefereeInfo(RefereeBean refereeBean) {
        RefereeFragment.newInstance(refereeBean)
                .show(getSupportFragmentManager());
    }

    @Override
    public void onBindSuccess() {
        try {
            Intent intent = new Intent("com.velritia.rrdcustomize.MAIN");
            // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so Back
            // from the main screen does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The package restriction limits the implicit action to components of this app.
            intent.setPackage(AppTools.getPackageName());
            startActivity(intent);
            finish();
        } catch (Exception e) {
            // If startActivity throws, for example because nothing handles the action, finish is
            // skipped and this screen stays open.
            ExceptionUtil.showException(e);
        }
    }

    @Override
    public void onConfirm(Object data) {
        // Data of any other type is ignored, so nothing is bound.
        if(data instanceof RefereeBean){
            RefereeBean refereeBean=(RefereeBean) data;
            mPresenter.bindReferee(refereeBean.getId());
        }
    }
}
