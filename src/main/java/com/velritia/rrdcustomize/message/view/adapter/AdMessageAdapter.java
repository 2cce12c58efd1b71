/*
 * Renders ad messages as rows with a date, text, optional photo and a nested list of sub-ads shown
 * through SubAdMessageAdapter. The message type picks the row style. Type "2" is text-only and not
 * clickable; every other type shows a photo and, on click, opens the message's web link in
 * WebActivity. Each bind resets visibility, color and line limit in both branches, because holders
 * are reused across messages.
 */
package com.velritia.rrdcustomize.message.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.rrdcustomize.message.entity.AdMessage;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 广告消息Adapter
 */
public class AdMessageAdapter extends EZRecyclerView.EZAdapter<AdMessage, AdMessageAdapter.AdMessageHolder> {

    @Override
    public AdMessageHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_message, parent, false);
        return new AdMessageHolder(view);
    }

    @Override
    public void ezOnBindViewHolder(AdMessageHolder holder, int position, Context context, final AdMessage adMessage) {
        holder.tvDate.setText(adMessage.getCstDate());
        holder.tvContent.setText(adMessage.getCstContent());

        // 子广告列表
        createSubAdMessageList(position, holder, adMessage.getCstSubAdMessageList());

        // 是否有图片
        if ("2".equals(adMessage.getType())) {
            // Type "2" gets no photo, light black text and no line limit, so the full text shows.
            holder.sdvPhoto.setVisibility(View.GONE);
            holder.tvContent.setTextColor(AppTools.getColor(R.color.light_black));
            holder.tvContent.setMaxLines(Integer.MAX_VALUE);

        } else {
            holder.sdvPhoto.setVisibility(View.VISIBLE);
            holder.sdvPhoto.setImageURI(Uri.parse(adMessage.getCstPhotoUrl()));
            holder.tvContent.setTextColor(AppTools.getColor(R.color.white));
            // Other types use white text cut to two lines beside the loaded photo.
            holder.tvContent.setMaxLines(2);
        }

        // 主内容行点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps inside the double-click window are dropped before the type check, so a
                // quick second tap opens nothing.
                if (AppTools.isFastDoubleClick()) return;
                // 纯文字类型不能点击
                if ("2".equals(adMessage.getType())) return;

                // The content is passed as the param_title extra and the web link as the param_url
                // extra.
                Intent intent = new Intent();
                intent.putExtra("param_title", adMessage.getCstContent());
                intent.putExtra("param_url", adMessage.getCstWebLink());
                intent.setClass(holder.itemView.getContext(), WebActivity.class);
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    /**
     * 创建子广告
     */
    private void createSubAdMessageList(int position, AdMessageHolder holder, List<AdMessage.MoreInfoBean> cstSubAdMessageList) {
        // LayoutManager
        if (holder.rvSubAd.getLayoutManager() == null) {
            // A recycled holder keeps its layout manager, so one is created only once per holder.
            // The sub-ad adapter, by contrast, is replaced on every bind.
            holder.rvSubAd.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        }
        // Adapter
        holder.rvSubAd.setAdapter(new SubAdMessageAdapter(cstSubAdMessageList));
    }

    /**
     * Holds the row's views; ButterKnife.bind fills the fields in the constructor.
     */
    class AdMessageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.sdv_photo)
        SimpleDraweeView sdvPhoto;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.rv_sub_ad)
        RecyclerView rvSubAd;

        AdMessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
