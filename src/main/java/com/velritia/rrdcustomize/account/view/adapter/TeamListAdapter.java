/*
 * Shows team members in a RecyclerView, one row per TeamMember in mDatas, with avatar, nickname
 * and a formatted contribution amount. setData replaces the list and addData appends to it; both
 * accept null as no new rows and then trigger a full redraw with notifyDataSetChanged. Each row is
 * filled in bindItemView, which onBindViewHolder wraps so that an exception is printed instead of
 * being thrown.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.TeamMember;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class TeamListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TeamMember> mDatas = new ArrayList<>();

    private OnItemClickListener mOnClickListener;

    public void setOnClickListener(OnItemClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Clears before adding, so a null list leaves the adapter empty.
     */
    public void setData(List<TeamMember> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows for paging; a null list still triggers a redraw.
     */
    public void addData(List<TeamMember> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_list, parent, false);
        return new TeamListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception while filling a row is only printed, leaving that row's views as they were
        // before this bind.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TeamListViewHolder) {
            TeamListViewHolder viewHolder = (TeamListViewHolder) holder;
            TeamMember data = mDatas.get(position);
            viewHolder.imgAccountHead.setImageURI(URLConstant.parseImageUrl(data.getAvatar()));
            viewHolder.txtName.setText(data.getNickname());
            // The amount is shown behind a ￥ sign after StringUtil.parseAmountToStr formats the
            // contribution value.
            viewHolder.txtContribution.setText("￥" + StringUtil.parseAmountToStr(data.getContribute()));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Callback type that receives the TeamMember of a tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(TeamMember data);
    }

    static class TeamListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.img_account_head)
        SimpleDraweeView imgAccountHead;
        @BindView(R.id.txt_con)
        TextView txtContribution;

        TeamListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
