/*
 * Shows the entries of the "mine" page in a RecyclerView. Each entry has an icon and a name, and a
 * tap opens either an activity chosen by the entry's btn_type or a web page with the entry's url.
 * setData replaces the adapter's own list. bindItemView takes the icon from the entry's URL when
 * one is set and otherwise from getResId. The click listener asks getJumpClass for a target
 * activity and falls back to WebActivity when none matches.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.business.account.model.MineFunc;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.MyAuctionActivity;
import com.velritia.rrdcustomize.account.view.activity.MyGroupActivity;
import com.velritia.rrdcustomize.account.view.activity.MyGuessActivity;
import com.velritia.rrdcustomize.account.view.activity.MyTeamActivity;
import com.velritia.rrdcustomize.account.view.activity.MyTweetActivity;
import com.velritia.rrdcustomize.account.view.activity.StairBuyActivity;
import com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页面功能
 */
public class MineFuncAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the adapter's own copy, so changes to a caller's list show only after the next
     * setData call.
     */
    private List<MineFunc> mDatas = new ArrayList<>();

    public void setData(List<MineFunc> data) {
        // Clearing before the null check makes setData(null) leave the list empty.
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_func, parent, false);
        return new MineFuncViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Exceptions during binding are printed and swallowed. The row then keeps whatever the
        // recycled holder showed before.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void bindItemView(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MineFuncViewHolder) {
            final MineFuncViewHolder viewHolder = (MineFuncViewHolder) holder;
            final MineFunc mineFunc = mDatas.get(position);
            // A null entry sets nothing, so a reused holder keeps its earlier icon, text and
            // listener.
            if (mineFunc != null) {
                // A non-empty remote icon takes priority. Only entries without one use the local
                // resource picked by btn_type.
                if (StringUtil.isNotEmpty(mineFunc.getIcon())) {
                    viewHolder.imgFunc.setImageURI(URLConstant.parseImageUrl(mineFunc.getIcon()));
                } else {
                    viewHolder.imgFunc.setImageResource(getResId(mineFunc.getBtn_type()));
                }
                viewHolder.txtFunc.setText(mineFunc.getName());
                // This listener captures the entry bound now, and the next bind of this holder
                // replaces it.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps that AppTools.isFastDoubleClick reports as too close to the
                        // previous one are dropped.
                        if (AppTools.isFastDoubleClick()) {
                            return;
                        }
                        // Types that have a local icon but no activity, such as "partner" or
                        // "team", fall through to the web page branch. So does a null or unknown
                        // type.
                        if (getJumpClass(mineFunc.getBtn_type()) != null) {
                            // The dedicated activity is started without extras.
                            Intent intent = new Intent(viewHolder.itemView.getContext(), getJumpClass(mineFunc.getBtn_type()));
                            viewHolder.itemView.getContext().startActivity(intent);
                        } else {
                            Intent intent = new Intent(viewHolder.itemView.getContext(), WebActivity.class);
                            // The web page receives the entry's own url, not passed through
                            // IndexUrlJumper's completion, and uses the entry's name as its title.
                            intent.putExtra("param_url", mineFunc.getUrl());
                            intent.putExtra("param_title", mineFunc.getName());
                            viewHolder.itemView.getContext().startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * getJumpClass maps btn_type to an activity by exact, case-sensitive comparison. The constant
     * is the receiver of equals, so a null type simply matches nothing.
     */
    private Class getJumpClass(String type) {
        if ("pin".equals(type)) {
            return MyGroupActivity.class;
        }
        if ("auction".equals(type)) {
            return MyAuctionActivity.class;
        }
        if ("guess".equals(type)) {
            return MyGuessActivity.class;
        }
        if ("user_cash".equals(type)) {
            return StairBuyActivity.class;
        }
        if ("article".equals(type)) {
            return MyTweetActivity.class;
        }
        if ("guider".equals(type)) {
            return TweeterCenterActivity.class;
        }
        if ("myteam".equals(type)) {
            return MyTeamActivity.class;
        }
        // Returning null tells the click handler to open WebActivity instead.
        return null;
    }

    /**
     * getResId returns the local icon for btn_type, or -1 when the type matches none of the listed
     * values or is null. For example, "auction" gives R.mipmap.paimai.
     */
    private int getResId(String type) {

        int resId = -1;

        if ("guider".equals(type)) {
            resId = R.mipmap.tuikezhongxin;
        } else if ("partner".equals(type)) {
            resId = R.mipmap.hehuorenzhongxin;
        } else if ("team".equals(type)) {
            resId = R.mipmap.zhanduizhongxin;
        } else if ("pin".equals(type)) {
            resId = R.mipmap.pintuan;
        } else if ("auction".equals(type)) {
            resId = R.mipmap.paimai;
        } else if ("guess".equals(type)) {
            resId = R.mipmap.jincai;
        } else if ("user_cash".equals(type)) {
            resId = R.mipmap.jietigou;
        } else if ("article".equals(type)) {
            resId = R.mipmap.tuiwen;
        } else if ("myteam".equals(type)) {
            resId = R.mipmap.ic_myteam;
        }

        return resId;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class MineFuncViewHolder extends RecyclerView.ViewHolder {

        //图片
        @BindView(R.id.img_func)
        RrdDraweeView imgFunc;
        //内容
        @BindView(R.id.txt_func)
        TextView txtFunc;

        /**
         * ButterKnife.bind writes both annotated fields from itemView. The fields and the class
         * stay package-visible so that the binding class in this package can assign them.
         */
        MineFuncViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
