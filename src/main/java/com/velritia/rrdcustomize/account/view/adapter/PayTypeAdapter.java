/*
 * Shows a list of PayType entries, each with an icon, a name and a check box, with at most one
 * entry marked as chosen through currentPosition. setData replaces the list and setCurrentPosition
 * moves the choice, and both redraw every row. Tapping a check box that becomes checked records
 * its position, reports the PayType to the OnItemClickListener and redraws, which unchecks the
 * earlier choice. The chosen row's box is disabled, so tapping it cannot uncheck it.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.PayType;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式列表
 */
public class PayTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener mOnClickListener;
    /**
     * Index of the chosen row. It defaults to 0, so the first entry appears chosen until changed.
     * It is never range-checked, and a value outside the list leaves every row unchecked.
     */
    private int currentPosition = 0;
    /**
     * The adapter keeps its own list, so later changes to the caller's list show only after
     * setData is called again.
     */
    private List<PayType> mDatas = new ArrayList<>();

    public void setOnClickListener(OnItemClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setData(List<PayType> datas) {
        mDatas.clear();
        // Passing null leaves the list empty instead of failing.
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_type, parent, false);
        return new PayTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any exception from binding goes to ExceptionUtil.showException instead of escaping, and
        // the row may be left partly bound.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            ExceptionUtil.showException(e);
        }
    }

    private void bindItemView(RecyclerView.ViewHolder dataHolder, final int position) {
        if (dataHolder instanceof PayTypeViewHolder) {
            final PayTypeViewHolder viewHolder = (PayTypeViewHolder) dataHolder;
            final PayType payType = mDatas.get(position);
            // A null entry skips the name and icon, so the row keeps what the recycled view last
            // showed, but it still gets a working check box.
            if (payType != null) {
                viewHolder.txtPayType.setText(payType.getName());
                viewHolder.imgPayType.setImageURI(URLConstant.parseImageUrl(payType.getIcon()));
            }
            // The listener captures position at bind time. This stays correct because every change
            // of choice calls notifyDataSetChanged, which rebinds all rows.
            viewHolder.checkPayType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isChecked is read after the box has toggled itself, so true means this tap
                    // has just checked it.
                    if (viewHolder.checkPayType.isChecked()) {
                        currentPosition = position;
                        if (mOnClickListener != null) {
                            mOnClickListener.onItemClick(payType);
                        }
                        viewHolder.checkPayType.setEnabled(false);
                    } else {
                        viewHolder.checkPayType.setEnabled(true);
                    }
                    notifyDataSetChanged();
                }
            });
            // Checked and enabled state are rebuilt from currentPosition on every bind, overriding
            // whatever the tap toggled.
            if (currentPosition == position) {
                viewHolder.checkPayType.setChecked(true);
                viewHolder.checkPayType.setEnabled(false);
            } else {
                viewHolder.checkPayType.setChecked(false);
                viewHolder.checkPayType.setEnabled(true);
            }
        }
    }

    /**
     * 获取支付方式icon
     */
    private int getPayTypeRes(PayType payType) {
        // Maps the code to a local icon: "alipay" gives zhifubao, "wxpay3" gives weixin, and any
        // other code gives daofu. A null PayType gives 0.
        if (payType == null) {
            return 0;
        }
        return "alipay".equals(payType.getCode()) ? R.mipmap.zhifubao : "wxpay3".equals(payType.getCode()) ? R.mipmap.weixin : R.mipmap.daofu;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class PayTypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_pay_type)
        SimpleDraweeView imgPayType;
        @BindView(R.id.txt_pay_type)
        TextView txtPayType;
        @BindView(R.id.check_pay_type)
        CheckBox checkPayType;

        PayTypeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the PayType whose box was just checked. This is null if that list entry was null.
     */
    public interface OnItemClickListener {
        void onItemClick(PayType payType);
    }
}
