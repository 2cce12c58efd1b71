/*
 * Shows a goods item's property list in a full-screen dialog that slides in from the bottom.
 * newInstance stores the properties in the arguments bundle, and initView reads them back and
 * feeds them to a GoodsParamListAdapter. onStart plays the enter animations. Tapping the close
 * button or rl_content calls dismiss, after which onDismiss starts the exit animations. The
 * fragment must be built through newInstance, because initView reads the arguments without a null
 * check.
 */
package com.velritia.rrdcommon.business.goods.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.business.goods.view.adapter.GoodsParamListAdapter;

import java.io.Serializable;
import java.util.List;

public class GoodsParamsFragment extends BaseFragment {

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.list_goods_params)
    RecyclerView listGoodsPrams;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    public GoodsParamsFragment() {
        // The dialog style is set in the constructor so it is in place before the dialog window is
        // built.
        setStyle(STYLE_NORMAL, R.style.FullScreenTransDialog);
    }

    public static GoodsParamsFragment newInstance(List<GoodsInfo.GoodsPropsBean> goodsPropsBeans) {
        GoodsParamsFragment fragment = new GoodsParamsFragment();
        Bundle bundle = new Bundle();
        // The list is cast to Serializable, so the caller must pass a serializable list such as an
        // ArrayList. A null list is stored as null and later shows as an empty list.
        bundle.putSerializable("propsBeans", (Serializable) goodsPropsBeans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_params;
    }

    @Override
    protected void initView() {
        super.initView();
        GoodsParamListAdapter paramListAdapter = new GoodsParamListAdapter();
        listGoodsPrams.setLayoutManager(new LinearLayoutManager(getContext()));
        listGoodsPrams.setAdapter(paramListAdapter);

        // Reading the list from the arguments rather than a field lets it survive the system
        // re-creating the fragment.
        List<GoodsInfo.GoodsPropsBean> goodsPropsBeans = (List<GoodsInfo.GoodsPropsBean>) getArguments().getSerializable("propsBeans");

        paramListAdapter.refreshData(goodsPropsBeans);

    }

    /**
     * Both the button and rl_content dismiss, so tapping that layout also closes the dialog.
     */
    @OnClick({R.id.btn_complete, R.id.rl_content})
    void onCompleteClick() {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every onStart, so the enter animations replay whenever the fragment starts
        // again.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_in);
        rlContent.startAnimation(animation);
        llContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_enter));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Animations need a context, so they are skipped once the fragment has no activity.
        // super.onDismiss still runs either way.
        if (getActivity() != null) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_out);
            rlContent.startAnimation(animation);
            llContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_exit));
        }

        super.onDismiss(dialog);
    }
}
