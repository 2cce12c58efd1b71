/*
 * Renders reminder messages as rows with a title, date, subtitle, optional description and
 * optional photo. Optional parts are hidden when their text is empty. Every branch sets both
 * visibility and content, because rows are reused. After a double-click guard, a tap opens
 * TweeterCenterActivity for the "tweet" message type. Any other type opens the message's web link
 * in WebActivity under a fixed title with sharing turned off.
 */
package com.velritia.rrdcustomize.message.view.adapter;

import android.content.Context;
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
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.rrdcustomize.message.entity.RemindMessage;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 提醒消息Adapter
 */
public class RemindMessageAdapter extends EZRecyclerView.EZAdapter<RemindMessage, RemindMessageAdapter.RemindHolder> {

    @Override
    public RemindHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remind_message, parent, false);
        return new RemindHolder(view);
    }

    @Override
    public void ezOnBindViewHolder(RemindHolder holder, int position, Context context, final RemindMessage remindMessage) {
        // 标题
        holder.tvTitle.setText(remindMessage.getCstTitle());
        // 日期
        holder.tvDate.setText(remindMessage.getCstDate());

        // 副标题
        if (!TextUtils.isEmpty(remindMessage.getCstContent())) {
            // Empty content clears the field so a recycled row does not keep its old subtitle.
            // Both null and "" take the else branch, because TextUtils.isEmpty treats both as
            // empty.
            holder.tvContent.setText(remindMessage.getCstContent());
        } else {
            holder.tvContent.setText("");
        }

        // 描述
        if (TextUtils.isEmpty(remindMessage.getCstDescription())) {
            // The view is hidden with GONE rather than blanked, so an empty description takes no
            // space in the row.
            holder.tvDescription.setVisibility(View.GONE);
        } else {
            holder.tvDescription.setVisibility(View.VISIBLE);
            holder.tvDescription.setText(remindMessage.getCstDescription());
        }

        // 图片
        if (TextUtils.isEmpty(remindMessage.getCstPhotoUrl())) {
            // An empty photo URL hides the image; a non-empty one is parsed and loaded.
            holder.ivPhoto.setVisibility(View.GONE);
        } else {
            holder.ivPhoto.setVisibility(View.VISIBLE);
            holder.ivPhoto.setImageURI(Uri.parse(remindMessage.getCstPhotoUrl()));
        }

        // 行点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap within the guard window is ignored.
                if (AppTools.isFastDoubleClick()) return;

                // tweet 跳转到推客中心
                if ("tweet".equals(remindMessage.getCstMsgType())) {
                    // The tweet branch passes no extras; only the message type decides where the
                    // tap leads.
                    Intent intent = new Intent(holder.itemView.getContext(), TweeterCenterActivity.class);
                    holder.itemView.getContext().startActivity(intent);
                } else {
                    // This branch uses the bind-time context rather than the row's. Its extras
                    // give the URL, a fixed detail title and param_support_share set to false.
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("param_url", remindMessage.getCstWebLink());
                    intent.putExtra("param_title", "消息详情");
                    intent.putExtra("param_support_share", false);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Holds the row's views; ButterKnife.bind fills the fields when the holder is constructed.
     */
    class RemindHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_description)
        TextView tvDescription;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.iv_photo)
        SimpleDraweeView ivPhoto;

        RemindHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
