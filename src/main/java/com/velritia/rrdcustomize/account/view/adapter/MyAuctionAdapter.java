/*
 * Fills item_my_auction rows from MyAuction records for the EZRecyclerView list shown inside a
 * MyAuctionFragment. ezOnBindViewHolder splits on getCstType. For type 0 it shows a deposit
 * button, which opens a MyAuctionDepositFragment in the fragment's child manager, and it makes the
 * whole row open the detail page in WebActivity. For any other type it shows the real price and a
 * footer whose operate button opens the order page. Each branch sets or clears every listener and
 * visibility it touches, because holders are reused across records of both kinds.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.MyAuction;
import com.velritia.rrdcustomize.account.view.fragment.MyAuctionDepositFragment;
import com.velritia.rrdcustomize.account.view.fragment.MyAuctionFragment;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyAuctionAdapter extends EZRecyclerView.EZAdapter<MyAuction, MyAuctionAdapter.MyAuctionHolder> {
    /**
     * Host fragment whose child FragmentManager shows the deposit dialog.
     */
    private MyAuctionFragment myAuctionFragment;

    public MyAuctionAdapter(MyAuctionFragment myAuctionFragment) {
        this.myAuctionFragment = myAuctionFragment;
    }

    @Override
    public MyAuctionHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, final Context context) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_auction, parent, false);
        return new MyAuctionHolder(view);
    }

    @Override
    public void ezOnBindViewHolder(MyAuctionHolder holder, int position, final Context context, final MyAuction myAuction) {
        // Uri.parse throws NullPointerException for a null string, so a missing photo URL fails
        // here.
        holder.sdvPhoto.setImageURI(Uri.parse(myAuction.getCstPhotoUrl()));
        holder.tvName.setText(myAuction.getCstName());
        holder.tvDeposit.setText(myAuction.getCstDeposit());
        holder.tvDesc.setText(myAuction.getCstDesc());
        // For type 0 there is no real price and no footer. The operate listener is removed so that
        // a holder reused from the other branch cannot open an order page.
        if (0 == myAuction.getCstType()) {
            holder.tvRealPrice.setVisibility(View.GONE);
            holder.clFooter.setVisibility(View.GONE);
            holder.bOperate.setOnClickListener(null);
            holder.bDeposit.setVisibility(View.VISIBLE);
            holder.bDeposit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppTools.isFastDoubleClick()) {
                        return;
                    }
                    String depositList = myAuction.getCstDepositList();
                    MyAuctionDepositFragment myAuctionDepositFragment = new MyAuctionDepositFragment();
                    Bundle bundle = new Bundle();
                    // The deposit list string is passed to the dialog unparsed, as the
                    // "deposit_list" argument.
                    bundle.putString("deposit_list", depositList);
                    myAuctionDepositFragment.setArguments(bundle);
                    myAuctionDepositFragment.show(myAuctionFragment.getChildFragmentManager(), null);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppTools.isFastDoubleClick()) {
                        return;
                    }
                    // The Context given to this bind call starts the activity with the detail URL
                    // and sharing off. No title is passed, unlike the order page below.
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("param_url", myAuction.getCstDetailUrl());
                    intent.putExtra("param_support_share", false);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.tvRealPrice.setVisibility(View.VISIBLE);
            holder.tvRealPrice.setText(myAuction.getCstRealPrice());
            holder.clFooter.setVisibility(View.VISIBLE);
            // The listener reads the myAuction captured at bind time, so it opens the order URL of
            // the record this holder showed last.
            holder.bOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppTools.isFastDoubleClick()) {
                        return;
                    }
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("param_url", myAuction.getCstOrderUrl());
                    intent.putExtra("param_support_share", false);
                    intent.putExtra("param_title", "拍卖");
                    context.startActivity(intent);
                }
            });
            // The deposit button and row click are cleared so that a holder recycled from a type-0
            // record does not keep the deposit dialog or the detail page.
            holder.bDeposit.setVisibility(View.GONE);
            holder.bDeposit.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
        }
    }

    class MyAuctionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_photo)
        SimpleDraweeView sdvPhoto;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_deposit)
        TextView tvDeposit;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.b_deposit)
        Button bDeposit;
        @BindView(R.id.cl_content)
        ConstraintLayout clContent;
        @BindView(R.id.v_divider)
        View vDivider;
        @BindView(R.id.cl_footer)
        View clFooter;
        @BindView(R.id.b_operate)
        Button bOperate;
        @BindView(R.id.tv_real_price)
        TextView tvRealPrice;

        MyAuctionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
