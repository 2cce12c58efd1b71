/*
 * Lists CooTeam members in a RecyclerView, each row showing an avatar, a name and a bonus amount.
 * setData replaces the adapter's own list and addData appends to it, and each refreshes all rows.
 * Binding goes through bindItemView inside a catch-all, so a failing row is only logged. Row views
 * come from ButterKnife through TeamListViewHolder.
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
import com.velritia.rrdcommon.business.account.model.CooTeam;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.RrdAvatarDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CooTeamListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<CooTeam> mDatas = new ArrayList<>();
    private OnItemClickListener mOnClickListener;



    public void setOnClickListener(OnItemClickListener listener){
        this.mOnClickListener = listener;
    }

    public void setData(List<CooTeam> data){
        mDatas.clear();
        if(data != null)
            mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<CooTeam> data){
        if(data != null)
            mDatas.addAll(data);
            // Runs even when data is null, since only the addAll line is under the if.
            notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_coo, parent, false);
        return new TeamListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Exceptions from binding are printed and dropped, and the holder then keeps the content
        // of its previous row.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position){
        if(holder instanceof TeamListViewHolder){
            final TeamListViewHolder viewHolder = (TeamListViewHolder) holder;
            // Entries are not null-checked here. A null entry throws on the next line and lands in
            // the catch in onBindViewHolder.
            final CooTeam cooTeam = mDatas.get(position);
            // An empty avatar falls back to the bundled default head picture. Setting it
            // explicitly replaces any image left over from a recycled row.
            if(StringUtil.isNotEmpty(cooTeam.getAvatar()))
                viewHolder.imgAccountHead.setImageURI(BaseURLConstant.parseImageUrl(cooTeam.getAvatar()));
            else
                viewHolder.imgAccountHead.setImageResource(R.mipmap.head_pic_default);
            viewHolder.txtName.setText(cooTeam.getName());


            // The bonus is formatted by StringUtil.parseAmountToStr and prefixed with the yuan
            // sign.
            viewHolder.txtContribution.setText("￥" + StringUtil.parseAmountToStr(cooTeam.getBonus()));


        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class TeamListViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_account_head)
        RrdAvatarDraweeView imgAccountHead;//头像
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_con)
        TextView txtContribution;



        TeamListViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CooTeam cooTeam);
    }


}
