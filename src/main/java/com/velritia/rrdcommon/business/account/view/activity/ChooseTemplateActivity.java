/*
 * Shows a two-column grid of poster templates that the presenter loads page by page, with
 * pull-to-refresh and load-more mapped to its REFRESH and LOAD_MORE paging types. Tapping a
 * template first looks for a cached poster in the JSON list held by AccountManager, matched on the
 * preview image URL. If none is found, it asks the presenter to create one, so both paths end in
 * onGetPoster, which opens a single poster dialog. Saving a poster stores the URL in imgUrlToSave
 * and starts a permission activity, and the download and gallery write happen only if that
 * activity returns RESULT_OK.
 */
package com.velritia.rrdcommon.business.account.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.business.account.model.Poster;
import com.velritia.rrdcommon.business.account.model.TemplateBean;
import com.velritia.rrdcommon.business.account.presenter.TemplateListPresenter;
import com.velritia.rrdcommon.business.account.view.adapter.TemplateListAdapter;
import com.velritia.rrdcommon.business.account.view.iview.ITemplateView;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.BitmapDownloader;
import com.velritia.rrdcommon.utils.DialogUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcommon.widget.GridSpacingItemDecoration;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 模板选择
 */
public class ChooseTemplateActivity extends BaseActivity<ITemplateView, TemplateListPresenter> implements ITemplateView {


    /**
     * Set by ChooseTemplateActivity_ViewBinding, which assigns the field directly, so it must not
     * be private.
     */
    @BindView(R2.id.list_template)
    RecyclerView mListTemplate;

    @BindView(R2.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;

    /**
     * Created in initView before any listener can fire; the click callback and both paging
     * callbacks use it.
     */
    private TemplateListAdapter templateListAdapter;

    /**
     * Request code that onActivityResult uses to match the result coming back from
     * RequestPermissionActivity.
     */
    private static final int REQUEST_PERMISSION = 2000;
    /**
     * Type value passed to createPoster on every template click.
     */
    private static final String TYPE_SHOP_QRCODE = "0";
    /**
     * Carries the poster URL across the permission round trip: it is set just before
     * requestStoragePermission and read back in onActivityResult.
     */
    private String imgUrlToSave;
    /**
     * The poster dialog currently shown, if any; showPoster checks it so a second dialog is not
     * stacked, and tapping the container dismisses it.
     */
    AlertDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_template;
    }

