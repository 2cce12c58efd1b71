/*
 * Shows a list of coupons. Each row is inflated from item_my_coupon, its views are found through
 * ButterKnife, and binding copies the texts from the MyCoupon item. A coupon whose status is "1"
 * gets a visible red use button, which finishes the hosting screen and posts a JumpMainEvent on
 * the default EventBus. Any other status hides the button and shows the two expired images
 * instead.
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
import com.velritia.rrdcustomize.account.model.MyCoupon;

import org.greenrobot.eventbus.EventBus;

public class MyCouponAdapter extends EZRecyclerView.EZAdapter<MyCoupon,MyCouponAdapter.MyCouponHolder> {
    @Override
    public MyCouponHolder ezOnCreateViewHolder(ViewGroup p, int viewType, final Context ctx) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still lets the layout params from the XML take effect.
        return new MyCouponHolder(LayoutInflater.from(p.getContext()).inflate(R.layout.item_my_coupon, p, false));
    }

    @Override
    public void ezOnBindViewHolder(MyCouponHolder h, int pos, Context ctx, final MyCoupon myCoupon) {
        h.tvAmount.setText(myCoupon.getCstAmount());
        h.tvConsumeAmount.setText(myCoupon.getCstUseCondition());
        h.tvName.setText(myCoupon.getCstTitle());
        h.tvUseType.setText(myCoupon.getCstUseScope());
        h.tvExpiryDate.setText(myCoupon.getCstValidity());

        // Each branch sets every view it touches because holders are reused across rows. The
        // constant sits on the left of equals, so a null status falls into the else branch instead
        // of throwing.
        if("1".equals(myCoupon.getCstStatus())){
            h.bUse.setVisibility(View.VISIBLE);//按钮可用
            h.bUse.setTextColor(AppTools.getColor(R.color.red));
            h.bUse.setText("立即使用");
            h.ivExpireCover.setVisibility(View.GONE);
            h.ivExpiredIcon.setVisibility(View.GONE);

            h.bUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //防抖
                    if(AppTools.isFastDoubleClick()){
                        return;
                    }
                    ((Activity)ctx).finish();
                    EventBus.getDefault().post(new JumpMainEvent(0));
                }
            });

        }else{
            h.bUse.setVisibility(View.GONE);//使用按钮不可用
            // Removes a listener left over from an earlier row whose status was "1", so a recycled
            // holder cannot still start that action.
            h.bUse.setOnClickListener(null);
            h.ivExpireCover.setVisibility(View.VISIBLE);
            h.ivExpiredIcon.setVisibility(View.VISIBLE);
        }
    }

    class MyCouponHolder extends RecyclerView.ViewHolder {
        /**
         * Fields are package-visible, not private, so the binding class in the same package can
         * assign them directly.
         */
        @BindView(R.id.cl_parent) View clParent;
        @BindView(R.id.tv_amount) TextView tvAmount;
        @BindView(R.id.tv_consume_amount) TextView tvConsumeAmount;
        @BindView(R.id.cl_amount) ConstraintLayout clAmount;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_use_type) TextView tvUseType;
        @BindView(R.id.tv_expiry_date) TextView tvExpiryDate;
        @BindView(R.id.b_use) Button bUse;
        @BindView(R.id.iv_expired_icon) ImageView ivExpiredIcon;
        @BindView(R.id.iv_expire_cover) ImageView ivExpireCover;
        MyCouponHolder(View view) {
            super(view);
            // ButterKnife.bind finds MyCouponAdapter$MyCouponHolder_ViewBinding for this class and
            // runs its constructor, which fills the fields above. The returned Unbinder is not
            // kept.
            ButterKnife.bind(this, view);
        }
    }

}
