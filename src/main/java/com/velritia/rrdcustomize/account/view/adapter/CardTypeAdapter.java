/*
 * Lists card levels as selectable rows, with at most one highlighted at a time. currentPosition is
 * the selection shared by clicks and binding. A click stores the row's index, passes its VipCard
 * to the listener, then redraws every row. bindItemView gives the matching row the red border,
 * main colour and check image. setData replaces the list without touching that index.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class CardTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts at 0, so the first row shows as selected before any click, without the listener being
     * called.
     */
    private int currentPosition = 0;
    private List<VipCard> mDatas = new ArrayList<>();
    private CardTypeAdapter.OnItemClickListener mOnClickListener;  //条目的点击事件监听器


    public void setOnClickListener(CardTypeAdapter.OnItemClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Keeps currentPosition, so the same index stays highlighted in the new list; null empties the
     * adapter.
     */
    public void setData(@Nullable List<VipCard> data) {
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_card_type, parent, false);
        return new CardTypeViewHolder(itemView);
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
        if (holder instanceof CardTypeViewHolder) {
            CardTypeViewHolder viewHolder = (CardTypeViewHolder) holder;
            // A null card throws on the next line, and the exception is caught in
            // onBindViewHolder.
            final VipCard card = mDatas.get(position);
            viewHolder.txtCardName.setText(card.getLevel_name());
            // Each bind attaches a new listener holding this position; full refreshes rebind every
            // row, which keeps the captured index in step.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the callback and the redraw, so the following rebind
                    // highlights this row and clears the old one.
                    currentPosition=position;
                    if (mOnClickListener != null) {
                        mOnClickListener.onItemClick(card);
                    }
                    notifyDataSetChanged();
                }
            });


            // Styling is set in both branches because rows are recycled and would otherwise keep a
            // previous row's look.
            if (position==currentPosition){
                viewHolder.txtCardName.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.main_color));
                viewHolder.mLLItem.setBackgroundDrawable(MyGuestApp.getContext().getResources().getDrawable(R.drawable.bg_white_red_border_big_radius));
                viewHolder.imgChecked.setVisibility(View.VISIBLE);
            }else {
                viewHolder.txtCardName.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.light_gray));
                viewHolder.mLLItem.setBackgroundDrawable(MyGuestApp.getContext().getResources().getDrawable(R.drawable.bg_white_gray_border_big_radius));
                viewHolder.imgChecked.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    static class CardTypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_card_name)
        TextView txtCardName;
        @BindView(R.id.ll_item)
        RelativeLayout mLLItem;
        @BindView(R.id.img_checked)
        ImageView imgChecked;

        CardTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Told which card was clicked; with a null listener this call is skipped, but the highlight
     * still moves.
     */
    public interface OnItemClickListener {
        void onItemClick(VipCard vipCard);
    }

}
