/*
 * Shows a list of MineFunc entries, each an icon and a name, and turns a tap into navigation.
 * setData replaces the adapter's list and refreshes it. When binding, the entry's btn_type string
 * picks a default icon through getResId if no icon URL is given. The click handler picks a
 * JumpEvent action through getJumpAction, and types with no action open the entry's url in the web
 * screen instead. Navigation is requested only by posting JumpEvent objects on the default
 * EventBus.
 */
package com.velritia.rrdcommon.business.account.view.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.account.model.MineFunc;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.RrdDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineFuncAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<MineFunc> mDatas = new ArrayList<>();

    public void setData(List<MineFunc> data){
        mDatas.clear();
        if(data != null)
            mDatas.addAll(data);
        // This is the only way to change the data. There is no append method, so callers pass the
        // full list each time.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_func, parent, false);
        return new MineFuncViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A failing bind is printed and ignored, and the holder keeps its previous icon, text and
        // click listener.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position){
        if(holder instanceof MineFuncViewHolder){
            MineFuncViewHolder viewHolder = (MineFuncViewHolder) holder;
            final MineFunc mineFunc = mDatas.get(position);
            // A null entry returns before any view or listener is set.
            if(mineFunc == null)
                return;
            // A non-empty icon URL wins over the type-based icon. For example, btn_type "pin" with
            // no icon shows R.mipmap.pintuan.
            if(StringUtil.isNotEmpty(mineFunc.getIcon()))
                viewHolder.imgFunc.setImageURI(BaseURLConstant.parseImageUrl(mineFunc.getIcon()));
            else
                viewHolder.imgFunc.setImageResource(getResId(mineFunc.getBtn_type()));//按功能类型取默认图标

            viewHolder.txtFunc.setText(mineFunc.getName());
            // A new listener is set on every bind and captures this position's entry, so a
            // recycled holder always acts on the item it currently shows.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //防止快速重复点击
                    if(AppTools.isFastDoubleClick())
                        return;
                    // For example, "myteam" maps to ACTION_MyTeamActivity and is posted as is,
                    // while a type with no action, such as "partner", yields -1 and takes the web
                    // branch.
                    int jumpEvent = getJumpAction(mineFunc.getBtn_type());
                    if(jumpEvent != -1) {
                        EventBus.getDefault().post(new JumpEvent(jumpEvent));
                    }else {
                        // The web branch passes the entry's url and name under the keys param_url
                        // and param_title with ACTION_WebActivity.
                        Bundle bundle = new Bundle();
                        bundle.putString("param_url", mineFunc.getUrl());
                        bundle.putString("param_title", mineFunc.getName());
                        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_WebActivity, bundle));
                    }
                }
            });


        }

    }

    /**
     * Maps btn_type to a JumpEvent action constant by exact string match and returns -1 when none
     * matches, null included. Its set of types differs from getResId: "mlpartner" and "discover"
     * have actions but no default icon, while "partner" and "team" have icons but no action.
     */
    private int getJumpAction(String typ){
        if("pin".equals(typ))
            return JumpEvent.ACTION_MyGroupActivity;
        else if("auction".equals(typ))
            return JumpEvent.ACTION_MyAuctionActivity;
        else if("guess".equals(typ))
            return JumpEvent.ACTION_MyGuessActivity;
        else if("user_cash".equals(typ))
            return JumpEvent.ACTION_StairBuyActivity;
        else if("article".equals(typ))
            return JumpEvent.ACTION_MyTweetActivity;
        else if("guider".equals(typ))
            return JumpEvent.ACTION_TweeterCenterActivity;
        else if("myteam".equals(typ))
            return JumpEvent.ACTION_MyTeamActivity;
        else if("mlpartner".equals(typ))
            return JumpEvent.ACTION_CooperateActivity;
        else if("discover".equals(typ))
            return JumpEvent.ACTION_discover;
        else
            return -1;
    }

    /**
     * Maps btn_type to a bundled icon resource by exact string match, and returns -1 for any other
     * type, including null.
     */
    private int getResId(String typ){
        if("guider".equals(typ))
            return R.mipmap.tuikezhongxin;
        else if("partner".equals(typ))
            return R.mipmap.hehuorenzhongxin;
        else if("team".equals(typ))
            return R.mipmap.zhanduizhongxin;
        else if("pin".equals(typ))
            return R.mipmap.pintuan;
        else if("auction".equals(typ))
            return R.mipmap.paimai;
        else if("guess".equals(typ))
            return R.mipmap.jincai;
        else if("user_cash".equals(typ))
            return R.mipmap.jietigou;
        else if("article".equals(typ)){
            return R.mipmap.tuiwen;
        }else if("myteam".equals(typ)){
            return R.mipmap.ic_myteam;
        }else
            return -1;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class MineFuncViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_func)
        RrdDraweeView imgFunc;
        @BindView(R.id.txt_func)
        TextView txtFunc;

        /**
         * ButterKnife.bind fills imgFunc and txtFunc here, before any bind reads them.
         */
        MineFuncViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
