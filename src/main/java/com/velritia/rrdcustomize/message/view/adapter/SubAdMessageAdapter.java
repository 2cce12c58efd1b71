/*
 * Lists the sub-ads nested under one ad message, each row showing content text and an optional
 * photo. The constructor stores its list in the inherited mList, and each bind reads that list by
 * position. A tap opens the sub-ad's web link in WebActivity with the content as the title.
 */
package com.velritia.rrdcustomize.message.view.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.adapter.BaseRVAdapter;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.rrdcustomize.message.entity.AdMessage;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 子广告消息Adapter
 */
public class SubAdMessageAdapter extends BaseRVAdapter<AdMessage.MoreInfoBean, SubAdMessageAdapter.SubAdMessageHolder> {

    public SubAdMessageAdapter(List<AdMessage.MoreInfoBean> mList) {
        // The list is stored as given, not copied, so later changes to it show up in later bind
        // calls.
        this.mList = mList;
    }

    @Override
    public SubAdMessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_ad_message, parent, false);
        return new SubAdMessageHolder(view);
    }

    @Override
    public void onBindViewHolder(SubAdMessageHolder holder, int position) {
        // position indexes mList directly, so it must be less than the list's size.
        final AdMessage.MoreInfoBean subAdMessage = mList.get(position);

        holder.tvContent.setText(subAdMessage.getCstContent());
        // An empty URL hides the photo. Visibility is set in both branches because rows are
        // reused.
        if (TextUtils.isEmpty(subAdMessage.getCstPhotoUrl())) {
            holder.sdvPhoto.setVisibility(View.GONE);
        } else {
            holder.sdvPhoto.setVisibility(View.VISIBLE);
            holder.sdvPhoto.setImageURI(Uri.parse(subAdMessage.getCstPhotoUrl()));
        }

        // 行点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within the double-click window are dropped.
                if (AppTools.isFastDoubleClick()) return;

                // Uses the same extras as the parent ad row: the content as param_title and the
                // web link as param_url.
                Intent intent = new Intent();
                intent.putExtra("param_title", subAdMessage.getCstContent());
                intent.putExtra("param_url", subAdMessage.getCstWebLink());
                intent.setClass(holder.itemView.getContext(), WebActivity.class);
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    class SubAdMessageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.sdv_photo)
        SimpleDraweeView sdvPhoto;

        /**
         * ButterKnife.bind fills tvContent and sdvPhoto from the inflated row.
         */
        SubAdMessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
