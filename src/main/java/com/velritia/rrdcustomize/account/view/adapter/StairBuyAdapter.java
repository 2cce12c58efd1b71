/*
 * Binds StairBuy items into rows of the EZRecyclerView list, showing the photo, name, price and a
 * status text colored by the item's over flag. Tapping the row or its order button opens
 * WebActivity, passing a url, a disabled share flag and the title as intent extras. The row passes
 * the detail url and the button passes the order detail url. The adapter keeps no state of its
 * own, and every value comes from the item given to ezOnBindViewHolder.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.StairBuy;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class StairBuyAdapter extends EZRecyclerView.EZAdapter<StairBuy, StairBuyAdapter.StairBuyHolder> {

    @Override
    public StairBuyHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context) {
        return new StairBuyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stair_buy, parent, false));
    }

    @Override
    public void ezOnBindViewHolder(StairBuyHolder holder, int position, final Context context, final StairBuy stairBuy) {
        holder.sdvPhoto.setImageURI(Uri.parse(stairBuy.getCstPhotoUrl()));
        holder.tvName.setText(stairBuy.getCstName());
        holder.tvPrice.setText(stairBuy.getCstPrice());
        holder.tvStatus.setText(stairBuy.getCstStatusText());

        // "1" from getIs_over colors the status red, and any other value, including null, uses the
        // gray font color. Both branches set the color because a recycled row keeps its last text
        // color.
        if("1".equals(stairBuy.getIs_over())){ //状态是1 红色
            holder.tvStatus.setTextColor(AppTools.getColor(R.color.red));
        }else{
            holder.tvStatus.setTextColor(AppTools.getColor(R.color.gray_font_color));
        }

        // The listener uses the Context passed to this bind to start WebActivity, so it must be
        // able to start an activity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppTools.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("param_url", stairBuy.getCstDetailUrl());
                intent.putExtra("param_support_share", false);
                intent.putExtra("param_title", "阶梯购");
                context.startActivity(intent);
            }
        });

        // The button's background, color and label are reset on every bind, so every row shows the
        // same 查看订单 button whatever the item.
        holder.bSeeOrder.setBackgroundResource(R.drawable.bg_white_gray_border_big_radius);
        holder.bSeeOrder.setTextColor(AppTools.getColor(R.color.light_black));
        holder.bSeeOrder.setText("查看订单");
        holder.bSeeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppTools.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("param_url", stairBuy.getCstOrderDetailUrl());
                intent.putExtra("param_support_share", false);
                intent.putExtra("param_title", "阶梯购");
                context.startActivity(intent);
            }
        });
    }

    class StairBuyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_photo)
        SimpleDraweeView sdvPhoto;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.b_see_order)
        Button bSeeOrder;

        StairBuyHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. The fields are null until this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
