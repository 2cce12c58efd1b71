/*
 * Fills a three-column grid of tweeter-center entries, each with a photo, a title, a description
 * and a tap target chosen from its web URL. ezOnBindViewHolder sets the content and decides which
 * divider lines a cell shows from its position and the item count. On tap, isForward2Discover and
 * isForward2Threshold are tried in turn to pick a native screen; any other URL opens in
 * WebActivity.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.business.discover.view.activity.DiscoverActivity;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.TweeterCenter;
import com.velritia.rrdcustomize.account.view.activity.TweeterApplyGoodsActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.regex.Pattern;

public class TweeterCenterAdapter extends EZRecyclerView.EZAdapter<TweeterCenter, TweeterCenterAdapter.TweeterCenterHolder> {

    @Override
    public TweeterCenterHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, final Context mContext) {
        return new TweeterCenterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tweeter_center, parent, false));
    }

    @Override
    public void ezOnBindViewHolder(TweeterCenterHolder holder, int position, final Context context, final TweeterCenter tweeterCenter) {
        // Uri.parse throws NullPointerException when the image URL is null.
        holder.sdvPhoto.setImageURI(Uri.parse(tweeterCenter.getCstImageUrl()));
        holder.tvContent.setText(tweeterCenter.getCstContent());
        holder.tvDescription.setText(tweeterCenter.getCstDescription());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppTools.isFastDoubleClick()) {
                    return;
                }

                // Pattern.matches tests the whole string, so a URL with anything after
                // "/discover", such as a query string, does not match here.
                if (isForward2Discover(tweeterCenter.getCstWebUrl())) {
                    Intent intent = new Intent(context, DiscoverActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // 如果 cstWebUrl 満足 .*\/threshold\/list，则跳转请货列表
                if (isForward2Threshold(tweeterCenter.getCstWebUrl())) {
                    Intent intent = new Intent(context, TweeterApplyGoodsActivity.class);
                    context.startActivity(intent);
                    return;
                }

                // 否则 跳转到web页面
                Intent intent = new Intent(context, WebActivity.class);
                // WebActivity receives the URL, sharing turned off, and a fixed title.
                intent.putExtra("param_url", tweeterCenter.getCstWebUrl());
                intent.putExtra("param_support_share", false);
                intent.putExtra("param_title", "推客中心");
                context.startActivity(intent);
            }
        });

        // 最后一行不满三个时，隐藏该行的 ivTopDivider
        if (position < getItemCount() && position > getItemCount() - (getItemCount() % 3) - 1) {
            holder.ivTopDivider.setVisibility(View.GONE);
        } else {
            holder.ivTopDivider.setVisibility(View.VISIBLE);
        }
        // 仅每行中间一列有左右边线，其余全部没有左右边线
        if ((position - 1) % 3 == 0) {
            holder.ivLeftDivider.setVisibility(View.VISIBLE);
            holder.ivRightDivider.setVisibility(View.VISIBLE);
        } else {
            holder.ivLeftDivider.setVisibility(View.GONE);
            holder.ivRightDivider.setVisibility(View.GONE);
        }
    }

    private boolean isForward2Threshold(String cstWebUrl) {
        // Whole-string match: true for any URL ending exactly in "/threshold/list". A null URL
        // throws NullPointerException.
        return Pattern.matches(".*/threshold/list", cstWebUrl);
    }

    private boolean isForward2Discover(String cstWebUrl) {
        // Whole-string match on a URL ending exactly in "/discover"; a null URL throws
        // NullPointerException.
        return Pattern.matches(".*/discover", cstWebUrl);
    }

    /**
     * Inner, not static, class, so each holder keeps a reference to its adapter.
     */
    class TweeterCenterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_top_divider)
        ImageView ivTopDivider;
        @BindView(R.id.iv_left_divider)
        ImageView ivLeftDivider;
        @BindView(R.id.iv_right_divider)
        ImageView ivRightDivider;
        @BindView(R.id.iv_photo)
        SimpleDraweeView sdvPhoto;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_description)
        TextView tvDescription;

        public TweeterCenterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
