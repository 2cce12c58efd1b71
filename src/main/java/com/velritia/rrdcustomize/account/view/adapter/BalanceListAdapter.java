/*
 * Shows balance entries in a RecyclerView, one item_balance row each, all taken from the single
 * list mDatas. setData replaces that list and addData appends to it, and both then refresh every
 * row. onBindViewHolder reads the entry at each position to set its name, signed and coloured
 * amount, type icon and time. Exceptions while binding are printed and swallowed, so a failing
 * entry leaves its row partly set instead of crashing the list.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.Balance;
import com.velritia.rrdcustomize.main.App.MyGuestApp;

import java.util.ArrayList;
import java.util.List;

public class BalanceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for every method; it is only cleared and refilled, never reassigned, so it is
     * never null.
     */
    private List<Balance> mDatas = new ArrayList<>();

    /**
     * A null list empties the adapter.
     */
    public void setData(@Nullable List<Balance> data) {
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing entries; null adds nothing, but every row is still refreshed.
     */
    public void addData(@Nullable List<Balance> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_balance, parent, false);
        return new BalanceListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position) {
        // Always true for holders made by onCreateViewHolder, which builds only this type.
        if (holder instanceof BalanceListViewHolder) {
            BalanceListViewHolder viewHolder = (BalanceListViewHolder) holder;
            Balance balance = mDatas.get(position);
            // A null entry is skipped, so a recycled row keeps whatever it showed before.
            if (balance == null) {
                return;
            }

            viewHolder.txtBalanceName.setText(balance.getMemo());
            // Amounts above zero are shown red, and zero or below light black.
            if (StringUtil.parseFloat(balance.getCash())>0){
                viewHolder.txtBalanceAmount.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.red));
            }else {
                viewHolder.txtBalanceAmount.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.light_black));
            }
            // Only positive amounts get a plus sign in front of the formatted amount.
            if (StringUtil.parseFloat(balance.getCash()) > 0) {
                viewHolder.txtBalanceAmount.setText("+"+StringUtil.parseAmountToStr(balance.getCash()));
            } else {
                viewHolder.txtBalanceAmount.setText(StringUtil.parseAmountToStr(balance.getCash()));

            }
            // The icon comes from the entry's type code via getImgRes.
            Drawable drawable = MyGuestApp.getContext().getResources().getDrawable(getImgRes(balance.getType()));
            viewHolder.imgBalance.setImageDrawable(drawable);
            viewHolder.txtTime.setText(balance.getCreated_at());
        }
    }

    /**
     * Maps a type code string to an icon; codes not listed, including null, keep the gouwu
     * default. For example "30" gives tixian and "2" gives gouwu.
     */
    private int getImgRes(String type) {
        int imgRes = R.mipmap.gouwu;
        if ("0".equals(type) || "4".equals(type) || "5".equals(type)) {
            imgRes = R.mipmap.gouwu;
        } else if ("1".equals(type) || "8".equals(type)) {
            imgRes = R.mipmap.tuike;
        } else if ("3".equals(type) || "30".equals(type) || "9".equals(type)) {
            imgRes = R.mipmap.tixian;
        } else if ("10".equals(type)) {
            imgRes = R.mipmap.hehuoren;
        } else if ("11".equals(type)) {
            imgRes = R.mipmap.zhandui;
        }
        return imgRes;
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    static class BalanceListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_balance)
        ImageView imgBalance;
        @BindView(R.id.txt_balance_name)
        TextView txtBalanceName;
        @BindView(R.id.txt_balance_amount)
        TextView txtBalanceAmount;
        @BindView(R.id.txt_time)
        TextView txtTime;

        BalanceListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
