/*
 * Shows a shopping cart as one flat RecyclerView list with a row for each item (ListBean) from
 * every shop group (ShoppingCartBean). setData copies the groups and flattens their items into
 * goodsBeanList. It also records, for each group with an activity, the flat index of its first
 * item and the index one past its last item. Binding uses those indexes to show an activity header
 * on a group's first row and a thick divider on its last row. Each bind also fills the item's
 * text, checkbox and count button, applies the normal or edit mode chosen by setType, and greys
 * out invalid items. User actions are passed to OnItemClickListener, while the activity link
 * itself starts AddGoodsActivity or WebActivity.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.event.GetDiscountTitleEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.ShopCountButton;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.ShoppingCartBean;
import com.velritia.rrdcustomize.goods.view.activity.AddGoodsActivity;
import com.velritia.rrdcustomize.main.App.MyGuestApp;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车
 */

public class ShoppingCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Groups in the order given. The group index returned by getDiscountPosition indexes into this
     * list.
     */
    private List<ShoppingCartBean> mDatas = new ArrayList<>();
    /**
     * 添加到购物车的商品
     */
    private List<ShoppingCartBean.ListBean> goodsBeanList = new ArrayList<>();
    /**
     * Flat exclusive end index of each activity group. The row at index minus one gets the thick
     * divider.
     */
    private List<Integer> indexList = new ArrayList<>();
    /**
     * Flat index of the first item of each activity group. That row shows the activity header.
     */
    private List<Integer> discountList = new ArrayList<>();
    /**
     * Used only to start the activity-link screens.
     */
    private Context mContext;
    private OnItemClickListener mOnClickListener;
    /**
     * 控制编辑状态和非编辑状态
     */
    private int type = 0;//0为非编辑状态，1为编辑状态

    public ShoppingCardAdapter(Context context) {
        mContext = context;
    }

    /**
     * Takes 0 for normal mode and 1 for edit mode. It rebinds every row because the mode changes
     * how each row is shown.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Callbacks for row actions. onGoodsChecked runs after the bean's checked flag is already
     * updated. onSpecClick runs only in edit mode, and only for items that have attributes.
     */
    public interface OnItemClickListener {
        void onItemClick(ShoppingCartBean.ListBean shopBean);

        void onGoodsChecked(boolean isChecked, ShoppingCartBean.ListBean data);

        /**
         * 规格属性点击事件
         *
         * @param shopBean
         */
        void onSpecClick(ShoppingCartBean.ListBean shopBean);

        void onItemLongClick(ShoppingCartBean.ListBean shopBean);

        void onGoodsNumChange(int num, ShoppingCartBean.ListBean shopBean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * All four lists are cleared first, because handleData only appends to them. A null argument
     * gives an empty cart. The index tables are rebuilt before notifyDataSetChanged, so no row is
     * bound with stale indexes.
     */
    public void setData(List<ShoppingCartBean> datas) {
        this.mDatas.clear();
        this.goodsBeanList.clear();
        this.indexList.clear();
        this.discountList.clear();
        if (datas != null) {
            this.mDatas.addAll(datas);
        }
        handleData();
        notifyDataSetChanged();
    }

    /**
     * 全选和全不选
     */
    public void setCheckAll(boolean isChecked) {
        // Sets the flag on every item, including invalid ones. Rebinding still shows invalid items
        // unchecked. Because bindItemView sets the checkbox with its listener removed, this does
        // not fire onGoodsChecked.
        for (ShoppingCartBean.ListBean shopBean : goodsBeanList) {
            shopBean.setChecked(isChecked);
        }
        notifyDataSetChanged();
    }

    /**
     * Example with group sizes 2 (activity), 3 (type "-1") and 1 (activity). First group:
     * discountList gets 0, indexList gets 2, counters go to 2. Second group is skipped, counters
     * go to 5. Third group: discountList gets 5, indexList gets 6. countBegin and countEnd always
     * hold the same value. A group with a null list adds no items and counts as size 0.
     */
    private void handleData() {//初始化分割线
        int countBegin = 0;
        int countEnd = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            ShoppingCartBean shopBean = mDatas.get(i);
            if (shopBean.getList() != null) {
                goodsBeanList.addAll(shopBean.getList());
            }
            String activityType = shopBean.getActivity_type();
            ShoppingCartBean.ActivityInfoBean activityInfo = shopBean.getActivity_info();
            int size = shopBean.getList() != null ? shopBean.getList().size() : 0;
            if (!"-1".equals(activityType) && activityInfo != null && shopBean.getList() != null) {
                discountList.add(countBegin);
                indexList.add(countEnd + size);
            }
            countEnd = countEnd + size;
            countBegin = countBegin + size;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every row. attachToRoot is false because RecyclerView attaches the
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_cart, parent, false);
        return new ShoppingCartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed. The row keeps whatever state was
        // applied before the failure.
        try {
            bindItemView(holder, position);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ShoppingCartViewHolder)) {
            return;
        }
        final ShoppingCartViewHolder myHolder = (ShoppingCartViewHolder) holder;
        // position indexes the flattened item list, not the group list.
        final ShoppingCartBean.ListBean cartBean = goodsBeanList.get(position);
        String status = cartBean.getStatus();
        String goodsPrice = "￥" + StringUtil.parseAmountToStr(cartBean.getPrice());
        String goodsNum = "x" + cartBean.getQuantity();
        // Stock caps the count button. Both stock and quantity are parsed from strings.
        int stock = StringUtil.parseInt(cartBean.getStock());
        String remarks = cartBean.getProp();
        myHolder.txtGoodsName.setText(cartBean.getGoods_title());
        myHolder.txtGoodsPrice.setText(goodsPrice);
        myHolder.txtGoodsNum.setText(goodsNum);
        myHolder.countButton.setMaxCount(stock);
        myHolder.countButton.setCountNoEvent(StringUtil.parseInt(cartBean.getQuantity()));
        myHolder.imgGoodsPic.setImageURI(URLConstant.parseImageUrl(cartBean.getImg()));
        // INVISIBLE rather than GONE keeps the remarks line's space, so rows with and without
        // remarks share one layout.
        if (StringUtil.isNotEmpty(remarks)) {
            myHolder.txtGoodsRemarks.setText(remarks);
            myHolder.txtGoodsRemarks.setVisibility(View.VISIBLE);
            myHolder.txtRemarksLabel.setVisibility(View.VISIBLE);
        } else {
            myHolder.txtGoodsRemarks.setVisibility(View.INVISIBLE);
            myHolder.txtRemarksLabel.setVisibility(View.INVISIBLE);
        }
        // The old listener is removed before setChecked. Otherwise, restoring state on a recycled
        // holder would run the previous row's listener, changing that row's bean and calling
        // onGoodsChecked.
        myHolder.checkGoods.setOnCheckedChangeListener(null);
        // Invalid items (status "1") always show unchecked, even when their bean flag is true.
        if (cartBean.isChecked() && !("1".equals(status))) {
            myHolder.checkGoods.setChecked(true);
        } else {
            myHolder.checkGoods.setChecked(false);
        }
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(cartBean);
                }
            }
        });
        // Returning true consumes the long press, so the click listener does not also fire.
        myHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onItemLongClick(cartBean);
                }
                return true;
            }
        });
        // Without attributes the listener is cleared so a recycled holder does not keep another
        // item's spec handler. The mode is checked when the click happens.
        List<ShoppingCartBean.ListBean.AttributesListBean> list = cartBean.getAttributes_list();
        if (list != null && !list.isEmpty()) {
            myHolder.llRemarks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 1) {
                        if (mOnClickListener != null) {
                            mOnClickListener.onSpecClick(cartBean);
                        }
                    }
                }
            });
        } else {
            myHolder.llRemarks.setOnClickListener(null);
        }
        // Only passes the new count on. The bean's quantity is not changed here.
        myHolder.countButton.setOnCountChangeListener(new ShopCountButton.OnCountChangeListener() {
            @Override
            public void onCountChange(int count) {
                if (mOnClickListener != null) {
                    mOnClickListener.onGoodsNumChange(count, cartBean);
                }
            }
        });
        // Writes the new state into the bean before notifying, so later rebinds and setCheckAll
        // see it.
        myHolder.checkGoods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cartBean.setChecked(isChecked);
                if (mOnClickListener != null) {
                    mOnClickListener.onGoodsChecked(isChecked, cartBean);
                }
            }
        });
        // Order matters. setDividerAndView shows the header on group-start rows, then
        // setDiscountInfo can hide it again for activity types other than "0" and "1".
        setDividerAndView(myHolder, position);//设置分割线以及商品列表显示
        setDiscountInfo(myHolder, position);//设置优惠活动信息
        setItemTypeMode(status, myHolder, cartBean);//设置不同模式下商品信息显示
        setGoodsStatus(status, myHolder);//设置商品的正常和失效状态
    }

    /**
     * Both branches set every styled view, so a recycled holder never keeps the other state.
     * Colors come from the application context's resources.
     */
    private void setGoodsStatus(String status, ShoppingCartViewHolder myHolder) {
        if ("1".equals(status)) {//失效
            myHolder.checkGoods.setEnabled(false);
            myHolder.txtGoodsName.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.high_gray_color));
            myHolder.txtGoodsRemarks.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.more_high_gray_color));
            myHolder.txtGoodsNum.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.high_gray_color));
            myHolder.txtGoodsPrice.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.high_gray_color));
            myHolder.viewInvalid.setVisibility(View.VISIBLE);
        } else {
            myHolder.checkGoods.setEnabled(true);
            myHolder.txtGoodsName.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.light_black));
            myHolder.txtGoodsRemarks.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.light_gray));
            myHolder.txtGoodsNum.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.light_black));
            myHolder.txtGoodsPrice.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.light_black));
            myHolder.viewInvalid.setVisibility(View.GONE);
        }
    }

    /**
     * 设置不同模式下商品信息显示
     *
     * @param status
     * @param myHolder
     * @param cartBean
     */
    private void setItemTypeMode(String status, ShoppingCartViewHolder myHolder, final ShoppingCartBean.ListBean cartBean) {
        // Edit mode applies only to valid items. The name and info block are swapped for the count
        // button, and the arrow appears exactly when attributes exist, matching the spec click set
        // in bindItemView. Invalid items keep the normal layout in edit mode.
        if (type == 1 && !"1".equals(status)) {
            myHolder.txtGoodsName.setVisibility(View.GONE);
            myHolder.countButton.setVisibility(View.VISIBLE);
            myHolder.llGoodsInfo.setVisibility(View.GONE);
            List<ShoppingCartBean.ListBean.AttributesListBean> list = cartBean.getAttributes_list();
            if (list != null && !list.isEmpty()) {
                myHolder.imgRemarks.setVisibility(View.VISIBLE);
            } else {
                myHolder.imgRemarks.setVisibility(View.GONE);
            }
        } else {
            myHolder.txtGoodsName.setVisibility(View.VISIBLE);
            myHolder.countButton.setVisibility(View.GONE);
            myHolder.llGoodsInfo.setVisibility(View.VISIBLE);
            myHolder.imgRemarks.setVisibility(View.GONE);
        }
    }

    /**
     * 设置优惠活动信息
     *
     * @param myHolder
     * @param position
     */
    private void setDiscountInfo(ShoppingCartViewHolder myHolder, int position) {
        // Runs for every row, not just header rows. So the title event is posted each time any row
        // of a group with activity info is bound. Without activity info it returns, leaving the
        // header visibility as setDividerAndView set it.
        int discountPosition = getDiscountPosition(position);
        ShoppingCartBean shopBean = mDatas.get(discountPosition);
        if (shopBean == null) {
            return;
        }
        final ShoppingCartBean.ActivityInfoBean activityInfo = shopBean.getActivity_info();
        if (activityInfo == null) {
            return;
        }
        myHolder.txtDiscountName.setText(activityInfo.getTitle());
        //发送优惠活动ID和名称
        EventBus.getDefault().post(new GetDiscountTitleEvent(activityInfo.getTitle(), activityInfo.getId()));

        String activityType = shopBean.getActivity_type();
        // Worked example: a difference of "12.5" parses to 12.5, which is greater than 0, so the
        // link reads 去凑单 and opens AddGoodsActivity with the activity id and title. A difference
        // of "0" shows 查看活动 and opens WebActivity with the activity's URL.
        final float difference = StringUtil.parseFloat(activityInfo.getDifference());
        if ("0".equals(activityType)) {
            myHolder.txtMj.setText("满减");
        } else if ("1".equals(activityType)) {
            myHolder.txtMj.setText("满件");
        } else {
            // Other activity types hide the header even on a group's first row.
            myHolder.llDiscountInfo.setVisibility(View.GONE);
        }
        if (difference > 0) {
            myHolder.txtCoudan.setText("去凑单");
        } else {
            myHolder.txtCoudan.setText("查看活动");
        }
        myHolder.txtCoudan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //防重复点击
                // Taps that come too soon after the previous one are ignored.
                if (AppTools.isFastDoubleClick()) {
                    return;
                }
                if (difference > 0) {//去凑单
                    Intent intent = new Intent(mContext, AddGoodsActivity.class);
                    intent.putExtra("discount_id", activityInfo.getId());
                    intent.putExtra("discount_title", activityInfo.getTitle());
                    mContext.startActivity(intent);
                } else {//查看活动
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("param_url", activityInfo.getUrl());
                    intent.putExtra("param_title", "优惠活动");
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * 商品开始位置对应的优惠活动开始位置
     * 把每种优惠里面商品数量累加即为优惠信息所在位置
     *
     * @param position
     * @return
     */
    private int getDiscountPosition(int position) {
        // Adds group sizes until the running total passes position. With sizes 2, 3, 1 and
        // position 4: total 2 is not over 4, total 5 is, so it returns group 1. A position past
        // all items returns 0.
        int discountPosition = 0;
        int count = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            count = count + mDatas.get(i).getList().size();
            if (count > position) {
                discountPosition = i;
                break;
            }
        }
        return discountPosition;
    }

    /**
     * 设置分割线
     *
     * @param myHolder
     */
    private void setDividerAndView(ShoppingCartViewHolder myHolder, int position) {
        // The last row of an activity group gets the thick divider view, with the thin line gone
        // and the bottom line invisible. Every other row gets the thin line and bottom line.
        if (isDividerShow(position)) {
            myHolder.dividerView.setVisibility(View.VISIBLE);
            myHolder.dividerLine.setVisibility(View.GONE);
            myHolder.goodsBottomLine.setVisibility(View.INVISIBLE);
        } else {
            myHolder.dividerView.setVisibility(View.GONE);
            myHolder.dividerLine.setVisibility(View.VISIBLE);
            myHolder.goodsBottomLine.setVisibility(View.VISIBLE);
        }
        if (isDiscountShow(position)) {
            myHolder.llDiscountInfo.setVisibility(View.VISIBLE);
        } else {
            myHolder.llDiscountInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan of indexList. With [2, 6], it returns true for positions 1 and 5.
     */
    private boolean isDividerShow(int position) {
        for (int index : indexList) {
            if (position == index - 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * With discountList [0, 5], the header shows on rows 0 and 5 only.
     */
    private boolean isDiscountShow(int position) {
        for (int index : discountList) {
            if (position == index) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // Counts the flattened items, so rows exist only after setData.
        return goodsBeanList.size();
    }

    static class ShoppingCartViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_goods_pic)
        SimpleDraweeView imgGoodsPic;
        @BindView(R.id.check_goods)
        CheckBox checkGoods;
        @BindView(R.id.txt_goods_name)
        TextView txtGoodsName;
        @BindView(R.id.txt_goods_remarks)
        TextView txtGoodsRemarks;
        @BindView(R.id.txt_goods_price)
        TextView txtGoodsPrice;
        @BindView(R.id.txt_goods_num)
        TextView txtGoodsNum;
        @BindView(R.id.txt_discount_name)
        TextView txtDiscountName;
        @BindView(R.id.txt_coudan)
        TextView txtCoudan;
        @BindView(R.id.ll_discount_info)
        LinearLayout llDiscountInfo;
        @BindView(R.id.divider_view)
        View dividerView;
        @BindView(R.id.divider_line)
        View dividerLine;
        @BindView(R.id.goods_top_line)
        View goodsTopLine;
        @BindView(R.id.goods_bootom_line)
        View goodsBottomLine;
        @BindView(R.id.discount_line)
        View discountLine;
        @BindView(R.id.ll_remarks)
        LinearLayout llRemarks;
        @BindView(R.id.btn_goods_update)
        ShopCountButton countButton;
        @BindView(R.id.ll_goods_info)
        LinearLayout llGoodsInfo;
        @BindView(R.id.img_remarks)
        ImageView imgRemarks;
        @BindView(R.id.txt_remarks_label)
        TextView txtRemarksLabel;
        @BindView(R.id.view_invalid)
        View viewInvalid;
        @BindView(R.id.txt_mj)
        TextView txtMj; //满减标志

        /**
         * ButterKnife.bind fills the annotated fields from itemView through the matching
         * _ViewBinding class.
         */
        ShoppingCartViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
