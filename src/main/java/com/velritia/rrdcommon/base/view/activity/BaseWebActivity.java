/*
 * Hosts a web page in a WebView and handles the native side of it: back navigation, page title,
 * progress bar, share sheet, image upload and payment return. Intent extras read in getParameters
 * set up initView, which installs the JavaScript bridge, the strategies from subclasses and a
 * chrome client, then loads the URL. Image upload goes from the chrome client's chooser callback
 * to an action sheet, then a permission activity, then the camera or the album, and back through
 * onActivityResult to handleResult, which answers the pending WebView callback. Sharing starts at
 * the action-bar button, waits for a ShareInfoEvent on the EventBus, optionally fetches goods
 * info, then shows CustomShareBoard.
 */
package com.velritia.rrdcommon.base.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chinatelecom.dialoglibrary.listener.OnOperItemClickL;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.model.ShareBean;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.event.AlipayBackEvent;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.JumpMainEvent;
import com.velritia.rrdcommon.event.ShareInfoEvent;
import com.velritia.rrdcommon.event.WeChatPayResultEvent;
import com.velritia.rrdcommon.management.kefu.KefuManager;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.DialogUtil;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.utils.ImageUtil;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.CustomShareBoard;
import com.velritia.rrdcommon.widget.webview.BaseWebChromeClient;
import com.velritia.rrdcommon.widget.webview.BaseWebView;
import com.velritia.rrdcommon.widget.webview.JSCallHandler;
import com.velritia.rrdcommon.widget.webview.helper.InterceptStrategy;
import com.velritia.rrdcommon.widget.webview.helper.JumpStrategy;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses provide the URL intercept and jump strategies; the base class owns the WebView
 * lifecycle and destroys it in onDestroy.
 */
public abstract class BaseWebActivity<V extends IBaseView, T extends BasePresenter<V>> extends BaseActivity<V, T> {
    private static final String TAG = "CommonWebActivity";
    /**
     * Set in initView and nulled in onDestroy, so lifecycle and event code checks it for null
     * first.
     */
    protected BaseWebView mWebView;
    protected ProgressBar mProgressBar;
    /**
     * Bridge object exposed to page scripts; it also holds the payment return URL that is read
     * after a WeChat pay result.
     */
    JSCallHandler mJSCallHandler;

    protected String content = "";
    protected String url = "";
    protected String shareUrl = "";

    /**
     * Defaults to true; getParameters uses the current value as the fallback, so a subclass can
     * change the default before the extras are read.
     */
    protected boolean isSupportShare = true;

    protected ShareBean mShareBean;
    /**
     * Defaults to 2 when the caller passes no PARAM_IS_FROM extra.
     */
    protected int isFrom = 2;

    /**
     * At most one pending chooser callback of each kind is held; handleResult delivers a value and
     * clears it so it is answered once.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Target of the camera capture; takeImgByCamera overwrites it before each launch and the
     * take-photo result returns it, because the result intent is not read.
     */
    private Uri mImgUri = Uri.EMPTY;

    /**
     * Created on first use in displayShareDialog and reused for later shares.
     */
    protected CustomShareBoard customShareBoard;

    // title
    protected boolean titleAutoChanged = true;
    /**
     * Passed to JSCallHandler; this class itself never writes to it.
     */
    private TextView mTitleTextView;
    /**
     * When set, back from either the system key or the bar icon closes the page and posts
     * AlipayBackEvent instead of walking web history.
     */
    private boolean isAlipaySpecial;

    public static final String PARAM_TITLE = "param_title";
    public static final String PARAM_CONTENT = "param_content";
    public static final String PARAM_URL = "param_url";
    public static final String PARAM_IS_FROM = "param_is_from";
    public static final String PARAM_SHARE_URL = "param_share_url";
    public static final String PARAM_SUPPORT_SHARE = "param_support_share";
    public static final String PARAM_APLIPAY_SPECIAL = "param_alipay_speial";

    /**
     * Called once in initView and handed to the WebView client setup.
     */
    protected abstract InterceptStrategy getInterceptStrategy();

    /**
     * Called once in initView and given to the JavaScript bridge.
     */
    protected abstract JumpStrategy getJumpStrategy();

