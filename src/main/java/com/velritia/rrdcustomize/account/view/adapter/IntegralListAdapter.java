/*
 * Shows a list of Integral records in a RecyclerView, one item_integral row each, with memo,
 * creation time and credit. setData replaces the adapter's own list and addData appends to it.
 * Both copy the given elements in and then refresh every row; a null argument leaves the list
 * empty (setData) or unchanged (addData). onBindViewHolder hands each row to bindItemView, which
 * fills the three TextViews and picks the credit colour.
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

import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.Integral;
import com.velritia.rrdcustomize.goods.model.OrderBean;
import com.velritia.rrdcustomize.main.App.MyGuestApp;

import java.util.ArrayList;
import java.util.List;

public class IntegralListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned list behind getItemCount and binding; it is created empty in the constructor and is
     * never reassigned, so it is never null.
     */
    private List<Integral> mDatas;
    private OnItemClickListener mOnClickListener;

    public void setOnClickListener(OnItemClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public IntegralListAdapter() {
        mDatas = new ArrayList<>();
    }

    public void setData(List<Integral> list) {
        mDatas.clear();
        if (null != list) {
            mDatas.addAll(list);
        }
        // The refresh runs even for a null list, so setData(null) also redraws the now empty list.
        notifyDataSetChanged();
    }

    public void addData(List<Integral> list) {
        if (null != list) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(OrderBean orderBean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_integral, parent, false);
        return new IntegralListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception thrown while binding is printed and swallowed, leaving that row partly
        // filled instead of crashing the list.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    private void bindItemView(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IntegralListViewHolder) {
            IntegralListViewHolder viewHolder = (IntegralListViewHolder) holder;
            // get throws for a position past the list size; the catch in onBindViewHolder absorbs
            // it.
            Integral it = mDatas.get(position);
            viewHolder.txtIntegralName.setText(it.getMemo());
            viewHolder.txtIntegralTime.setText(it.getCreated_at());
            viewHolder.txtIntegralNum.setText(it.getCredit());
            // The credit text is parsed to an int. A positive value such as "10" is shown in red;
            // "0" or "-5" is shown in light_black.
            if(StringUtil.parseInt(it.getCredit()) > 0){
                viewHolder.txtIntegralNum.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.red));
            } else {
                viewHolder.txtIntegralNum.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.light_black));
            }
        }
    }

    // 我的积分
    static class IntegralListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_integral_name)
        TextView txtIntegralName;
        @BindView(R.id.txt_integral_time)
        TextView txtIntegralTime;
        @BindView(R.id.txt_integral_num)
        TextView txtIntegralNum;

        IntegralListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
