/*
 * Shows a goods item's service labels in a full-screen dialog that slides up from the bottom.
 * newInstance puts the labels in the arguments bundle, and initView reads them back into a
 * GoodsServiceListAdapter. onStart plays the enter animations. Tapping btn_complete or rl_content
 * dismisses the dialog, and onDismiss starts the exit animations. Build it through newInstance,
 * since initView reads the arguments without checking them.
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
import com.velritia.rrdcommon.business.goods.view.adapter.GoodsServiceListAdapter;

import java.io.Serializable;
import java.util.List;

public class GoodsServiceFragment extends BaseFragment {

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.list_service)
    RecyclerView listService;

    public GoodsServiceFragment() {
        // Set in the constructor so the style applies before the dialog window exists.
        setStyle(STYLE_NORMAL, R.style.FullScreenTransDialog);
    }

    public static GoodsServiceFragment newInstance(List<GoodsInfo.GoodsLabelBean> data) {
        GoodsServiceFragment fragment = new GoodsServiceFragment();
        Bundle bundle = new Bundle();
        // Requires a serializable list. A null list passes through and results in an empty list on
        // screen.
        bundle.putSerializable("labels", (Serializable) data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_list;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, replaying the fade and slide-in each time.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_in);
        rlContent.startAnimation(animation);
        llContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_enter));
    }

    @Override
    protected void initView() {
        super.initView();
        GoodsServiceListAdapter serviceListAdapter = new GoodsServiceListAdapter();
        listService.setLayoutManager(new LinearLayoutManager(getContext()));
        listService.setAdapter(serviceListAdapter);

        // Reading from the arguments keeps the labels available after the system re-creates the
        // fragment. The unchecked cast assumes the key holds the list stored by newInstance.
        List<GoodsInfo.GoodsLabelBean> labels = (List<GoodsInfo.GoodsLabelBean>) getArguments().getSerializable("labels");
        serviceListAdapter.refreshData(labels);

    }

    /**
     * Tapping rl_content dismisses the dialog just like the button.
     */
    @OnClick({R.id.btn_complete, R.id.rl_content})
    void onCompleteClick() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // With no activity there is no context to load animations, so they are skipped.
        // super.onDismiss always runs.
        if (getActivity() != null) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_out);
            rlContent.startAnimation(animation);
            llContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_exit));
        }

        super.onDismiss(dialog);
    }
}
