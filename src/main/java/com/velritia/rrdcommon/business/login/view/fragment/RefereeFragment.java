/*
 * Dialog that shows a looked-up referee's title and avatar and lets the user cancel or confirm.
 * newInstance stores the bean in the arguments under "referee", and initView reads it back and
 * fills the views. Confirm dismisses the dialog and hands the bean to the inherited listener, if
 * one is set. Cancel only dismisses.
 */
package com.velritia.rrdcommon.business.login.view.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.fragment.BaseDialogFragment;
import com.velritia.rrdcommon.business.login.model.RefereeBean;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.widget.RrdAvatarDraweeView;

public class RefereeFragment extends BaseDialogFragment {
    @BindView(R.id.txt_nick_name)
    TextView txtNickName;
    @BindView(R.id.img_account_head)
    RrdAvatarDraweeView imgAccountHead;

    private RefereeBean refereeBean;

    /**
     * The bean travels in the arguments Bundle rather than a field, so it survives the system
     * recreating the fragment.
     */
    public static RefereeFragment newInstance(RefereeBean refereeBean) {
        Bundle bundle = new Bundle();
        RefereeFragment fragment = new RefereeFragment();
        bundle.putSerializable("referee", refereeBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_referee;
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            refereeBean = (RefereeBean) getArguments().getSerializable("referee");
            // With no bean, the views keep their layout defaults and a later confirm passes null
            // to the listener.
            if (refereeBean != null) {
                txtNickName.setText(refereeBean.getTitle());
                imgAccountHead.setImageURI(BaseURLConstant.parseImageUrl(refereeBean.getLogo()));
            }
        }
    }

    @OnClick(R.id.btn_cancel)
    void cancel() {
        dismiss();
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        // Dismissal comes first, and the listener is still called afterwards with the bean read in
        // initView.
        dismiss();
        if (listener != null) {
            listener.onConfirm(refereeBean);
        }
    }
}
