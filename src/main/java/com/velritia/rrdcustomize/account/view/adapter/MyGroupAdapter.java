/*
 * Shows the user's group-purchase records. Each row is inflated from item_my_group, and binding
 * copies the type, date, status, photo, name, counts and price from a MyGroup item. The status
 * text turns gray for initiate_status "3" and red for any other value. Two buttons each open
 * WebActivity: one with the item's group-detail URL, the other with its order-detail URL. The
 * extras are the same for both, apart from the URL.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.MyGroup;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyGroupAdapter extends EZRecyclerView.EZAdapter<MyGroup,MyGroupAdapter.MyGroupHolder> {
    @Override
    public MyGroupHolder ezOnCreateViewHolder(ViewGroup p, int viewType, final Context ctx) {
        return new MyGroupHolder(LayoutInflater.from(p.getContext()).inflate(R.layout.item_my_group, p,false));
    }

    @Override
    public void ezOnBindViewHolder(MyGroupHolder h, int pos, final Context ctx, final MyGroup myGroup) {
        h.tvGroupType.setText(myGroup.getCstGroupType());
        h.tvGroupDate.setText(myGroup.getCstGroupDate());
        // Both branches set the color because a reused holder would otherwise keep the color from
        // its previous row. A null status gives red.
        if("3".equals(myGroup.getInitiate_status())){
            h.tvGroupStatus.setTextColor(AppTools.getColor(R.color.gray_font_color));
        }else{
            h.tvGroupStatus.setTextColor(AppTools.getColor(R.color.red));
        }

        h.tvGroupStatus.setText(myGroup.getCstGroupStatus());
        // The photo string is parsed into a Uri and handed to the SimpleDraweeView, which loads
        // the image itself.
        h.sdvPhoto.setImageURI(Uri.parse(myGroup.getCstPhotoUrl()));
        h.tvName.setText(myGroup.getCstName());
        h.tvPersonCount.setText(myGroup.getCstPersonCount());
        h.tvPrice.setText(myGroup.getCstPrice());
        h.tvBuyCount.setText(myGroup.getCstBuyCount());

        //点击拼团详情
        h.bGroupDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防抖
                if(AppTools.isFastDoubleClick()){
                    return;
                }
                Intent intent = new Intent(ctx, WebActivity.class);
                // The key strings are plain literals and must match what WebActivity reads. The
                // share flag is true here, while the guess list passes false.
                intent.putExtra("param_url",myGroup.getCstGroupDetailUrl());
                intent.putExtra("param_support_share",true);
                intent.putExtra("param_title","团购");

                // Starting an activity from ctx without FLAG_ACTIVITY_NEW_TASK works only when ctx
                // is an Activity context.
                ctx.startActivity(intent);
            }
        });

        //点击订单详情
        h.bOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防抖
                if(AppTools.isFastDoubleClick()){
                    return;
                }
                Intent intent = new Intent(ctx, WebActivity.class);
                intent.putExtra("param_url",myGroup.getCstOrderDetailUrl());
                intent.putExtra("param_support_share",true);
                intent.putExtra("param_title","团购");

                ctx.startActivity(intent);
            }
        });
    }

    /**
     * This nested class is static and public, unlike the coupon holder, so it keeps no reference
     * to the adapter and can be created from outside it.
     */
    public static class MyGroupHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_group_type) TextView tvGroupType;
        @BindView(R.id.tv_group_date) TextView tvGroupDate;
        @BindView(R.id.tv_group_status) TextView tvGroupStatus;
        @BindView(R.id.v_header_divider) View vHeaderDivider;
        @BindView(R.id.sdv_photo) SimpleDraweeView sdvPhoto;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_person_count) TextView tvPersonCount;
        @BindView(R.id.tv_price) TextView tvPrice;
        @BindView(R.id.tv_buy_count) TextView tvBuyCount;
        @BindView(R.id.cl_content) ConstraintLayout clContent;
        @BindView(R.id.v_divider) View vDivider;
        @BindView(R.id.b_group_detail) Button bGroupDetail;
        @BindView(R.id.b_order_detail) Button bOrderDetail;
        public MyGroupHolder(View view) {
            super(view);
            // ButterKnife.bind runs MyGroupAdapter$MyGroupHolder_ViewBinding, which fills every
            // @BindView field above before the constructor returns.
            ButterKnife.bind(this, view);
        }
    }
}
