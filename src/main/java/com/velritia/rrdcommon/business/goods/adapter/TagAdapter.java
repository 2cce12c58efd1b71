/*
 * A RecyclerView adapter that shows at most three goods labels, each as a title text and an icon
 * loaded from the label's logo. setData replaces the backing list and triggers a full redraw.
 * onCreateViewHolder inflates one item layout per row, and onBindViewHolder fills it from the list
 * at that position. Any exception thrown while binding is handed to ExceptionUtil instead of
 * escaping the layout pass.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GoodsInfo.GoodsLabelBean> mDatas;
    private int currentPosition = 0;

    public void setOnClickListener(OnItemClickListener listener) {
        this.mOnClickListener = listener;
    }

    private OnItemClickListener mOnClickListener;

    public TagAdapter() {
        initData();
    }

    private void initData() {
        mDatas = new ArrayList<>();
    }

    /**
     * data must be non-null. For example, five labels keep only entries 0, 1 and 2, copied into a
     * new list.
     */
    public void setData(List<GoodsInfo.GoodsLabelBean> data) {
        if (data.size() > 3) {
            List<GoodsInfo.GoodsLabelBean> datas = new ArrayList<>();
            datas.add(data.get(0));
            datas.add(data.get(1));
            datas.add(data.get(2));
            mDatas = datas;
        } else {
            // A list of three or fewer is stored as the same reference, not copied, so later edits
            // by the caller show up here on the next redraw.
            mDatas = data;
        }
        notifyDataSetChanged();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lable, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // If an exception is thrown here, for example by an out-of-range position, the row is left
        // unbound and the error is reported through ExceptionUtil.showException.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            ExceptionUtil.showException(e);
        }
    }

    private void bindItemView(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            final GoodsInfo.GoodsLabelBean bean = mDatas.get(position);
            holder.txtTAG.setText(bean.getTitle());
            // The logo value is turned into a full image address by BaseURLConstant.parseImageUrl
            // before it is given to the image view.
            holder.icon.setImageURI(BaseURLConstant.parseImageUrl(bean.getLogo()));
        }
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tag)
        TextView txtTAG;
        @BindView(R.id.iv_icon)
        SimpleDraweeView icon;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * setOnClickListener stores the implementation, which is called with the clicked label bean.
     */
    public interface OnItemClickListener {
        void onItemClick(GoodsInfo.GoodsLabelBean item);
    }
}
