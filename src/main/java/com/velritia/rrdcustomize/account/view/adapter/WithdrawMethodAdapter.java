/*
 * Lists withdrawal methods. When a row is tapped, it records that method's type, fee and tax on
 * the shared BankCardManager, then posts a WithdrawMethodSelectedEvent carrying the method's type.
 * Listeners therefore find the manager already updated when the event arrives.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawMethod;
import com.velritia.rrdcommon.event.WithdrawMethodSelectedEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcustomize.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现方式列表: 点选一种方式后记下它的通道、手续费和个税(BankCardManager), 再发出 WithdrawMethodSelectedEvent
 */
public class WithdrawMethodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, held by reference and not copied; after changing it, the caller must
     * notify the adapter.
     */
    private List<WithdrawMethod> methodList;

    public WithdrawMethodAdapter(List<WithdrawMethod> methodList) {
        this.methodList = methodList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_method, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used; row views
        // are found by id at bind time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final WithdrawMethod method = methodList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_method_name)).setText(method.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that follow the previous one too quickly, so a double tap does not
                // post the event twice.
                if (AppTools.isFastDoubleClick()) return;
                BankCardManager manager = BankCardManager.getInstance();
                manager.setMethodType(method.getMethod_type());
                manager.setWithdrawFee(method.getWithdraw_fee());
                manager.setWithdrawTax(method.getWithdraw_tax());
                // Posted only after the three setters, so subscribers reading BankCardManager see
                // the fee and tax of this method.
                EventBus.getDefault().post(new WithdrawMethodSelectedEvent(method.getType()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with a null list.
        return methodList == null ? 0 : methodList.size();
    }
}
