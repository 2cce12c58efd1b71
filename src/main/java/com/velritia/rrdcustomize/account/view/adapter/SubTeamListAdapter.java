/*
 * Shows a list of sub-team members in a RecyclerView, with a group header row marking where each
 * run of one level id begins. setData and addData fill mDatas and then rebuild groupPosition from
 * it. bindItemView reads groupPosition through isGroupPosition to decide whether a row shows its
 * llGroup header. groupPosition stays valid only because every change to mDatas passes through
 * addData.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.SubTeam;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class SubTeamListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SubTeam> mDatas = new ArrayList<>();
    /**
     * Indexes into mDatas of the first row of each run of equal level ids; rebuilt from scratch by
     * handleGroupData.
     */
    private List<Integer> groupPosition = new ArrayList<>();

    /**
     * Replaces the list by clearing it and reusing addData, so the group positions are recomputed
     * on this path too.
     */
    public void setData(List<SubTeam> datas) {
        mDatas.clear();
        addData(datas);
    }

    public void addData(List<SubTeam> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
        handleGroupData();
    }

    /**
     * Walks the rows once and records index i whenever its level id differs from the previous
     * row's. Example: level ids A, A, B, A give group positions 0, 2, 3, so A appears twice as a
     * header. The rows are never sorted here, so a level split across the list gets two headers. A
     * null level id throws NullPointerException at the equals call.
     */
    private void handleGroupData() {
        groupPosition.clear();
        String type = "";
        if (mDatas == null || mDatas.isEmpty()) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            String levelId = mDatas.get(i).getLevel_id();
            if (!levelId.equals(type)) {
                groupPosition.add(i);
            }
            type = levelId;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_team_list, parent, false);
        return new SubTeamListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders bound here are kept out of the recycled pool, so each bind starts from a holder
        // no other row has used.
        holder.setIsRecyclable(false);
        if (holder instanceof SubTeamListViewHolder) {
            SubTeamListViewHolder viewHolder = (SubTeamListViewHolder) holder;
            SubTeam data = mDatas.get(position);
            viewHolder.txtName.setText(data.getNickname());
            viewHolder.imgAccountHead.setImageURI(URLConstant.parseImageUrl(data.getAvatar()));
            viewHolder.txtContribution.setText("￥" + data.getTribute_bonus());
            viewHolder.txtRole.setText(data.getLevel_name());
            // Only the first row of a level run shows llGroup; every other row hides it with GONE,
            // so it takes no space.
            boolean isGroup = isGroupPosition(position);
            if (isGroup) {
                viewHolder.llGroup.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Linear scan of groupPosition; each Integer is unboxed for the comparison with position.
     */
    private boolean isGroupPosition(int position) {
        for (Integer p : groupPosition) {
            if (p == position) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class SubTeamListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.img_account_head)
        SimpleDraweeView imgAccountHead;
        @BindView(R.id.txt_con)
        TextView txtContribution;
        @BindView(R.id.ll_group)
        LinearLayout llGroup;
        @BindView(R.id.txt_role)
        TextView txtRole;

        SubTeamListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
