/*
 * Lists the month options of a card as rows, with at most one highlighted. currentPosition is the
 * shared selection. refreshData resets it to 0, and a row click sets it, redraws every row and
 * hands the clicked bean to the listener. bindItemView styles each row by comparing its position
 * with it.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.VipCard;
import com.velritia.rrdcustomize.main.App.MyGuestApp;

import java.util.ArrayList;
import java.util.List;

public class CardTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts at the first row, so that row is drawn selected before any click, without the
     * listener being told.
     */
    private int currentPosition = 0;
    private List<VipCard.MonthBean> mDatas = new ArrayList<>();
    private CardTimeAdapter.OnItemClickListener mOnClickListener;  //条目的点击事件监听器


    public void setOnClickListener(CardTimeAdapter.OnItemClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void refreshData(@Nullable List<VipCard.MonthBean> data) {
        mDatas.clear();
        // Reset with each new list so the highlight starts on its first row.
        currentPosition = 0;
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_card_time, parent, false);
        return new CardTimeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CardTimeViewHolder) {
            CardTimeViewHolder viewHolder = (CardTimeViewHolder) holder;
            // A null entry throws on the next line, and the exception is caught in
            // onBindViewHolder.
            final VipCard.MonthBean monthBean = mDatas.get(position);

            // Shows member_time with a months suffix, e.g. 3 becomes "3个月".
            viewHolder.txtCardTime.setText(monthBean.getMember_time()+"个月");
            // Each bind attaches a fresh listener that captures this position. Every change to the
            // data or the selection rebinds all rows, which keeps that position current.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is stored before the full refresh so the rebind moves the
                    // highlight from the old row to this one.
                    currentPosition = position;
                    notifyDataSetChanged();
                    // A null listener only skips the callback; the highlight still moves.
                    if (mOnClickListener != null) {
                        mOnClickListener.onItemClick(monthBean);
                    }
                }
            });

            // The selected row gets main-colour text, a red border and a visible check image.
            // Other rows get gray text and border, and the image is removed.
            if (position==currentPosition){
                viewHolder.txtCardTime.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.main_color));
                viewHolder.txtCardTime.setBackgroundDrawable(MyGuestApp.getContext().getResources().getDrawable(R.drawable.bg_white_red_border));
                viewHolder.imgSelected.setVisibility(View.VISIBLE);
            }else {
                viewHolder.txtCardTime.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.light_gray));
                viewHolder.txtCardTime.setBackgroundDrawable(MyGuestApp.getContext().getResources().getDrawable(R.drawable.bg_white_gray_border));
                viewHolder.imgSelected.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    static class CardTimeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_card_time)
        TextView txtCardTime;
        @BindView(R.id.img_selected)
        ImageView imgSelected;


        CardTimeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Receives the bean of the row just clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(VipCard.MonthBean monthBean);
    }

}
