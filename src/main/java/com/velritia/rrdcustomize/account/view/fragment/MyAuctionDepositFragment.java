/*
 * Full-screen dialog listing one auction's deposits. The deposit_list argument is parsed from JSON
 * into MyAuctionDeposit objects and handed to an adapter that is given the presenter, so row
 * actions go through the presenter. On refundSuccess the dialog posts a depositChanged
 * MyAuctionEvent and closes.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.velritia.rrdcommon.base.view.fragment.BaseDialogFragment;
import com.velritia.rrdcommon.event.MyAuctionEvent;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.MyAuctionDeposit;
import com.velritia.rrdcustomize.account.presenter.MyAuctionDepositPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IMyAuctionDepositView;
import com.velritia.rrdcustomize.account.view.adapter.MyAuctionDepositAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 竞拍保证金弹窗: 列出一场竞拍各轮的保证金(参数 deposit_list, JSON 数组), 可申请退还
 */
public class MyAuctionDepositFragment extends BaseDialogFragment<IMyAuctionDepositView, MyAuctionDepositPresenter> implements IMyAuctionDepositView {

    private MyAuctionDepositAdapter adapter;

    public MyAuctionDepositFragment() {
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_auction_deposit;
    }

    @Override
    protected MyAuctionDepositPresenter createPresenter() {
        return new MyAuctionDepositPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getView().findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        RecyclerView rvDeposit = getView().findViewById(R.id.rv_deposit);
        rvDeposit.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given the presenter so that a row's refund request goes through it.
        adapter = new MyAuctionDepositAdapter(mPresenter);
        rvDeposit.setAdapter(adapter);
        // Stays null when no arguments were set, and refresh then receives null.
        List<MyAuctionDeposit> deposits = null;
        if (getArguments() != null) {
            // Expects a JSON array under the deposit_list key; its elements are mapped onto
            // MyAuctionDeposit.
            deposits = JSON.parseArray(getArguments().getString("deposit_list"), MyAuctionDeposit.class);
        }
        adapter.refresh(deposits);
    }

    /**
     * 退还申请已受理: 关闭弹窗, 通知竞拍列表刷新(显示新的保证金状态)
     */
    @Override
    public void refundSuccess() {
        // Posted before dismissing, so listeners update even as the dialog closes.
        EventBus.getDefault().post(new MyAuctionEvent(MyAuctionEvent.depositChanged));
        dismissAllowingStateLoss();
    }
}
