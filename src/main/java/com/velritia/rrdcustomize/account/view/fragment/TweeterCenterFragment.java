/*
 * Shows a tweeter center screen with a header (avatar, name, level, two commission amounts), a
 * three-column grid of entries, and a share button that can also produce and save a poster image.
 * A pull-to-refresh posts a ModifyUserInfoEvent and asks TweetCenterPresenter for data. Results
 * come back through the ITweeterCenterView callbacks, which end the refresh and fill the views.
 * showTweeterInfo also stores the share title, text, image and link in fields that the share
 * button reads later, so sharing does nothing until that data has arrived. Saving a poster is a
 * round trip: the URL is kept in imgUrlToSave, a permission activity is started for result, and
 * onActivityResult downloads and stores the image only on RESULT_OK.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.account.view.activity.ChooseTemplateActivity;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.BitmapDownloader;
import com.velritia.rrdcommon.utils.DialogUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcommon.widget.CustomShareBoard;
import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.TweeterCenter;
import com.velritia.rrdcustomize.account.model.TweeterCenterInfo;
import com.velritia.rrdcustomize.account.presenter.TweetCenterPresenter;
import com.velritia.rrdcustomize.account.view.Iview.ITweeterCenterView;
import com.velritia.rrdcustomize.account.view.activity.BalanceActivity;
import com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity;
import com.velritia.rrdcustomize.account.view.adapter.TweeterCenterAdapter;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TweeterCenterFragment extends BaseFragment<ITweeterCenterView, TweetCenterPresenter>
        implements ITweeterCenterView {

    @BindView(R.id.cl_action_bar)
    RelativeLayout clActionBar;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fl_refresh)
    SmartRefreshLayoutWrapper flRefresh;

    @BindView(R.id.iv_tweet)
    ImageView ivTweet;
    @BindView(R.id.iv_tweeter_avatar)
    RrdDraweeView ivTweeterAvatar;

    @BindView(R.id.tv_tweeter_name)
    TextView tvTweeterName;
    @BindView(R.id.tv_tweeter_type)
    TextView tvTweeterType;
    @BindView(R.id.tv_amount_label)
    TextView tvAmountLabel;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_open_amount)
    TextView tvOpenAmount;

    @BindView(R.id.nsv_content)
    NestedScrollView nsvContent;
    @BindView(R.id.fl_error_hint)
    View flErrorHint;
    @BindView(R.id.rv_tweeter_center)
    RecyclerView rvTweeterCenter;
    @BindView(R.id.ll_err)
    FrameLayout llError;

    /**
     * Created in initView and refilled on every showTweeterCenterList call.
     */
    private TweeterCenterAdapter tweeterCenterAdapter;


    /**
     * Lazily created by getInstance and then returned on every later call, so all callers share
     * one fragment object.
     */
    private static TweeterCenterFragment mInstance;
    @BindView(R.id.b_tweet)
    Button bTweet;

    /**
     * Request code sent with the permission activity; onActivityResult saves the poster only when
     * the result carries this code.
     */
    private static final int REQUEST_PERMISSION = 2000;
    /**
     * 本地图片存储
     */
    private String imgUrlToSave;

    public static TweeterCenterFragment getInstance() {
        if (mInstance == null) {
            mInstance = new TweeterCenterFragment();
        }
        return mInstance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tweeter_center;
    }

    @Override
    protected TweetCenterPresenter createPresenter() {
        return new TweetCenterPresenter();
    }

    /**
     * The content stays hidden until onTweeterDisabled reports an enabled user. The first load is
     * started by autoRefresh, which runs the same refresh listener as a pull gesture.
     */
    @Override
    protected void initView() {
        super.initView();
        // Hidden here and shown again only by onTweeterDisabled with a value other than "1".
        nsvContent.setVisibility(View.GONE);
        flRefresh.useGrayStyle();
        // Only pull-to-refresh is used, because the grid has no paging.
        flRefresh.setEnableLoadmore(false);
        flRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Every refresh, manual or automatic, both posts this event on the default
                // EventBus and re-requests the center data.
                EventBus.getDefault().post(new ModifyUserInfoEvent());

                mPresenter.reqTweetCenter();
            }
        });
        tweeterCenterAdapter = new TweeterCenterAdapter();
        // Three columns, so items fill rows of three.
        rvTweeterCenter.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvTweeterCenter.setAdapter(tweeterCenterAdapter);
        // The back arrow shows only when the fragment sits inside TweeterCenterActivity, where
        // tapping it finishes that activity.
        if (getActivity() instanceof TweeterCenterActivity) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
        getErrorHintView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A burst of taps on the error hint starts only one refresh.
                if (AppTools.isFastDoubleClick()) return;
                flRefresh.autoRefresh();
            }
        });
        // Fires the refresh listener above, so the first data request happens here without a user
        // gesture.
        flRefresh.autoRefresh();
        ivTweeterAvatar.setFocusable(true);
        ivTweeterAvatar.setFocusableInTouchMode(true);
        ivTweeterAvatar.requestFocus();
        getErrorHintView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ModifyUserInfoEvent());
                mPresenter.reqTweetCenter();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return flRefresh;
    }

    @Override
    public View getErrorHintParent() {
        return flErrorHint;
    }

    /**
     * Ends a running refresh, saves the share fields and fills the header. The click listeners are
     * rebound on every call and capture this info, so they always open the URLs from the latest
     * response.
     */
    @Override
    public void showTweeterInfo(TweeterCenterInfo info) {
        // Either data callback may arrive first. The isRefreshing check lets whichever comes first
        // finish the refresh and turns the second into a no-op.
        if (flRefresh.isRefreshing()) {
            flRefresh.finishRefresh();
        }
        // These four fields feed the share board in onViewClicked; an empty shop name keeps the
        // share button inactive.
        title = info.getShop_name();
        desc = info.getShare_content();
        image = info.getShare_img();
        shareUrl = info.getShare_url();
        ivTweeterAvatar.setImageURI(URLConstant.parseImageUrl(info.getLogo()));

        tvTweeterName.setText(info.getShop_name());
        AccountManager.getInstance().checkShopnameChanged(info.getShop_name());

        // The level label is hidden when the level name is null or empty, and shown otherwise.
        tvTweeterType.setVisibility(TextUtils.isEmpty(info.getLevel_name()) ? View.GONE : View.VISIBLE);
        tvTweeterType.setText(info.getLevel_name());
        tvTweeterType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppTools.isFastDoubleClick()) return;
                Intent intent = new Intent(getContext(), WebActivity.class);
                // Opens WebActivity with sharing turned off and a fixed title, loading the level
                // page URL from this response.
                intent.putExtra("param_url", info.getLevel_url());
                intent.putExtra("param_support_share", false);
                intent.putExtra("param_title", "推客中心");
                getContext().startActivity(intent);
            }
        });

        tvAmount.setText(info.getTotal_comission());
        tvAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppTools.isFastDoubleClick()) return;
                // Tapping the total commission opens BalanceActivity with no extras.
                Intent intent = new Intent(getContext(), BalanceActivity.class);
                startActivity(intent);
            }
        });

        tvOpenAmount.setText(info.getExpect_comission());
        tvOpenAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppTools.isFastDoubleClick()) return;
                Intent intent = new Intent(getContext(), WebActivity.class);
                // Follows the same web page pattern as the level label, pointed at the expected
                // commission URL.
                intent.putExtra("param_url", info.getExpect_comission_url());
                intent.putExtra("param_support_share", false);
                intent.putExtra("param_title", "推客中心");
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void showTweeterCenterList(List<TweeterCenter> list) {
        // Same refresh-ending rule as in showTweeterInfo; the adapter is then refilled with the
        // whole list.
        if (flRefresh.isRefreshing()) {
            flRefresh.finishRefresh();
        }
        tweeterCenterAdapter.refresh(list);
    }

    /**
     * On a failed request the header shows "--" placeholders and the level label is hidden. The
     * code and message are not displayed.
     */
    @Override
    public void showErrorHint(int code, String msg) {
        tvTweeterName.setText("--");
        tvTweeterType.setText("--");
        tvTweeterType.setVisibility(View.GONE);
        tvAmount.setText("--");
        tvOpenAmount.setText("--");
    }

    @Override
    public void onTweeterDisabled(String isDisabled) {
        // "1" means disabled. Comparing from the literal side also treats a null value as enabled
        // instead of throwing.
        if ("1".equals(isDisabled)) {
            nsvContent.setVisibility(View.GONE);
            // The notice with the ic_notice image is drawn into llError, and the gray refresh
            // style goes with the hidden content.
            getErrorHintView().showErrorHintView(llError, R.mipmap.ic_notice, "对不起，您的推客身份已被禁用，\n如有疑问，请联系商家");
            flRefresh.useGrayStyle();
            llError.setVisibility(View.VISIBLE);
        } else {
            // Any other value, including null, shows the content, hides the notice and switches
            // the refresh header to the white style.
            nsvContent.setVisibility(View.VISIBLE);
            getErrorHintView().hiddenErrorHintView();
            flRefresh.useWhiteStyle();
            llError.setVisibility(View.GONE);
        }
    }

    /**
     * Opens ChooseTemplateActivity from the fragment's context with no extras.
     */
    @Override
    public void onTemplateListMoreThan2() {
        Intent intent = new Intent(getContext(), ChooseTemplateActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * An empty or null poster URL is ignored; otherwise the poster dialog opens.
     */
    @Override
    public void onGetPoster(String imgUrlToSave) {
        if (TextUtils.isEmpty(imgUrlToSave)) {
            return;
        }
        showPoster(imgUrlToSave);
    }

    /**
     * Only a short toast is shown; resultCode and msg are not used.
     */
    @Override
    public void onGetPosterFail(int resultCode, String msg) {
        BaseToast.showShort("海报获取失败");
    }

    /**
     * Share data copied from the last showTweeterInfo call. All four start empty, so the share
     * button stays inactive before the first successful load.
     */
    String title = "";
    String desc = "";
    String image = "";
    String shareUrl = "";

    /**
     * Both the back arrow and the share button reach here through the binding class. The
     * fast-double-click check is an extra guard on top of its debouncing.
     */
    @OnClick({R.id.iv_back, R.id.b_tweet})
    public void onViewClicked(View view) {
        if (AppTools.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.b_tweet:
                // An empty title means no center data has loaded yet, so no share board is opened.
                if (TextUtils.isEmpty(title)) {
                    return;
                }
                // An empty description is replaced by a fixed placeholder before sharing. This
                // overwrites the field, so later shares reuse the placeholder until the next load.
                if ("".equals(desc)) {
                    desc = "暂无说明";
                }
                // The board is anchored to the bottom of the fragment's root view. Its share
                // callbacks are empty, so share results are not handled here.
                CustomShareBoard board = new CustomShareBoard((BaseActivity) getActivity(), true);
                board.setSharecontent(shareUrl, image, title, desc);
                board.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                board.setShareCallback(new CustomShareBoard.ShareCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // The board's poster option asks the presenter for the template list.
                board.setCreatePosterLisenter(new CustomShareBoard.CreatePosterLisenter() {
                    @Override
                    public void onClick() {
                        mPresenter.getTemplateList();
                    }
                });
                break;
        }
    }

    /**
     * The poster dialog currently on screen, if any. showPoster uses it to avoid opening a second
     * dialog, and the backdrop tap dismisses it.
     */
    AlertDialog dialog;

    //展示海报
    private void showPoster(final String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        // A fresh view with fresh listeners is built on each call, and each listener captures
        // imgUrl for this poster.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_poster, null);
        SimpleDraweeView posterImage = view.findViewById(R.id.img_template);
        posterImage.setImageURI(URLConstant.parseImageUrl(imgUrl));
        // Long-pressing the poster asks for confirmation before saving, while the save button
        // saves at once; both paths end in requestStoragePermission.
        posterImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDialog(imgUrl);
                return true;
            }
        });

        view.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppTools.isFastDoubleClick()) return;
                // Stored in a field because the URL has to survive the trip through the permission
                // activity to onActivityResult.
                imgUrlToSave = imgUrl;
                requestStoragePermission();
            }
        });

        // Tapping the container around the poster closes the dialog.
        view.findViewById(R.id.view_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // If a poster dialog is already visible, the view just built is discarded and the existing
        // dialog stays.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = DialogUtil.getDialog(getActivity(), view, Gravity.CENTER);
        // Touching outside the dialog also dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Starts RequestPermissionActivity for result with the action extra set to 3; the save
     * continues only in onActivityResult.
     */
    private void requestStoragePermission() {
        Intent intent = new Intent(getContext(), RequestPermissionActivity.class);
        intent.putExtra("extra_permission_action", 3);
        startActivityForResult(intent, REQUEST_PERMISSION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a result other than OK skips the save and leaves imgUrlToSave
        // unchanged.
        if (requestCode == REQUEST_PERMISSION && Activity.RESULT_OK == resultCode) {
            saveInGallery(imgUrlToSave);
        }
    }

    /**
     * Downloads the image and writes it to the gallery with a progress HUD shown meanwhile. The
     * HUD is dismissed before any outcome toast.
     */
    private void saveInGallery(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        getProgressHUD().showLoadingProgressHUD();
        new BitmapDownloader().download(imgUrl, new BitmapDownloader.ImageLoadedListener() {
            @Override
            public void imageLoaded(Bitmap bitmap) {
                getProgressHUD().dismiss();
                if (bitmap != null) {
                    // A non-empty string from saveImageToGallery counts as success; an empty or
                    // null result is reported as a failed save.
                    if (!TextUtils.isEmpty(AppTools.saveImageToGallery(getContext(), bitmap))) {
                        BaseToast.showShort("成功保存到相册.");
                    } else {
                        BaseToast.showShort("保存失败");
                    }
                } else {
                    // A null bitmap means the download produced nothing, and this is reported as a
                    // download failure.
                    BaseToast.showShort("图片下载失败");
                }
            }
        });
    }

    /**
     * Two-button confirm dialog with no title. Cancel just closes it; confirm closes it and starts
     * the same permission round trip as the save button.
     */
    private void showDialog(final String imgUrl) {
        CommonDialogsInBase dialogsInBase = new CommonDialogsInBase();
        dialogsInBase.displayTwoBtnDialog(getActivity(), null, "取消", "确定",
                "保存到手机相册",
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick(DialogInterface dialog) {
                        dialog.cancel();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick(DialogInterface dialog) {
                        dialog.cancel();
                        imgUrlToSave = imgUrl;
                        requestStoragePermission();
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
    }
}
