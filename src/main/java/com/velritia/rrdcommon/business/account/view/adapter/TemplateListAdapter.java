/*
 * Shows template previews as a single-choice list, loading each preview image through
 * BaseURLConstant.parseImageUrl into a SimpleDraweeView. The selected flag lives on the
 * TemplateBean objects themselves. Tapping a row's mask calls setSelectedItem, which clears every
 * flag, sets the tapped one and redraws all rows, and then reports the bean to the registered
 * OnItemClickListener. Binding turns the flag into the checked or unchecked icon and a mask alpha
 * of 0 or 0.4.
 */
package com.velritia.rrdcommon.business.account.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.account.model.TemplateBean;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class TemplateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TemplateBean> mDatas = new ArrayList<>();
    /**
     * Optional; with no listener set, taps still change the selection but report nothing.
     */
    private OnItemClickListener mOnClickListener;

    public void setOnClickListener(OnItemClickListener listener) {
        this.mOnClickListener = listener;
    }

    /**
     * addAll copies the references, so selection flags set later are written onto the caller's own
     * beans.
     */
    public void refreshData(List<TemplateBean> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addData(List<TemplateBean> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_list, parent, false);
        return new CardListViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //初始化数据
    private void bindItemView(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CardListViewHolder) {

            final CardListViewHolder viewHolder = (CardListViewHolder) holder;

            final TemplateBean item = mDatas.get(position);

            viewHolder.imgTemplate.setImageURI(BaseURLConstant.parseImageUrl(item.getPreview_img()));

            // A selected row gets a fully transparent mask and every other row a mask at 0.4
            // alpha.
            if (item.isSelected()) {
                viewHolder.ivSel.setImageResource(R.mipmap.ico_sel_true);
                viewHolder.viewMask.setAlpha(0f);
            } else {
                viewHolder.ivSel.setImageResource(R.mipmap.ico_sel_false);
                viewHolder.viewMask.setAlpha(0.4f);
            }
            // The listener captures this bind's position and item; notifyDataSetChanged in
            // setSelectedItem rebinds every row, so the captured positions are refreshed after
            // each selection.
            viewHolder.viewMask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedItem(position);
                    if (mOnClickListener != null) {
                        mOnClickListener.onItemClick(item);
                    }
                }
            });
        }
    }

    private void setSelectedItem(int pos) {
        // A position past the end is ignored; for example, with 3 items pos 3 changes nothing and
        // posts no redraw.
        if (pos >= mDatas.size()) {
            return;
        }
        // Clearing all flags first keeps at most one bean selected.
        for (TemplateBean temp : mDatas) {
            temp.setSelected(false);
        }
        mDatas.get(pos).setSelected(true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class CardListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_template)
        SimpleDraweeView imgTemplate;
        @BindView(R.id.iv_sel)
        ImageView ivSel;
        @BindView(R.id.view_mask)
        View viewMask;

        public CardListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TemplateBean model);
    }
}
