/*
 * Lists MyAuctionDeposit records as item_my_auction_deposit rows with time and status text, plus a
 * refund label that asks the presenter to refund that deposit. The presenter supplied at
 * construction receives each refund request. The adapter only forwards the record's id and does
 * not change the list itself.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.MyAuctionDeposit;
import com.velritia.rrdcustomize.account.presenter.MyAuctionDepositPresenter;

public class MyAuctionDepositAdapter extends EZRecyclerView.EZAdapter<MyAuctionDeposit, MyAuctionDepositAdapter.MyAuctionDepositHolder> {

    /**
     * Receives refund requests. It is dereferenced without a check, so it must be non-null before
     * any refund tap.
     */
    private MyAuctionDepositPresenter presenter;

    public MyAuctionDepositAdapter(MyAuctionDepositPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public MyAuctionDepositHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_auction_deposit, parent, false);
        return new MyAuctionDepositHolder(view);
    }

    @Override
    public void ezOnBindViewHolder(MyAuctionDepositHolder holder, int position, Context context, final MyAuctionDeposit myAuctionDeposit) {
        holder.tvDate.setText(myAuctionDeposit.getCstTime());
        holder.tvStatus.setText(myAuctionDeposit.getCstStatusText());
        // A new listener is set on every bind, replacing the one from the holder's previous
        // record, so a tap refunds the record the row currently shows.
        holder.tvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppTools.isFastDoubleClick()) {
                    return;
                }
                presenter.reqRefundEarnest(myAuctionDeposit.getCstId());
            }
        });
    }

    class MyAuctionDepositHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_refund)
        TextView tvRefund;

        MyAuctionDepositHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
