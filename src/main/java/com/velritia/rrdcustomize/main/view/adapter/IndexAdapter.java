/*
 * Renders the home page as a RecyclerView whose rows are modules of four kinds: slide banners,
 * recommend rows, three-image showcases and goods grids. getItemViewType maps each item's type
 * string to a view type, onCreateViewHolder inflates the matching layout into a ButterKnife-bound
 * holder, and bindItemView fills it from the matching bean on the item. Recommend and goods rows
 * each hold a nested RecyclerView that gets a fresh adapter on every bind. Banner and showcase
 * taps pass a fast-double-click check before going through IndexUrlJumper. mDatas is the single
 * data source and is replaced or extended through refreshData and addData.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.business.account.model.IndexBean;
import com.velritia.rrdcommon.business.account.model.ModulGoods;
import com.velritia.rrdcommon.business.account.model.ModulRecommend;
import com.velritia.rrdcommon.business.account.model.ModulShopcase;
import com.velritia.rrdcommon.business.account.model.ModulSlide;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcommon.widget.infiniteviewpager.CirclePageIndicator;
import com.velritia.rrdcommon.widget.infiniteviewpager.InfinitePagerAdapter;
import com.velritia.rrdcommon.widget.infiniteviewpager.InfiniteViewPager;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class IndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes; 0 is left for item types that match none of these, and those get an empty
     * row.
     */
    private static final int TYPE_SLIDE = 1;
    private static final int TYPE_RECOMMEND = 2;
    private static final int TYPE_SHOPCASE = 3;
    private static final int TYPE_GOODS = 4;

    /**
     * The adapter's own list: callers' elements are copied in with addAll, so later changes to the
     * caller's list do not reach the adapter.
     */
    private List<IndexBean.DataBean> mDatas = new ArrayList<>();

    private OnItemClickListener mOnClickListener;

    /**
     * Stores the callback in mOnClickListener, replacing any earlier one.
     */
    public void setOnClickListener(OnItemClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Replaces all rows; a null list just empties the adapter. The whole list is then redrawn with
     * notifyDataSetChanged.
     */
    public void refreshData(List<IndexBean.DataBean> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends rows after the current ones and redraws everything; items must not be null, since
     * addAll is called on it directly.
     */
    public void addData(List<IndexBean.DataBean> items) {
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Inflates the layout for the view type, using parent for layout params without attaching to
     * it. Example: a "showcase" item gets type 3 and so a ShopcaseHolder over
     * layout_modul_showcase.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (viewType == TYPE_SLIDE) {
            return new SliderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_modul_slide, parent, false));
        }
        if (viewType == TYPE_RECOMMEND) {
            return new RecommendHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_modul_recommend, parent, false));
        }
        if (viewType == TYPE_SHOPCASE) {
            return new ShopcaseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_modul_showcase, parent, false));
        }
        if (viewType == TYPE_GOODS) {
            return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_modul_goods, parent, false));
        }
        // Type 0 and any other code get a holder over an empty View, so unknown modules take a row
        // but draw nothing; bindItemView skips them because they match no holder class.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any exception while binding one row is printed and dropped, so a malformed module leaves
        // that row partly bound instead of crashing the list.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 绑定数据
     * @param holder
     * @param position
     */
    private void bindItemView(RecyclerView.ViewHolder holder, final int position) {
        // Picks the branch by holder class, not by view type, and reads the bean for that kind
        // from the item at position; for recommend, showcase and goods rows a null bean leaves the
        // recycled holder showing what it held before.
        if (holder instanceof SliderHolder) {
            final IndexBean.DataBean item = mDatas.get(position);
            final SliderHolder sliderHolder = ((SliderHolder) holder);
            ModulSlide slideBean = item.getSlideBean();
            // The banner shows only when there is at least one slide; otherwise the whole wrapper
            // is hidden with GONE.
            if (slideBean != null && slideBean.getItem_list().size() > 0) {
                sliderHolder.wrapper.setVisibility(View.VISIBLE);
                // A new pager adapter is built on each bind, and the indicator is linked only
                // after the pager has it.
                ViewPageAdapter bannerAdapter = new ViewPageAdapter(slideBean.getItem_list());
                sliderHolder.slider.setAdapter(bannerAdapter);
                sliderHolder.indicator.setViewPager(sliderHolder.slider);

                // Passes each selected page on to the indicator; the scroll callbacks are left
                // empty.
                sliderHolder.slider.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    public void onPageSelected(int position) {
                        sliderHolder.indicator.setCurrentItem(position);
                    }

                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    public void onPageScrollStateChanged(int arg0) {
                    }
                });
            } else {
                sliderHolder.wrapper.setVisibility(View.GONE);
            }
        } else if (holder instanceof RecommendHolder) {
            final IndexBean.DataBean item = mDatas.get(position);
            final RecommendHolder viewHolder = (RecommendHolder) holder;
            final Context context = viewHolder.itemView.getContext();
            ModulRecommend recommendBean = item.getRecommendBean();
            // The title is set from the bean; the icon is hidden with GONE when its path is empty
            // and is otherwise loaded through BaseURLConstant.parseImageUrl.
            if (recommendBean != null) {
                viewHolder.tvTitle.setText(recommendBean.getTitle());
                if (!TextUtils.isEmpty(recommendBean.getIcon())) {
                    viewHolder.imgIcon.setVisibility(View.VISIBLE);
                    viewHolder.imgIcon.setImageURI(BaseURLConstant.parseImageUrl(recommendBean.getIcon()));
                } else {
                    viewHolder.imgIcon.setVisibility(View.GONE);
                }
                // Each bind creates a new horizontal layout manager and list adapter for the
                // nested list, then gives the adapter the goods list.
                IndexListGoodsAdapter listGoodsAdapter = new IndexListGoodsAdapter();
                viewHolder.rvRecommendList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                viewHolder.rvRecommendList.setAdapter(listGoodsAdapter);
                listGoodsAdapter.refreshData(recommendBean.getGoods_list());
            }
        } else if (holder instanceof ShopcaseHolder) {
            final IndexBean.DataBean item = mDatas.get(position);
            final ShopcaseHolder viewHolder = (ShopcaseHolder) holder;
            final Context context = viewHolder.itemView.getContext();
            ModulShopcase shopcaseBean = item.getShopcaseBean();
            if (shopcaseBean != null) {
                final List<ModulShopcase.ItemListBean> itemList = shopcaseBean.getItem_list();
                // The showcase is filled only when the list has exactly three entries: index 0 for
                // imgTop, 1 for imgLeft and 2 for imgRight.
                if (itemList != null && itemList.size() == 3) {
                    String imgFirst = itemList.get(0).getImg();
                    String imgSecond = itemList.get(1).getImg();
                    String imgThird = itemList.get(2).getImg();
                    // An empty first image hides imgTop completely; otherwise the image loads and
                    // a tap opens entry 0's link_url.
                    if (TextUtils.isEmpty(imgFirst)) {
                        viewHolder.imgTop.setVisibility(View.GONE);
                    } else {
                        viewHolder.imgTop.setVisibility(View.VISIBLE);
                        viewHolder.imgTop.setImageURI(URLConstant.parseImageUrl(imgFirst));
                        viewHolder.imgTop.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Taps that AppTools.isFastDoubleClick flags are dropped before
                                // the jump; the same guard sits on every tap handler in this
                                // adapter.
                                if(AppTools.isFastDoubleClick()){
                                    return;
                                }
                                IndexUrlJumper.jump(context, itemList.get(0).getLink_url());
                            }
                        });
                    }
                    // When both lower images are empty, llParent is hidden; when only one is
                    // empty, that view turns INVISIBLE rather than GONE, so its space is kept.
                    if (TextUtils.isEmpty(imgSecond) && TextUtils.isEmpty(imgThird)) {
                        viewHolder.llParent.setVisibility(View.GONE);
                    } else {
                        viewHolder.llParent.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(imgSecond)) {
                            viewHolder.imgLeft.setVisibility(View.INVISIBLE);
                        } else {
                            viewHolder.imgLeft.setVisibility(View.VISIBLE);
                            viewHolder.imgLeft.setImageURI(URLConstant.parseImageUrl(imgSecond));
                            viewHolder.imgLeft.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(AppTools.isFastDoubleClick()){
                                        return;
                                    }
                                    IndexUrlJumper.jump(context, itemList.get(1).getLink_url());
                                }
                            });
                        }
                        if (TextUtils.isEmpty(imgThird)) {
                            viewHolder.imgRight.setVisibility(View.INVISIBLE);
                        } else {
                            viewHolder.imgRight.setVisibility(View.VISIBLE);
                            viewHolder.imgRight.setImageURI(URLConstant.parseImageUrl(imgThird));
                            viewHolder.imgRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(AppTools.isFastDoubleClick()){
                                        return;
                                    }
                                    IndexUrlJumper.jump(context, itemList.get(2).getLink_url());
                                }
                            });
                        }
                    }
                } else {
                    // Any count other than three, including a null list, shows all four views and
                    // resets their images through setImageURI.
                    viewHolder.imgTop.setVisibility(View.VISIBLE);
                    viewHolder.llParent.setVisibility(View.VISIBLE);
                    viewHolder.imgLeft.setVisibility(View.VISIBLE);
                    viewHolder.imgRight.setVisibility(View.VISIBLE);
                    viewHolder.imgTop.setImageURI("");
                    viewHolder.imgLeft.setImageURI("");
                    viewHolder.imgRight.setImageURI("");
                }

            }
        } else if (holder instanceof GoodsHolder) {
            final IndexBean.DataBean item = mDatas.get(position);
            GoodsHolder viewHolder = (GoodsHolder) holder;
            Context context = viewHolder.itemView.getContext();
            ModulGoods goodsBean = item.getGoodsBean();
            // Same header handling as the recommend row, but here the goods sit in a two-column
            // grid.
            if (goodsBean != null) {
                viewHolder.tvTitle.setText(goodsBean.getTitle());
                if (!TextUtils.isEmpty(goodsBean.getIcon())) {
                    viewHolder.imgIcon.setVisibility(View.VISIBLE);
                    viewHolder.imgIcon.setImageURI(BaseURLConstant.parseImageUrl(goodsBean.getIcon()));
                } else {
                    viewHolder.imgIcon.setVisibility(View.GONE);
                }
                IndexGridGoodsAdapter gridGoodsAdapter = new IndexGridGoodsAdapter();
                // canScrollVertically returns false, so the nested grid never scrolls vertically
                // by itself and moves only with the outer list.
                viewHolder.rvGoodsList.setLayoutManager(new GridLayoutManager(context, 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });

                viewHolder.rvGoodsList.setAdapter(gridGoodsAdapter);
                gridGoodsAdapter.refreshData(goodsBean.getGoods_list());
            }
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Compares the item's type string with equals, so a null or unmatched type gives 0. Example:
     * "goods" gives TYPE_GOODS, which is 4.
     */
    @Override
    public int getItemViewType(int position) {
        if ("slide".equals(mDatas.get(position).getType())) {
            return TYPE_SLIDE;
        }
        if ("recommend".equals(mDatas.get(position).getType())) {
            return TYPE_RECOMMEND;
        }
        if ("showcase".equals(mDatas.get(position).getType())) {
            return TYPE_SHOPCASE;
        }
        if ("goods".equals(mDatas.get(position).getType())) {
            return TYPE_GOODS;
        }
        return 0;
    }

    /**
     * Holds the banner module; wrapper is the container that is hidden when there are no slides.
     */
    class SliderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.slider)
        InfiniteViewPager slider;
        @BindView(R.id.indicator)
        CirclePageIndicator indicator;
        @BindView(R.id.rl_wrapper)
        View wrapper;

        public SliderHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields from itemView; the other holders bind
            // the same way, and bindItemView relies on these fields being set.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header plus the horizontal recommend list.
     */
    class RecommendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_icon)
        SimpleDraweeView imgIcon;
        @BindView(R.id.rv_recommend_list)
        RecyclerView rvRecommendList;

        public RecommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Three showcase images and llParent, which is hidden when both lower images are empty.
     */
    class ShopcaseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_first)
        SimpleDraweeView imgTop;
        @BindView(R.id.img_second)
        SimpleDraweeView imgLeft;
        @BindView(R.id.img_third)
        SimpleDraweeView imgRight;
        @BindView(R.id.ll_parent)
        View llParent;

        public ShopcaseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header plus the two-column goods grid; its icon is an RrdDraweeView.
     */
    class GoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_icon)
        RrdDraweeView imgIcon;
        @BindView(R.id.rv_goods_list)
        RecyclerView rvGoodsList;

        public GoodsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Banner pages for InfiniteViewPager, backed by the slide list passed to the constructor;
     * getItemCount reports that list's size.
     */
    class ViewPageAdapter extends InfinitePagerAdapter {
        List<ModulSlide.ItemListBean> listAdvertDate;

        @Override
        public int getItemCount() {
            return listAdvertDate.size();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // With no slides it returns null; bindItemView builds this adapter only when the list
            // is not empty.
            if (listAdvertDate.size() == 0 ) {
                return null;
            }
            final Context context = viewGroup.getContext();
            // The passed view is not reused: every call inflates a fresh item_banner page.
            view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            final View llTitleBottom = view.findViewById(R.id.ll_title_bottom);
            TextView tvTitle = view.findViewById(R.id.tv_slider_title);
            SimpleDraweeView imgAD = view.findViewById(R.id.iv_banner);

            // 设置广告-广告图片
            final ModulSlide.ItemListBean item = listAdvertDate.get(i);
            // The image loads through BaseURLConstant.parseImageUrl, and a tap opens the slide's
            // link_url through IndexUrlJumper.
            imgAD.setImageURI(BaseURLConstant.parseImageUrl(item.getImg()));
            imgAD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(AppTools.isFastDoubleClick()){
                        return;
                    }
                    IndexUrlJumper.jump(context, item.getLink_url());
                }
            });

            //小标题
            String title = item.getTitle();
            // An empty title hides the title bar with INVISIBLE, so its space stays reserved on
            // the page.
            if (TextUtils.isEmpty(title)) {
                llTitleBottom.setVisibility(View.INVISIBLE);
            } else {
                llTitleBottom.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }
            return view;
        }

        /**
         * Keeps the caller's list itself, not a copy.
         */
        public ViewPageAdapter(List<ModulSlide.ItemListBean> listAdvertDate) {
            this.listAdvertDate = listAdvertDate;
        }
    }

    /**
     * Callback type accepted by setOnClickListener; it receives an IndexBean.
     */
    public interface OnItemClickListener {
        void onItemClick(IndexBean item);
    }

}
