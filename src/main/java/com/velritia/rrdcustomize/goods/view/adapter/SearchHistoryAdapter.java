/*
 * Lists saved search keywords as text rows. Tapping a row posts a SearchGoodsEvent of type
 * DO_SEARCH with that keyword on the default EventBus, and SearchGoodsActivity.onEvent turns it
 * into a search. The adapter keeps no reference to the activity, so the event is its only link to
 * the search.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.event.SearchGoodsEvent;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索历史: 点一条历史记录即按它搜索
 */
public class SearchHistoryAdapter extends EZRecyclerView.EZAdapter<String, SearchHistoryAdapter.HistoryHolder> {

    @Override
    public HistoryHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context) {
        // The row layout's root must be a TextView, since it is cast directly.
        return new HistoryHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false));
    }

    @Override
    public void ezOnBindViewHolder(HistoryHolder holder, int position, Context context, final String keyword) {
        holder.tvHistory.setText(keyword);
        // The listener is set on every bind, so a recycled row replaces the listener for its
        // earlier keyword.
        holder.tvHistory.setOnClickListener(v -> {
            SearchGoodsEvent event = new SearchGoodsEvent(SearchGoodsEvent.DO_SEARCH);
            event.setContent(keyword);
            EventBus.getDefault().post(event);
        });
    }

    static class HistoryHolder extends RecyclerView.ViewHolder {
        final TextView tvHistory;

        HistoryHolder(TextView itemView) {
            super(itemView);
            tvHistory = itemView;
        }
    }
}
