/*
 * Lets the user edit the stored account name and save it through the presenter. initView fills the
 * field from AccountManager's user info and attaches a watcher. The watcher keeps the action bar's
 * right-hand save text disabled and grey until the text is non-empty and differs from the stored
 * name. Tapping that text sends the current text to ModifyNickNamePresenter.modifyNickName. When
 * the presenter reports success through onModifySuccess, the name is written back to the cached
 * account, a ModifyUserInfoEvent carrying it is posted on the default EventBus, and the screen
 * closes.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.text.Editable;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.widget.ClearEditText;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.presenter.ModifyNickNamePresenter;
import com.velritia.rrdcustomize.account.view.Iview.IModifyNickNameView;

import org.greenrobot.eventbus.EventBus;

public class ModifyNickNameActivity extends BaseActivity<IModifyNickNameView, ModifyNickNamePresenter> implements IModifyNickNameView {

    @BindView(R.id.edt_nickname)
    ClearEditText edtNickName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nick_name;
    }

    @Override
    protected ModifyNickNamePresenter createPresenter() {
        return new ModifyNickNamePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithRightStrBtn("修改昵称", "保存");
        // The save text starts disabled so nothing can be submitted before the watcher has judged
        // the field.
        getBaseActionBar().getTvRightText().setEnabled(false);
        getBaseActionBar().getTvRightText().setTextColor(getResources().getColor(R.color.light_gray));
        // Read once here and captured by the watcher below; if it is null, the save text can never
        // become enabled.
        AccountInfo accountInfo = AccountManager.getInstance().getUserInfo();
        edtNickName.addClearEditTextWatcher(new ClearEditText.ClearEditTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with stored name "Tom", typing "Tom" or clearing the field keeps save
                // grey, while typing "Tomas" turns it blue and enabled.
                if (accountInfo != null && !accountInfo.getName().equals(s.toString()) && s.length() > 0) {
                    getBaseActionBar().getTvRightText().setEnabled(true);
                    getBaseActionBar().getTvRightText().setTextColor(getResources().getColor(R.color.blue));
                } else {
                    getBaseActionBar().getTvRightText().setEnabled(false);
                    getBaseActionBar().getTvRightText().setTextColor(getResources().getColor(R.color.light_gray));
                }
            }
        });
        // The watcher is attached before setText, so filling in the stored name runs
        // afterTextChanged, which leaves save disabled because the text equals the stored name.
        if (accountInfo != null) {
            edtNickName.setText(accountInfo.getName());
            // Puts the cursor after the prefilled name.
            edtNickName.setSelection(edtNickName.length());
        }


    }

    @OnClick(R.id.right_text)
    void onRightClick() {
        // The text is sent as typed, without trimming; the button can only be enabled when the
        // watcher found it non-empty and changed.
        String nickName = edtNickName.getText().toString();
        mPresenter.modifyNickName(nickName);
    }

    @Override
    public void onModifySuccess() {
        // Re-reads the user info instead of reusing initView's copy, and updates the cache only
        // when one exists; the event below is posted either way.
        AccountInfo accountInfo = AccountManager.getInstance().getUserInfo();
        if (accountInfo != null) {
            accountInfo.setName(edtNickName.getText().toString());
            AccountManager.getInstance().saveUserInfo(accountInfo);
        }

        EventBus.getDefault().post(new ModifyUserInfoEvent(edtNickName.getText().toString()));
        finish();
    }
}