    @Override
    protected TemplateListPresenter createPresenter() {
        return new TemplateListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("模板选择");
        templateListAdapter = new TemplateListAdapter();
        // The span count of 2 must match the 2 given to GridSpacingItemDecoration, or the spacing
        // is computed for the wrong number of columns.
        mListTemplate.setLayoutManager(new GridLayoutManager(this, 2));
        mListTemplate.setAdapter(templateListAdapter);
        mListTemplate.addItemDecoration(new GridSpacingItemDecoration(2, 12, false));

        templateListAdapter.setOnClickListener(new TemplateListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TemplateBean bean) {
                String posterUrl = bean.getPreview_img();
                // A non-empty cached spread image skips the network request and goes straight to
                // onGetPoster.
                String cachedPoster = getCachedPoster(posterUrl);//是否有缓存
                if (TextUtils.isEmpty(cachedPoster)) {
                    // The preview URL is passed along with the request, which the presenter can
                    // use to key the created poster.
                    mPresenter.createPoster(bean.getTemplate_id(), TYPE_SHOP_QRCODE, posterUrl);
                } else {
                    onGetPoster(cachedPoster);
                }
            }
        });

        // 0: 刷新, 1: 加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down reloads from the first page; onGetTemplateList then replaces the
                // adapter data instead of appending.
                mPresenter.getTemplateList(mPresenter.REFRESH);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.getTemplateList(mPresenter.LOAD_MORE);
            }
        });
        // Triggers onRefresh once, which makes the first page request when the screen opens.
        refreshLayout.autoRefresh();
    }

    /**
     * A page with fewer than 10 items is treated as the last one. For example, a refresh returning
     * 7 items calls setLoadmoreFinished(true), while a load-more returning exactly 10 calls
     * finishLoadmore and leaves further loading enabled.
     */
    @Override
    public void onGetTemplateList(List<TemplateBean> dataList, int pagingType) {
        getErrorHintView().hiddenErrorHintView();
        if (pagingType == mPresenter.REFRESH) {
            templateListAdapter.refreshData(dataList);
            // Clears any earlier no-more-data state so load-more works again after a refresh.
            refreshLayout.resetNoMoreData();
        } else {
            templateListAdapter.addData(dataList);
        }
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                // A null list also counts as a final page here, so an empty refresh disables
                // load-more.
                if (dataList == null || dataList.size() < 10) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                if (dataList.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        }
    }

    /**
     * A failed load-more only closes the footer and keeps the items already shown. A failed
     * refresh empties the list and shows the error view. This method does not stop the refresh
     * indicator; onReqComplete does that.
     */
    @Override
    public void getTemplateListFail(int pagingType, int errCode, String errMsg) {
        if (pagingType == mPresenter.LOAD_MORE) {
            refreshLayout.finishLoadmore(true);
        }
        if (pagingType == mPresenter.REFRESH) {
            templateListAdapter.refreshData(null);
            showErrorHintView(errCode);
        }
    }

    @Override
    public void onReqComplete() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }


    /**
     * Reached from both the presenter and the cache path in the click listener; an empty URL shows
     * nothing.
     */
    @Override
    public void onGetPoster(String posterUrl) {
        if (TextUtils.isEmpty(posterUrl)) {
            return;
        }

        showPoster(posterUrl);
    }

    @Override
    public void onGetPosterFail(int errCode, String errMsg) {
        BaseToast.showShort("海报获取失败");
    }

    /**
     * The dialog view and its listeners are built before the showing check, so if a dialog is
     * already open the new view is simply dropped.
     */
    private void showPoster(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_poster, null);
        SimpleDraweeView imageView = view.findViewById(R.id.img_template);
        // The stored URL is passed through BaseURLConstant.parseImageUrl before it is loaded into
        // the image view.
        imageView.setImageURI(BaseURLConstant.parseImageUrl(url));
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press opens a confirm dialog that leads to the same save path as the save
                // button.
                showDialog(url);
                return true;
            }
        });
        view.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so only one permission request is started at a time.
                if (AppTools.isFastDoubleClick()) {
                    return;
                }
                imgUrlToSave = url;
                requestStoragePermission();
            }
        });

        view.findViewById(R.id.view_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = DialogUtil.getDialog(this, view, Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    /**
     * The result returns through onActivityResult under REQUEST_PERMISSION; the action extra tells
     * RequestPermissionActivity which permission flow to run.
     */
    private void requestStoragePermission() {
        Intent intent = new Intent(this, RequestPermissionActivity.class);
        intent.putExtra("extra_permission_action", 3);
        startActivityForResult(intent, REQUEST_PERMISSION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK does nothing, so the image is saved only after the
        // permission activity reports success.
        if (requestCode == REQUEST_PERMISSION && RESULT_OK == resultCode) {
            saveInGallery(imgUrlToSave);
        }
    }

    /**
     * The progress HUD is dismissed as soon as the download callback runs, before the bitmap is
     * checked. A null bitmap reports a download failure, and an empty path from saveImageToGallery
     * reports a save failure.
     */
    private void saveInGallery(String url) {
        if (TextUtils.isEmpty(url))
            return;
        getProgressHUD().showLoadingProgressHUD();
        new BitmapDownloader().download(url, new BitmapDownloader.ImageLoadedListener() {
            @Override
            public void imageLoaded(Bitmap bitmap) {
                getProgressHUD().dismiss();
                if (bitmap != null) {
                    // This local shadows the url parameter; it holds the value returned by
                    // saveImageToGallery, which is empty when saving fails.
                    String url = AppTools.saveImageToGallery(ChooseTemplateActivity.this, bitmap);
                    if (TextUtils.isEmpty(url)) {
                        BaseToast.showShort("保存失败");
                    } else {
                        BaseToast.showShort("成功保存到相册.");
                    }
                } else {
                    BaseToast.showShort("图片下载失败");
                }
            }
        });
    }

    /**
     * Cancel only closes the dialog. Confirm closes it, records the URL and starts the same
     * permission flow as the save button.
     */
    private void showDialog(final String url) {
        CommonDialogsInBase commonDialogsInBase = new CommonDialogsInBase();
        commonDialogsInBase.displayTwoBtnDialog(this, null, "取消", "确定", "保存到手机相册", new OnBtnClickL() {
            @Override
            public void onBtnClick(DialogInterface dialog) {
                dialog.cancel();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick(DialogInterface dialog) {
                dialog.cancel();
                imgUrlToSave = url;
                requestStoragePermission();
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
    }


    /**
     * Parses the stored JSON on every call and returns the spread image of the first entry whose
     * key equals the preview URL. For example, a stored entry with key "a.png" and spread image
     * "b.png" returns "b.png" for preview URL "a.png". A null URL, empty storage, unparsable JSON
     * or no match all return null.
     */
    private String getCachedPoster(String previewUrl) {
        if (previewUrl == null)
            return null;
        String data = AccountManager.getInstance().getPoster();
        if (TextUtils.isEmpty(data))
            return null;
        List<Poster> list = null;
        try {
            // Parse errors are swallowed, leaving list null, so a broken cache acts like an empty
            // one.
            list = JSON.parseArray(data, Poster.class);
        } catch (Exception e) {

        }
        if (list == null)
            return null;
        for (int i = 0; i < list.size(); i++) {
            if (previewUrl.equals(list.get(i).getKey())) {
                return list.get(i).getSpread_img();
            }
        }
        return null;
    }
}
