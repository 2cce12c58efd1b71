/*
 * Shows a list of product comments, each row with nickname, time, text, avatar and a horizontal
 * strip of pictures. Data arrives through setData, refreshData, addData or setGoodsInfoComments,
 * which converts the goods-detail comment model into GoodsCommentBean, and each change redraws
 * every row. Binding reads mDatas by position and builds a fresh PicAdapter per row, handing it
 * the shared image-click callback, so a listener set later reaches a row only when that row is
 * bound again. Errors while binding a row are caught and passed to ExceptionUtil instead of
 * escaping.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.business.goods.model.GoodsCommentBean;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Row data, which must not be null, because getItemCount reads its size directly.
     */
    private List<GoodsCommentBean> mDatas;
    /**
     * Handed to every PicAdapter created in bindItemView.
     */
    private PicAdapter.Callback onImageClickListener;
    private int currentPosition = 0;

    public void setImageClickListener(PicAdapter.Callback onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public CommentAdapter() {
        initData();
    }

    private void initData() {
        mDatas = new ArrayList<>();
    }

    /**
     * Keeps the given list itself rather than a copy, so later refreshData or addData calls change
     * that same list. It must not be null, since getItemCount calls size on it.
     */
    public void setData(List<GoodsCommentBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    /**
     * Converts goods-detail comments into GoodsCommentBean and replaces the data. A null list
     * leaves the current rows unchanged. For example, with three comments no images are copied and
     * each bean's image list stays unset, while with two comments every non-null image list is
     * copied entry by entry.
     */
    public void setGoodsInfoComments(List<GoodsInfo.CommentBean.CommentListBean> list) {
        if (list == null) return;

        List<GoodsCommentBean> beans = new ArrayList<>();
        for (GoodsInfo.CommentBean.CommentListBean listBean : list) {
            GoodsCommentBean bean = new GoodsCommentBean();
            bean.setNickname(listBean.getNickname());
            bean.setContent(listBean.getContent());
            bean.setCreated_at(listBean.getCreated_at());
            bean.setPortrait(listBean.getPortrait());
            // images are only copied when there are at most two comments
            if (list.size() <= 2 && listBean.getImg() != null){
                List<GoodsCommentBean.ImgBean> imgBeans = new ArrayList<>();
                for(GoodsInfo.CommentBean.CommentListBean.ImgBean imgBean : listBean.getImg()){
                    GoodsCommentBean.ImgBean bean1 = new GoodsCommentBean.ImgBean();
                    bean1.setImg(imgBean.getImg());
                    imgBeans.add(bean1);
                }
                bean.setImg(imgBeans);
            }
            beans.add(bean);
        }
        this.mDatas = beans;
        notifyDataSetChanged();
    }

    /**
     * Empties the current list in place and refills it. Null gives an empty list, which shows no
     * rows.
     */
    public void refreshData(List<GoodsCommentBean> list) {
        mDatas.clear();
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list. The argument must not be null, because addAll would throw.
     */
    public void addData(List<GoodsCommentBean> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comment_list,
                        parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An exception from one row is reported through ExceptionUtil rather than thrown out of
        // the layout pass. That row may then keep values from an earlier bind.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            ExceptionUtil.showException(e);
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            GoodsCommentBean bean = mDatas.get(position);
            viewHolder.txtNickName.setText(bean.getNickname());
            viewHolder.txtCommentTime.setText(bean.getCreated_at());
            viewHolder.txtContent.setText(bean.getContent());
            viewHolder.head.setImageURI(BaseURLConstant.parseImageUrl(bean.getPortrait()));
            // A new PicAdapter and layout manager are made on each bind, so a reused holder never
            // shows another comment's pictures.
            PicAdapter adapter = new PicAdapter();
            adapter.setCallback(onImageClickListener);
            viewHolder.listPic.setLayoutManager(new LinearLayoutManager(viewHolder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            viewHolder.listPic.setAdapter(adapter);
            adapter.refreshData(bean.getImg());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_nick_name)
        TextView txtNickName;
        @BindView(R.id.img_account_head)
        SimpleDraweeView head;
        @BindView(R.id.txt_comment_time)
        TextView txtCommentTime;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.list_pic)
        RecyclerView listPic;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields from the row view through
            // CommentAdapter$ViewHolder_ViewBinding, so they are set before the holder is bound.
            ButterKnife.bind(this, view);
        }
    }
}
