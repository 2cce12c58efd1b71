/*
 * Pages full-screen photo previews in a ViewPager and tracks which photos the user keeps. With tag
 * "issue_activity" each page offers deletion from the caller's list and returns it with result
 * code 1100; any other tag offers select and deselect toggles. Selection is kept in each
 * PhotoInfo's select flag when pagerList is non-empty, otherwise in checkList, which runs parallel
 * to baseSelects by index. Each toggle updates the host activity's status button through
 * changeStatus and notifies the OnIndicatorListener; the back button and getData both read that
 * same state to build the result.
 */
package cn.finalteam.galleryfinal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.Global;
import cn.finalteam.galleryfinal.PhotoPreviewActivity;
import cn.finalteam.galleryfinal.R;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.utils.Tools;
import cn.finalteam.toolsfinal.DeviceUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewAdapter extends ViewHolderRecyclingPagerAdapter<PhotoPreviewAdapter.PreviewViewHolder, PhotoInfo> {

    /**
     * Paths beginning with this prefix are loaded as they are; any other path is treated as a
     * local file.
     */
    public static final String IMG_URL = "https://ms.cdn.example/";
    private Activity mActivity;
    private DisplayMetrics mDisplayMetrics;
    private List<PhotoInfo> list = new ArrayList<>();
    /**
     * Scratch flag shared by all pages; each click reloads it from the clicked item's state before
     * flipping it, so its value between clicks carries no meaning.
     */
    private boolean checked = true;
    /**
     * One entry per image passed to the second constructor, at the same index as baseSelects; it
     * stays empty when the first constructor is used.
     */
    private ArrayList<Boolean> checkList = new ArrayList<>();
    private String tag;
    private ArrayList<PhotoInfo> pagerList;
    private List<PhotoInfo> baseSelects;
    private View view;

    /**
     * Here list and baseSelects are the same caller list, so deletions in issue mode change the
     * caller's data directly, and selection lives in pagerList's select flags.
     */
    public PhotoPreviewAdapter(Activity activity, ArrayList<PhotoInfo> data, ArrayList<PhotoInfo> pagerList, String tag) {
        super(activity, pagerList);
        mActivity = activity;
        mDisplayMetrics = DeviceUtils.getScreenPix(mActivity);
        this.tag = tag;
        this.list = data;
        this.pagerList = pagerList;
        this.baseSelects = data;
    }

    /**
     * Leaves pagerList null, so every selection branch falls through to checkList.
     */
    public PhotoPreviewAdapter(Activity activity, List<PhotoInfo> imgs, String tag) {
        super(activity, imgs);
        mActivity = activity;
        mDisplayMetrics = DeviceUtils.getScreenPix(mActivity);
        this.tag = tag;
        for (int i = 0; i < imgs.size(); i++) {
            // Every image starts as checked, so leaving the preview without a tap keeps them all.
            checkList.add(checked);
        }
        //list 为副本，返回时从中移除未选中的图片
        this.baseSelects = imgs;
        list.addAll(imgs);

    }

    //设置mIndicatorTv的字符串
    OnIndicatorListener listener;

    public void setListener(OnIndicatorListener listener) {
        this.listener = listener;
    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        view = getLayoutInflater().inflate(R.layout.gf_adapter_preview_viewpgaer_item, null);
        return new PreviewViewHolder(view);
    }

    /**
     * Called after each select toggle so the host can refresh its indicator text.
     */
    public interface OnIndicatorListener {
        void onIndicator();
    }


    @Override
    public void onBindViewHolder(PreviewViewHolder holder, int position) {
        PhotoInfo imgInfo = getDatas().get(position);
        String path = "";
        if (imgInfo != null) {
            path = imgInfo.getPhotoPath();
        }
        if (!path.startsWith(IMG_URL)) {
            path = "file://" + path;
        }
        // The thumbnail is requested at the screen width by the screen height minus 40.
        Tools.showThumb(Uri.parse(path), holder.mImageView, Tools.getScreenSize(mActivity)[0], Tools.getScreenSize(mActivity)[1] - 40);
        if (tag.equals("issue_activity")) {
            //发帖模块知晓数目
            holder.mTvIndicator.setVisibility(View.VISIBLE);
            // Counts against baseSelects, so the total shrinks after a delete; the first of three
            // pages shows "1/3".
            holder.mTvIndicator.setText((position + 1) + "/" + baseSelects.size());
            //发帖模块只有删除功能
            holder.mImageSelect.setImageResource(R.drawable.sc_icon);
        } else {
            if (pagerList != null && pagerList.size() > 0) {
                // pagerList is indexed by page position, so it must be at least as long as the
                // paged data.
                if (pagerList.get(position).isSelect()) {
                    holder.mImageSelect.setImageResource(R.drawable.dg_icon);
                } else {
                    holder.mImageSelect.setImageResource(R.drawable.ic_gf_done);
                }
            }
        }
        holder.mImageSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tag.equals("issue_activity")) {
                    Tools.createDialog(mActivity, "删除该图片？", "", new String[]{"取消", "删除"}, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tools.dismissDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tools.dismissDialog();
                            // position is the one captured when this page was bound; the rebuild
                            // below rebinds the remaining pages with fresh indexes.
                            baseSelects.remove(position);
                            //刷新适配器
                            if (baseSelects.size() == 0) {
                                Intent intent = new Intent();
                                intent.putExtra("data", (ArrayList<PhotoInfo>) baseSelects);
                                mActivity.setResult(1100, intent);
                                mActivity.finish();
                            } else {
                                // Together with getItemPosition returning POSITION_NONE this
                                // rebuilds every page, so indexes and indicator totals match the
                                // shortened list.
                                notifyDataSetChanged();
                            }

                        }
                    });
                } else {
                    if (pagerList != null && pagerList.size() > 0) {
                        // Reads the item's current state so the branch below flips it.
                        checked = pagerList.get(position).isSelect();
                        if (checked) {
                            checked = false;
                            pagerList.get(position).setSelect(checked);
                            holder.mImageSelect.setImageResource(R.drawable.ic_gf_done);
                            int size = 0;
                            for (PhotoInfo photoInfo : pagerList) {
                                if (photoInfo.isSelect()) {
                                    size++;
                                }
                            }
                            // The count after deselecting decides the status button: zero selected
                            // disables it, any other count keeps it enabled.
                            changeStatus(size);
                            listener.onIndicator();
                        } else {
                            //检查有多少个已经选择了选中
                            int size = 0;
                            for (int i = 0; i < pagerList.size(); i++) {
                                if (pagerList.get(i).isSelect()) {
                                    size++;
                                }
                            }
                            //如果超过了指定数量，不让点，弹出提示
                            int maxSize = GalleryFinal.getFunctionConfig().getMaxSize();
                            // Counts before adding, so with a maximum of 9 and 9 already selected
                            // the tap is refused and only the tip dialog shows.
                            if (size >= maxSize) {
                                Tools.createDialog(mActivity, mActivity.getResources().getString(R.string.select_max_tips), "", new String[]{"好的"});
                            } else {
                                checked = true;
                                pagerList.get(position).setSelect(checked);
                                holder.mImageSelect.setImageResource(R.drawable.dg_icon);
                                // At least one item is now selected, so 1 is enough to enable the
                                // status button.
                                changeStatus(1);
                                listener.onIndicator();
                            }
                        }
                    } else {
                        // This branch has no maximum check, so any image may be rechecked.
                        checked = checkList.get(position);
                        if (checked) {
                            checked = false;
                            checkList.set(position, checked);
                            holder.mImageSelect.setImageResource(R.drawable.ic_gf_done);
                            int size = 0;
                            for (Boolean bl : checkList) {
                                if (bl) {
                                    size++;
                                }
                            }
                            changeStatus(size);
                            // listener is called without a null check, so setListener must run
                            // before the first toggle.
                            listener.onIndicator();
                        } else {
                            checked = true;
                            checkList.set(position, checked);
                            holder.mImageSelect.setImageResource(R.drawable.dg_icon);
                            changeStatus(1);
                            listener.onIndicator();
                        }
                    }
                }
            }
        });
        holder.mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Issue mode hands back the list with deletions applied, under the same result
                // code as the empty-list case.
                if (tag.equals("issue_activity")) {
                    Intent intent = new Intent();
                    intent.putExtra("data", (ArrayList<PhotoInfo>) baseSelects);
                    mActivity.setResult(1100, intent);
                } else {
                    if (pagerList != null && pagerList.size() > 0) {
                        ArrayList<PhotoInfo> infos = new ArrayList<>();
                        for (int i = 0; i < pagerList.size(); i++) {
                            if (pagerList.get(i).isSelect()) {
                                infos.add(pagerList.get(i));
                            }
                        }
                        // The result travels through a static field rather than the Intent; it
                        // holds only items whose select flag is set, in pager order.
                        Global.mPreviewResult = infos;

                    } else {
                        // Collects unchecked images by index from baseSelects.
                        ArrayList<PhotoInfo> lists = new ArrayList<>();
                        for (int i = 0; i < checkList.size(); i++) {
                            if (!checkList.get(i)) {
                                lists.add(baseSelects.get(i));
                            }
                        }
                        // removeAll drops every element of list equal to an unchecked one, leaving
                        // the checked images in their original order; the cast holds because both
                        // constructors leave list as an ArrayList.
                        list.removeAll(lists);
                        Global.mPreviewResult = (ArrayList<PhotoInfo>) list;
                    }
                }
                mActivity.finish();

            }
        });

    }

    //修改左下角状态按钮
    private void changeStatus(int num) {
        // Only a PhotoPreviewActivity host is updated; zero disables its status button and any
        // positive count enables it.
        if (num == 0) {
            if (mActivity instanceof PhotoPreviewActivity) {
                ((PhotoPreviewActivity) mActivity).setStatus(false);
            }
        } else {
            if (mActivity instanceof PhotoPreviewActivity) {
                ((PhotoPreviewActivity) mActivity).setStatus(true);
            }
        }
    }

    /**
     * Frees the page's bitmap before detaching the page view from the ViewPager.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        View v = (View) object;
        SimpleDraweeView bd = v.findViewById(R.id.pv);
        if (bd != null) {
            BitmapDrawable bitmapDrawable = bd.getDrawable() instanceof BitmapDrawable ? (BitmapDrawable) bd.getDrawable() : null;
            if (bitmapDrawable != null) {
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    // Clears the image before recycling so the view never draws a recycled bitmap.
                    bd.setImageResource(0);
                    bitmap.recycle();
                }
            }
        }
        ((ViewPager) container).removeView(v);
    }

    /**
     * Builds the current selection without touching Global or finishing: selected pagerList items
     * when pagerList is non-empty, otherwise the checked entries of baseSelects by index.
     */
    public ArrayList<PhotoInfo> getData() {

        if (pagerList != null && pagerList.size() > 0) {
            ArrayList<PhotoInfo> lists = new ArrayList<>();
            for (int i = 0; i < pagerList.size(); i++) {
                if (pagerList.get(i).isSelect()) {
                    lists.add(pagerList.get(i));
                }
            }
            return lists;


        } else {
            ArrayList<PhotoInfo> lists = new ArrayList<>();
            for (int i = 0; i < checkList.size(); i++) {
                if (checkList.get(i)) {
                    lists.add(baseSelects.get(i));
                }
            }
            return lists;

        }

    }

    /**
     * Caches the page's views, looked up once per inflated page.
     */
    static class PreviewViewHolder extends ViewHolderRecyclingPagerAdapter.ViewHolder {

        SimpleDraweeView mImageView;
        ImageView mImageSelect;
        ImageView mIvBack;
        //取代toolbar
        TextView mTvIndicator;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.pv);
            mImageSelect = itemView.findViewById(R.id.iv_select);
            mIvBack = itemView.findViewById(R.id.iv_back);
            mTvIndicator = itemView.findViewById(R.id.tv_indicator);

        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as changed so notifyDataSetChanged rebuilds all of them instead of
        // keeping stale pages.
        return POSITION_NONE;
    }
}
