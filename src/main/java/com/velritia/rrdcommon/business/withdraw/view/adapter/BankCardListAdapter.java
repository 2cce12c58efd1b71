/*
 * Lists bank cards, each row showing display text, an image loaded from a parsed URL, and a tick
 * on the row whose id matches currentCard. refreshData replaces the rows and, when the new list is
 * not empty, takes the selection from BankCardManager's default card; setCardBean sets it
 * directly. Clicks and long clicks pass the row's CardBean to the single OnItemClickListener.
 */
package com.velritia.rrdcommon.business.withdraw.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class BankCardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Never reassigned; refreshData clears and refills this same list.
     */
    private List<CardBean> mDatas = new ArrayList<>();
    private OnItemClickListener mOnClickListener;
    /**
     * Compared by id in bindItemView; null means no row shows a tick. setCardBean does not redraw,
     * so the tick moves only when rows are bound again.
     */
    private CardBean currentCard;

    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setCardBean(CardBean card) {
        this.currentCard = card;
    }

    /**
     * Null or empty input clears every row and leaves currentCard as it was.
     */
    public void refreshData(List<CardBean> datas) {
        mDatas.clear();
        if (datas != null && !datas.isEmpty()) {
            mDatas.addAll(datas);
            setCardBean(BankCardManager.getInstance().getDefaultCard());
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_list, parent, false);
        return new CardListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception is printed and swallowed, so a row that fails to bind keeps what it showed
        // before instead of crashing the list.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CardListViewHolder) {
            CardListViewHolder viewHolder = (CardListViewHolder) holder;
            final CardBean cardBean = mDatas.get(position);

            viewHolder.txtCardName.setText(cardBean.getDisplayInfo());
            viewHolder.imgCard.setImageURI(BaseURLConstant.parseImageUrl(cardBean.getUrl()));

            // Example: if currentCard has id "5", only the row whose card id is "5" shows the
            // tick; all other rows hide it.
            if (currentCard == null || !currentCard.getId().equals(cardBean.getId())) {
                viewHolder.imgSelected.setVisibility(View.GONE);
            } else {
                viewHolder.imgSelected.setVisibility(View.VISIBLE);
            }

            // Listeners are set again on each bind and capture this row's cardBean, so a recycled
            // holder reports the card it now shows.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onItemClick(cardBean);
                    }
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onItemLongClick(cardBean);
                    }
                    // Returning true consumes the long press, so a normal click is not also
                    // delivered.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class CardListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_card)
        SimpleDraweeView imgCard;
        @BindView(R.id.txt_card_name)
        TextView txtCardName;
        @BindView(R.id.img_selected)
        ImageView imgSelected;

        public CardListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The caller implements this to react to a tap or a long press on a card.
     */
    public interface OnItemClickListener {
        void onItemClick(CardBean cardBean);
        void onItemLongClick(CardBean cardBean);
    }

}
