/*
 * Displays withdrawal records: order number, time, amount, a fee summary and a status whose colour
 * depends on its code. refreshData and addData change mDatas in place, and bindItemView builds
 * each row from it. A record with status "2" shows a question icon, and tapping it posts a
 * QuesEvent with its failure message on the default EventBus. WithdrawRecordListActivity.onEvent
 * then shows that message in a dialog.
 */
package com.velritia.rrdcommon.business.withdraw.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawRecordBean;
import com.velritia.rrdcommon.event.QuesEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.ExceptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WithdrawRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list; after setData the adapter holds the caller's list itself, so later
     * refreshData or addData calls change that list.
     */
    private List<WithdrawRecordBean> mDatas;
    private int currentPosition = 0;

    public WithdrawRecordAdapter() {
        initData();
    }

    private void initData() {
        mDatas = new ArrayList<>();
    }

    public void setData(List<WithdrawRecordBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Null input leaves the list empty.
     */
    public void refreshData(List<WithdrawRecordBean> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows; notifyDataSetChanged redraws the whole list, not only the
     * new rows.
     */
    public void addData(List<WithdrawRecordBean> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setCurrentPosition(int positon) {
        currentPosition = positon;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_record, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Exceptions from binding go to ExceptionUtil.showException instead of propagating to
        // RecyclerView.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            ExceptionUtil.showException(e);
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, final int position) {
        final Context context = holder.itemView.getContext();

        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final WithdrawRecordBean bean = mDatas.get(position);

            viewHolder.txtId.setText(bean.getOrder_sn());
            viewHolder.txtTime.setText(bean.getCreated_at());
            viewHolder.txtAmount.setText(bean.getAmount());

            // Builds the fee text from whichever of handling fee and tax are non-empty. Example:
            // handling fee "2.00" with empty tax gives the handling-fee-only text. When both are
            // empty the text is "", which also clears text left over in a recycled row.
            String fee = "";
            if (!TextUtils.isEmpty(bean.getFormalities_amount()) && !TextUtils.isEmpty(bean.getTax_amount())) {
                fee = "(含手续费￥" + bean.getFormalities_amount() + "；个税￥" + bean.getTax_amount() + "）";
            } else if (!TextUtils.isEmpty(bean.getFormalities_amount()) && TextUtils.isEmpty(bean.getTax_amount())) {
                fee = "(含手续费￥" + bean.getFormalities_amount() + "）";
            } else if (TextUtils.isEmpty(bean.getFormalities_amount()) && !TextUtils.isEmpty(bean.getTax_amount())) {
                fee = "(含个税￥" + bean.getTax_amount() + "）";
            }
            viewHolder.txtFee.setText(fee);

            // Status "1" is grey with no icon, "2" is grey with the question icon, and any other
            // value is red with no icon.
            final String status = bean.getStatus();
            if ("1".equals(status)) {
                viewHolder.txtStatus.setText(bean.getStatus_name());
                viewHolder.txtStatus.setTextColor(AppTools.getColor(R.color.middle_gray));
                viewHolder.ivQues.setVisibility(View.GONE);
            } else if ("2".equals(status)) { //失败
                viewHolder.txtStatus.setText(bean.getStatus_name());
                viewHolder.txtStatus.setTextColor(AppTools.getColor(R.color.middle_gray));
                viewHolder.ivQues.setVisibility(View.VISIBLE);

            } else {
                viewHolder.txtStatus.setText(bean.getStatus_name());
                viewHolder.txtStatus.setTextColor(AppTools.getColor(R.color.red_st));
                viewHolder.ivQues.setVisibility(View.GONE);
            }

            // The listener captures this row's status and bean; taps on rows whose status is not
            // "2" do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("2".equals(status)) {
                        EventBus.getDefault().post(new QuesEvent(bean.getStatus_faild_msg()));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Its six view fields are filled by ButterKnife.bind in the constructor, through
     * WithdrawRecordAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_id)
        TextView txtId;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_amount)
        TextView txtAmount;
        @BindView(R.id.txt_fee)
        TextView txtFee;
        @BindView(R.id.txt_status)
        TextView txtStatus;
        @BindView(R.id.tv_ques)
        ImageView ivQues;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
