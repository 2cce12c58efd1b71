/*
 * Fills item_sugar_list rows from SugarItem objects, putting each item's type, date and value into
 * three text views. setData replaces the adapter's own list and addData appends to it; both ignore
 * null and redraw the whole list. onBindViewHolder reads that list by position.
 */
package com.velritia.rrdcommon.business.account.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.account.model.SugarItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细
 * */

public class SugarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter-owned list; getItemCount and binding both read it, so its size decides how many rows
     * RecyclerView asks for.
     */
    private List<SugarItem> mDatas = new ArrayList<>();

    public void setData(List<SugarItem> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addData(List<SugarItem> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sugar_list, parent, false);
        return new SugarListViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Binding errors, such as a null entry in the list, are printed and swallowed, so a failed
        // bind leaves the recycled row's old text.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SugarListViewHolder) {
            SugarItem model = mDatas.get(position);
            SugarListViewHolder viewHolder = (SugarListViewHolder) holder;
            viewHolder.txtNum.setText(model.getValue());
            viewHolder.txtTime.setText(model.getDate());
            viewHolder.txtType.setText(model.getType());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Package-private holder; the generated binding class fills its fields through
     * ButterKnife.bind in the constructor.
     */
    static class SugarListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_type)
        TextView txtType;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_num)
        TextView txtNum;

        SugarListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
