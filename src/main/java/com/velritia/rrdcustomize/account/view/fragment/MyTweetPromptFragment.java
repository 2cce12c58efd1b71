/*
 * Full-screen prompt dialog whose only behaviour is closing when tv_get_it is tapped; its view
 * references are bound by ButterKnife annotations.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.view.fragment.BaseDialogFragment;
import com.velritia.rrdcustomize.R;

/**
 * 推文推送规范说明弹窗, "我知道了"关闭
 */
public class MyTweetPromptFragment extends BaseDialogFragment {

    /**
     * ButterKnife binds only non-private fields, so these stay package-private.
     */
    @BindView(R.id.cl_header)
    ConstraintLayout clHeader;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_divider)
    ImageView ivDivider;
    @BindView(R.id.tv_get_it)
    TextView tvGetIt;

    public MyTweetPromptFragment() {
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_tweet_prompt;
    }

    /**
     * Package-private for the same reason: ButterKnife cannot call a private handler.
     */
    @OnClick(R.id.tv_get_it)
    void onViewClicked() {
        dismissAllowingStateLoss();
    }
}
