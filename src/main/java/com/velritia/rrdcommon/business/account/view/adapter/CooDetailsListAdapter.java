/*
 * Shows a list of CooDetailsBean rows in a RecyclerView, each as either a labelled image or a
 * label and value text pair. Callers replace the backing list with setData or append to it with
 * addData, and both refresh every row with notifyDataSetChanged. onCreateViewHolder inflates
 * item_coo_details for every position. onBindViewHolder routes through bindItemView, which picks
 * the branch from the bean's type string.
 */
package com.velritia.rrdcommon.business.account.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.account.model.CooDetailsBean;
import com.velritia.rrdcommon.business.account.model.CooTeam;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.widget.RrdDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CooDetailsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The adapter's own list. setData and addData copy elements into it, so the caller's list
     * object is never kept.
     */
    private List<CooDetailsBean> mDatas = new ArrayList<>();
    private OnItemClickListener mOnClickListener;



    public void setOnClickListener(OnItemClickListener listener){
        this.mOnClickListener = listener;
    }

    /**
     * The list is cleared before adding, so a null argument leaves it empty.
     */
    public void setData(List<CooDetailsBean> data){
        mDatas.clear();
        if(data != null)
            mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<CooDetailsBean> data){
        if(data != null)
            mDatas.addAll(data);
            // Only the addAll line is guarded by the null check, so this refresh runs even when
            // data is null.
            notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coo_details, parent, false);
        return new CooListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Any exception from binding is printed and swallowed, so one bad row does not stop the
        // list. That holder keeps whatever it last displayed.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position){
        if(holder instanceof CooListViewHolder){
            final CooListViewHolder viewHolder = (CooListViewHolder) holder;
            final CooDetailsBean cooTeam = mDatas.get(position);
            // A null entry returns before any view is touched.
            if(cooTeam == null)
                return;

            // Only the exact type "image" takes the image branch, and any other value, null
            // included, is shown as text. For example, type "image" sends its value through
            // BaseURLConstant.parseImageUrl into the image view and its name into txtImageLabel,
            // while any other type puts name and value into txtLabel and txtValue.
            if("image".equals(cooTeam.getType())) {
                viewHolder.llImage.setVisibility(View.VISIBLE);
                viewHolder.txtImageLabel.setText(cooTeam.getName());
                viewHolder.imageView.setImageURI(BaseURLConstant.parseImageUrl(cooTeam.getValue()));
            }else {
                // llImage is hidden here so a recycled holder that last showed an image row does
                // not keep its image section visible.
                viewHolder.llImage.setVisibility(View.GONE);
                viewHolder.txtLabel.setText(cooTeam.getName());
                viewHolder.txtValue.setText(cooTeam.getValue());
            }

        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class CooListViewHolder extends RecyclerView.ViewHolder{

        TextView txtLabel;
        TextView txtValue;
        TextView txtImageLabel;
        RrdDraweeView imageView;
        LinearLayout llImage;


        CooListViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
            // Each field comes from findViewById on the inflated row, so an id absent from the
            // layout leaves that field null.
            txtLabel = view.findViewById(R.id.txt_company_label);
            txtValue = view.findViewById(R.id.txt_company_name);
            txtImageLabel = view.findViewById(R.id.txt_img_label);
            imageView = view.findViewById(R.id.img_company);
            llImage = view.findViewById(R.id.ll_img);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CooTeam cooTeam);
    }


}
