/*
 * Shows invitation entries as rows with an avatar, a name, two profit figures and a level label.
 * The adapter keeps its own list, filled by setData (replace) or addData (append), and each is
 * followed by a full refresh. onCreateViewHolder inflates item_invite_list, and
 * InviteListViewHolder gets its views through ButterKnife. onBindViewHolder fills them via
 * bindItemView and catches any exception.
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
import com.velritia.rrdcommon.business.account.model.InviteBean;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.RrdAvatarDraweeView;

import java.util.ArrayList;
import java.util.List;

public class InviteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<InviteBean> mDatas = new ArrayList<>();
    private OnItemClickListener mOnClickListener;



    public void setOnClickListener(OnItemClickListener listener){
        this.mOnClickListener = listener;
    }

    public void setData(List<InviteBean> data){
        mDatas.clear();
        if(data != null)
            mDatas.addAll(data);
        // With null input the list is left empty and the RecyclerView shows no rows.
        notifyDataSetChanged();
    }

    public void addData(List<InviteBean> data){
        if(data != null)
            mDatas.addAll(data);
            // This refresh is outside the null check, so it also runs for null input.
            notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_list, parent, false);
        return new InviteListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A row whose binding throws is logged and skipped, and it keeps whatever that recycled
        // holder last showed.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position){
        if(holder instanceof InviteListViewHolder){
            final InviteListViewHolder viewHolder = (InviteListViewHolder) holder;
            // There is no null check on the entry, so a null entry throws at the next line and is
            // caught by onBindViewHolder.
            final InviteBean inviteTeam = mDatas.get(position);

            viewHolder.txtName.setText(inviteTeam.getName());
            // Bonus fills the txt_bus_profit1 view and tribute fills the txt_team_profit1 view.
            viewHolder.txtBusProfit.setText(inviteTeam.getBonus());
            viewHolder.txtTeamProfit.setText(inviteTeam.getTribute());
            String avatar = inviteTeam.getAvatar();
            // Only a non-empty avatar is loaded through parseImageUrl. Otherwise the default head
            // picture is set, so a recycled row does not keep a previous avatar.
            if(StringUtil.isNotEmpty(avatar))
                viewHolder.rrdDraweeView.setImageURI(BaseURLConstant.parseImageUrl(avatar));
            else
                viewHolder.rrdDraweeView.setImageResource(R.mipmap.head_pic_default);

            // The level title is set on every bind, which overwrites the previous row's label.
            viewHolder.txtInviteLabel.setText(inviteTeam.getLevel_title());
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class InviteListViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_drawee)
        RrdAvatarDraweeView rrdDraweeView;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_bus_profit1)
        TextView txtBusProfit;
        @BindView(R.id.txt_team_profit1)
        TextView txtTeamProfit;
        @BindView(R.id.txt_invite_label)
        TextView txtInviteLabel;



        InviteListViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(InviteBean inviteBean);
    }


}