    @Override
    public void onBackPressed() {
        // Special mode finishes first, then posts the event; otherwise web history is popped
        // before the default back handling is allowed to close the activity.
        if (isAlipaySpecial) {
            finish();
            EventBus.getDefault().post(new AlipayBackEvent());
        } else {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Permission results lead to the camera or album step, and media results answer the page;
        // any non-OK result answers with null so the page's file input is not left waiting.
        switch (requestCode) {
            case REQUEST_CODE_MEDIA_FROM_ALBUM:
                onGetDataResult(resultCode, data);
                break;
            case REQUEST_CODE_MEDIA_TAKE_PHOTO:
                if (Activity.RESULT_OK == resultCode) {
                    handleResult(mImgUri);
                } else {
                    handleResult(null);
                }
                break;
            case REQUEST_CAMERA_PERMISSION:
                if (Activity.RESULT_OK == resultCode) {
                    takeImgByCamera();
                } else {
                    handleResult(null);
                }
                break;
            case REQUEST_READ_INFO_PERMISSION:
                if (Activity.RESULT_OK == resultCode) {
                    selectImgFromAlbum();
                } else {
                    handleResult(null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns the picked content URI into a file path and then a file URI; any exception, such as a
     * null data intent or a failed path lookup, answers the page with null.
     */
    private void onGetDataResult(int resultCode, Intent data) {
        try {
            if (Activity.RESULT_OK == resultCode) {
                String realPathFromURI = ImageUtil.getRealPathFromURI(BaseWebActivity.this, data.getData());
                handleResult(Uri.fromFile(new File(realPathFromURI)));
            } else {
                handleResult(null);
            }
        } catch (Exception e) {
            handleResult(null);
        }
    }

    /**
     * 设置布局xml文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_web_view;
    }

    @Override
    protected void getParameters() {
        LogUtils.d(TAG, "getParameters start ...");
        Intent intent = getIntent();
        if (intent == null) return;

        String strTitile = intent.getStringExtra(PARAM_TITLE);
        if (!TextUtils.isEmpty(strTitile)) mPageTitle = strTitile;
        String strContent = intent.getStringExtra(PARAM_CONTENT);
        if (!TextUtils.isEmpty(strContent)) content = strContent;
        String strUrl = intent.getStringExtra(PARAM_URL);
        if (!TextUtils.isEmpty(strUrl)) url = strUrl;
        isAlipaySpecial = intent.getBooleanExtra(PARAM_APLIPAY_SPECIAL,false);
        // initView reads mPageTitle, url and isSupportShare, so these must be set before it runs.
        isFrom = intent.getIntExtra(PARAM_IS_FROM, 2);

        // 分享的业务
        String strShareUrl = intent.getStringExtra(PARAM_SHARE_URL);
        if (!TextUtils.isEmpty(strShareUrl)) shareUrl = strShareUrl;
        isSupportShare = intent.getBooleanExtra(PARAM_SUPPORT_SHARE, isSupportShare);
    }

    /**
     * Latest share payload; null means no ShareInfoEvent has arrived since the share button was
     * last pressed.
     */
    private ShareInfoEvent shareData;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareInfoEvent data) {
        LogUtils.d(TAG, "onEvent start ...");
        shareData = data;

        if (isGoodsDetail(data.getDetailURL())) {
            getGoodsInfo(data.getDetailURL(), parseGoodsId(data.getDetailURL()));
        } else {
            displayShareDialog();
        }
    }

    /**
     * The loading HUD is shown in onStart and dismissed in onStop; only errcode "0" with a
     * non-null data object that converts to GoodsInfo opens the sheet, and a missing data object
     * shows nothing.
     */
    private void getGoodsInfo(String detailUrl, String goodsId) {
        new BaseAccountBiz().getGoodsInfo(goodsId, new Callback() {
            @Override
            public void onStart() {
                getProgressHUD().showLoadingProgressHUD();
            }

            @Override
            public void onSuccess(JSONObject response) {
                String errCode = response.getString("errcode");
                if ("0".equals(errCode)) {
                    JSONObject object = response.getJSONObject("data");
                    if (object != null) {
                        GoodsInfo info = JSON.toJavaObject(object, GoodsInfo.class);
                        if (info != null) {
                            // Attaching the info makes displayShareDialog enable the save-QR-code
                            // option.
                            shareData.setInfo(info);
                            displayShareDialog();
                        }
                    }
                } else {
                    // A non-zero errcode shows a toast instead of the sheet.
                    BaseToast.showShort("分享数据未准备好");
                }
            }

            @Override
            public void onFail(int errCode, String errMess) {
                BaseToast.showShort(errMess);
            }

            @Override
            public void onStop() {
                getProgressHUD().dismiss();
            }
        });

    }

    /**
     * Returns the first run of digits after "/goods/", or "" when none exists; "/goods/7/goods/9"
     * gives "7".
     */
    private String parseGoodsId(String goodsUrl) {
        Matcher matcher = Pattern.compile("/goods/([0-9]+)").matcher(goodsUrl);
        return matcher.find() ? matcher.group(1) : "";
    }

    private boolean isGoodsDetail(String goodsUrl) {
        // Pattern.matches must match the whole string, hence the leading and trailing ".*";
        // "/goods/abc" is false because at least one digit must follow the slash.
        return Pattern.matches(".*/goods/[0-9]+.*", goodsUrl);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing the old payload first means the timeout check below only passes if a fresh
            // ShareInfoEvent arrives.
            shareData = null;

            // 主动获取h5中的数据
            mJSCallHandler.triggerGetShareDataFromH5();

            // Must run after the reset, otherwise a stale payload would hide the timeout toast.
            checkGetShareDataTimeOut();
        }
    };

    private void checkGetShareDataTimeOut() {
        // After 2000 ms a still-null shareData shows a toast; the task is not cancelled when data
        // arrives, it just finds the field set.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shareData == null) {
                    BaseToast.showShort("分享数据没有准备好.");
                }
            }
        }, 2000);
    }

    private void displayShareDialog() {
        // Board is built lazily so pages that never share do not create it.
        if (customShareBoard == null) {
            customShareBoard = new CustomShareBoard(this);
        }

        // A local copy keeps the values stable while the sheet is filled in.
        ShareInfoEvent data = shareData;
        if (data == null) {
            BaseToast.showShort("分享数据没有准备好.");
            return;
        }
        String iconUrl = data.getIconURL();
        String linkUrl = data.getDetailURL();
        String title = data.getTitle();
        String descriptor = data.getDescription();
        // An empty or null description is replaced with a placeholder so the sheet never shows a
        // blank description.
        if (TextUtils.isEmpty(descriptor)) {
            descriptor = "暂无说明";
        }

        // Save-QR-code is offered only when goods info was fetched; the flag is reset each time
        // because the board instance is reused.
        if (data.getInfo() != null) {
            customShareBoard.setInfo(data.getInfo());
            customShareBoard.setHasSaveQrcode(true);
        } else {
            customShareBoard.setHasSaveQrcode(false);
        }

        customShareBoard.setSharecontent(linkUrl, iconUrl, title, descriptor);
        // Anchored to the bottom of the decor view so the sheet covers the whole window width.
        customShareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        customShareBoard.setShareCallback(mCallBack);
    }

    /**
     * Each share outcome becomes a toast through runUi.
     */
    private CustomShareBoard.ShareCallback mCallBack = new CustomShareBoard.ShareCallback() {
        @Override
        public void onSuccess() {
            runUi("分享成功");
        }

        @Override
        public void onFail() {
            runUi("分享失败，请检查分享数据是否异常");
        }

        @Override
        public void onCancel() {
            runUi("分享取消");
        }
    };

    /**
     * Posts the toast to the UI thread so the share callbacks can be invoked from any thread.
     */
    private void runUi(final String message) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                BaseToast.showShort(message);
            }
        });
    }

    @SuppressLint({"AddJavascriptInterface"})
    @Override
    protected void initView() {
        LogUtils.d(TAG, "initView start ...");
        // The base setup runs before the views are looked up and the action bar is customised.
        super.initView();
        mWebView = findViewById(R.id.base_webview);
        mProgressBar = findViewById(R.id.browser_pb);
        mTitleTextView = findViewById(R.id.title);
        // The left icon gets its own listener below; it mirrors onBackPressed but finishes
        // directly when there is no web history.
        getBaseActionBar().customNavigationBarWithBackBtn(mPageTitle);
        mWebView.setNativeTitle(mPageTitle);
        getBaseActionBar().getIvLeftIcon().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isAlipaySpecial) {
                    finish();
                    //alipay event
                    EventBus.getDefault().post(new AlipayBackEvent());
                } else {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });

        // The share button is added only when sharing is enabled; its listener starts the
        // fetch-and-timeout flow.
        if (isSupportShare) {
            getBaseActionBar().customNavigationBarWithRightImgBtn(mPageTitle, getResources().getDrawable(R.mipmap.fenxiang));

            getBaseActionBar().getIvRightIcon().setOnClickListener(onClickListener);
        }

        // The bridge must exist before addJavascriptInterface so page scripts can reach it under
        // the name "WebviewContainer".
        mJSCallHandler = new JSCallHandler(this, mWebView, mTitleTextView);
        mJSCallHandler.setJumpStrategy(getJumpStrategy());
        mWebView.addJavascriptInterface(mJSCallHandler, "WebviewContainer");
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.initWebViewClient(this, getInterceptStrategy());

        // The chooser callback passed here routes the page's file inputs into the image picker
        // flow.
        mWebView.setWebChromeClient(new BaseWebChromeClient(chooserCallBack) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (isFinishing() || mProgressBar == null) return;
                mProgressBar.setProgress(newProgress);
                // The bar is hidden only at exactly 100 and shown for any lower value, so a new
                // navigation shows it again.
                if (100 == newProgress) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The received title is always stored, but the action bar shows it only while
                // titleAutoChanged is true.
                mPageTitle = title;
                if (titleAutoChanged) {
                    getBaseActionBar().getTvTitle().setText(mPageTitle);
                }
                super.onReceivedTitle(view, mPageTitle);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                new AlertDialog.Builder(BaseWebActivity.this)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The third argument false means the grant is not retained, so the
                                // prompt returns on later requests.
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Denying and dismissing both refuse the location for this
                                // request.
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        // With no URL nothing loads and the kefu flag stays untouched.
        if (TextUtils.isEmpty(url)) return;
        mWebView.loadUrl(url);
        // Whether kefu is enabled depends on the initial URL only; later loadUrl calls do not
        // recheck it.
        setEnableKefu(KefuManager.getInstance().isEnableKefuWithURL(url));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent type) {
        // A user cancel does nothing; any other pay result, success or error, loads the return URL
        // the bridge stored, if there is one.
        if (type instanceof WeChatPayResultEvent) {
            int result = ((WeChatPayResultEvent) type).getResult();
            // 如果是取消的时候，不做任何的事情
            if (result == BaseResp.ErrCode.ERR_USER_CANCEL) return;
            if (mJSCallHandler == null || !StringUtil.isNotEmpty(mJSCallHandler.getPayReturnUrl())) return;
            if (mWebView != null) mWebView.loadUrl(mJSCallHandler.getPayReturnUrl());
        }
    }

    /***
     * 上传图片回调接口
     */
    private BaseWebChromeClient.OpenFileChooserCallBack chooserCallBack = new BaseWebChromeClient.OpenFileChooserCallBack() {

        // Older WebView path; the single-URI callback is stored until handleResult answers it.
        @Override
        public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            displayChoosePicDialog();
        }

        // Returning true tells WebView the chooser is handled here, so the stored callback must
        // later receive a value or null.
        @Override
        public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
            mUploadMessageForAndroid5 = uploadMsg;
            displayChoosePicDialog();
            return true;
        }
    };

    /**
     * The action sheet's cancel button and dismissal both answer null, so closing it releases the
     * page's file input.
     */
    private void displayChoosePicDialog() {
        String[] items = getResources().getStringArray(R.array.item_pic);
        DialogUtil.showActionSheetDialog(this, items, new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemSelected(position);
            }
        }, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                handleResult(null);
            }
        }, new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                handleResult(null);
            }
        });
    }

    /**
     * Position 0 leads to the camera and position 1 to the album; other positions do nothing and
     * leave the callback pending.
     */
    private void onItemSelected(int position) {
        switch (position) {
            case 0: // 拍摄照片
                requestScanPermission();
                break;
            case 1: // 从手机相册中选取
                requestStoragePermission();
                break;
            default:
                break;
        }
    }

    private void requestScanPermission() {
        // The permission activity replies with RESULT_OK or not, which onActivityResult maps to
        // taking a photo or answering null.
        Intent intent = new Intent(BaseWebActivity.this, RequestPermissionActivity.class);
        intent.putExtra("extra_permission_action", 4);
        this.startActivityForResult(intent, REQUEST_CAMERA_PERMISSION);
    }

    private void requestStoragePermission() {
        Intent intent = new Intent(BaseWebActivity.this, RequestPermissionActivity.class);
        intent.putExtra("extra_permission_action", 3);
        this.startActivityForResult(intent, REQUEST_READ_INFO_PERMISSION);
    }

    /**
     * Both callback kinds are checked, and each one that is pending is answered and cleared; a
     * null result tells the page the choice was cancelled.
     */
    private void handleResult(Uri result) {
        if (null != mUploadMessage) {
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
        if (null != mUploadMessageForAndroid5) {
            // The Android 5 callback takes an array, so one URI is wrapped in a one-item array and
            // null is passed unwrapped.
            if (result == null) {
                mUploadMessageForAndroid5.onReceiveValue(null);
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            }
            mUploadMessageForAndroid5 = null;
        }
    }

    /**
     * Request codes must stay distinct because onActivityResult routes on them alone.
     */
    private static final int REQUEST_CODE_MEDIA_FROM_ALBUM = 1001;
    private static final int REQUEST_CODE_MEDIA_TAKE_PHOTO = 1002;
    private static final int REQUEST_CAMERA_PERMISSION = 1004;
    private static final int REQUEST_READ_INFO_PERMISSION = 1005;
    /**
     * Every capture writes this same file name under external storage, so each new photo replaces
     * the last.
     */
    public static final String TMP_PATH = "user_head_pic.png";

    private void takeImgByCamera() {
        // From API 24 file URIs given to other apps throw FileUriExposedException, so that path
        // uses a FileProvider content URI instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            doTakePhotoIn7(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + TMP_PATH);
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String outputPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + TMP_PATH;
            // Stored before launch so the take-photo result can return this URI.
            mImgUri = Uri.fromFile(new File(outputPath));
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImgUri);
            startActivityForResult(cameraIntent, REQUEST_CODE_MEDIA_TAKE_PHOTO);
        }
    }

    /**
     * Starting the chooser can throw if no app handles the request; that case shows a toast and
     * leaves the page callback pending.
     */
    private void selectImgFromAlbum() {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CODE_MEDIA_FROM_ALBUM);
        } catch (Exception e) {
            BaseToast.showShort("手机未安装相册");
            ExceptionUtil.showException(e);
        }
    }

    /**
     * Any failure here, such as a missing provider authority, is only logged and no camera is
     * launched.
     */
    private void doTakePhotoIn7(String imagePath) {
        try {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
            contentValues.put(MediaStore.MediaColumns.DATA, imagePath);
            File toSaveFile = new File(imagePath);
            // Creates the parent folder so the camera app has a place to write the file.
            toSaveFile.getParentFile().mkdirs();
            // The authority must match a FileProvider declared for this app's package plus
            // ".fileprovider", or getUriForFile throws.
            mImgUri = FileProvider.getUriForFile(this, AppTools.getPackageName() + ".fileprovider", toSaveFile);
            takePhoto(REQUEST_CODE_MEDIA_TAKE_PHOTO, mImgUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void takePhoto(int requestCode, Uri output) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The grant flags let the camera app read and write the content URI it is given.
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (null != output) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        }
        startActivityForResult(takePictureIntent, requestCode);
    }

    /**
     * Records the URL even when empty, and only loads a non-empty one.
     */
    protected void loadUrl(String strUrl) {
        LogUtils.d(TAG, "initData start ..." + strUrl);
        url = strUrl;
        if (TextUtils.isEmpty(url)) return;
        mWebView.loadUrl(url);
    }

    /**
     * A JumpMainEvent closes this page; any other BaseEvent is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent type) {
        // 收到返回首页事件时关闭当前页面
        if (type instanceof JumpMainEvent) {
            finish();
        }
    }

    @Override
    public void onResume() {
        // WebView timers are paused and resumed for the whole process, so they are resumed here
        // alongside the view.
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Paused before the activity pauses so page scripts and timers stop while the page is
        // hidden.
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this);
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its parent before destroy, then nulled so later callbacks
        // and events skip it.
        super.onDestroy();
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }
}
