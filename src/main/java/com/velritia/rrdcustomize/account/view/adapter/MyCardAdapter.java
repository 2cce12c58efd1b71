/*
 * Renders MyCard records as item_my_card rows in an EZRecyclerView, showing amount, use condition,
 * title, scope and validity text, plus a use button and an expired overlay chosen by the card's
 * status string. Status "1" shows a red active button that closes the current activity and posts
 * JumpMainEvent(0) on the default EventBus. Status "2" shows a grey inactive button with no
 * action. Any other value, including null, hides the button and shows both expired images. Every
 * branch sets the button's visibility and listener and the visibility of both images, so a reused
 * holder does not keep another card's button action or overlay.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.event.JumpMainEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.MyCard;

import org.greenrobot.eventbus.EventBus;

public class MyCardAdapter extends EZRecyclerView.EZAdapter<MyCard, MyCardAdapter.MyCardHolder> {

    @Override
    public MyCardHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_card, parent, false);
        return new MyCardHolder(view);
    }
    
    @Override
    public void ezOnBindViewHolder(MyCardHolder holder, int position, final Context context, MyCard myCard) {
        holder.tvAmount.setText(myCard.getCstAmount());
        holder.tvConsumeAmount.setText(myCard.getCstUseCondition());
        holder.tvName.setText(myCard.getCstTitle());
        holder.tvUseType.setText(myCard.getCstUseScope());
        holder.tvExpiryDate.setText(myCard.getCstValidity());
        // Comparing from the literal side keeps a null status from throwing; a null status falls
        // to the last branch.
        if ("1".equals(myCard.getCstStatus())) {
            holder.bUse.setVisibility(View.VISIBLE);
            holder.bUse.setTextColor(AppTools.getColor(R.color.red));
            holder.bUse.setBackgroundResource(R.drawable.sbg_red_border);
            holder.bUse.setText("立即使用");
            holder.ivExpireCover.setVisibility(View.GONE);
            holder.ivExpiredIcon.setVisibility(View.GONE);
            holder.bUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppTools.isFastDoubleClick()) {
                        return;
                    }
                    ((Activity) (context)).finish();
                    // The context was cast to Activity and finished just above, so a non-Activity
                    // context throws ClassCastException on tap before this event is posted.
                    EventBus.getDefault().post(new JumpMainEvent(0));
                }
            });
        } else if ("2".equals(myCard.getCstStatus())) {
            holder.bUse.setVisibility(View.VISIBLE);
            holder.bUse.setTextColor(AppTools.getColor(R.color.gray_font_color));
            holder.bUse.setBackgroundResource(R.drawable.sbg_gray_border);
            holder.bUse.setText("未生效");
            // The listener is removed so that a holder reused from an active card does not keep
            // its finish-and-post action.
            holder.bUse.setOnClickListener(null);
            holder.ivExpireCover.setVisibility(View.GONE);
            holder.ivExpiredIcon.setVisibility(View.GONE);
        } else {
            // The hidden button still loses its listener, and the expired cover and icon are shown
            // together.
            holder.bUse.setVisibility(View.GONE);
            holder.bUse.setOnClickListener(null);
            holder.ivExpireCover.setVisibility(View.VISIBLE);
            holder.ivExpiredIcon.setVisibility(View.VISIBLE);
        }
    }

    class MyCardHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_parent)
        View clParent;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_consume_amount)
        TextView tvConsumeAmount;
        @BindView(R.id.cl_amount)
        ConstraintLayout clAmount;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_use_type)
        TextView tvUseType;
        @BindView(R.id.tv_expiry_date)
        TextView tvExpiryDate;
        @BindView(R.id.b_use)
        Button bUse;
        @BindView(R.id.iv_expired_icon)
        ImageView ivExpiredIcon;
        @BindView(R.id.iv_expire_cover)
        ImageView ivExpireCover;

        MyCardHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
