/*
 * Answers a web page's file-chooser request with one image, taken with the camera or picked from a
 * gallery. The chrome client hands in the page's callback, in either the single-Uri or the
 * Uri-array form. An action sheet then goes through RequestPermissionActivity before the camera or
 * a content chooser starts, each started for a result on the activity. The activity must pass its
 * onActivityResult calls here. handleResult delivers the image, or null, to whichever callback is
 * stored and then clears it.
 */
package com.velritia.rrdcommon.widget.webview.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.chinatelecom.dialoglibrary.listener.OnOperItemClickL;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.DialogUtil;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.webview.BaseWebChromeClient;

import java.io.File;

/**
 * 网页选择图片(拍照或相册)。页面要把onActivityResult转给它。
 */
public class WebChooseFileHelper implements BaseWebChromeClient.OpenFileChooserCallBack {

    /**
     * Request codes for the four activities this helper starts. onActivityResult ignores any other
     * code, so these must not clash with codes the host activity uses.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 2101;
    private static final int REQUEST_STORAGE_PERMISSION = 2102;
    private static final int REQUEST_TAKE_PHOTO = 2103;
    private static final int REQUEST_ALBUM = 2104;

    private final FragmentActivity mActivity;
    /**
     * Pending page callbacks. Each is set by its own chooser entry point and cleared once
     * handleResult has answered it.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Content URI of the file the camera writes to, kept from takePhoto until the
     * REQUEST_TAKE_PHOTO result arrives.
     */
    private Uri mPhotoUri;

    public WebChooseFileHelper(FragmentActivity activity) {
        mActivity = activity;
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMessage = uploadMsg;
        showChooseDialog();
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
        mUploadMessageForAndroid5 = uploadMsg;
        showChooseDialog();
        // Returning true tells the WebView that this helper will answer through uploadMsg.
        return true;
    }

    private void showChooseDialog() {
        DialogUtil.showActionSheetDialog(mActivity, mActivity.getResources().getStringArray(R.array.item_pic), new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, RequestPermissionActivity.class);
                // The first sheet item leads to the camera permission request code; any other item
                // leads to the storage request code.
                intent.putExtra("extra_permission_action", position == 0 ? 4 : 3);
                mActivity.startActivityForResult(intent, position == 0 ? REQUEST_CAMERA_PERMISSION : REQUEST_STORAGE_PERMISSION);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both dismiss paths answer null, so the page's pending chooser is released.
                handleResult(null);
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                handleResult(null);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Permission results also report through resultCode: only RESULT_OK opens the camera or
        // the album, and any other result answers null.
        boolean ok = resultCode == Activity.RESULT_OK;
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                if (ok) takePhoto();
                else handleResult(null);
                break;
            case REQUEST_STORAGE_PERMISSION:
                if (ok) chooseFromAlbum();
                else handleResult(null);
                break;
            case REQUEST_TAKE_PHOTO:
                // The image is read from mPhotoUri rather than from data, because the camera wrote
                // it to that URI.
                handleResult(ok ? mPhotoUri : null);
                break;
            case REQUEST_ALBUM:
                // The picked content URI comes in data; a missing intent answers null.
                handleResult(ok && data != null ? data.getData() : null);
                break;
            default:
                break;
        }
    }

    private void takePhoto() {
        try {
            // A timestamp file name keeps each photo distinct in the external cache. The authority
            // must match a FileProvider declared for the package name plus ".fileprovider", or
            // getUriForFile throws and the catch answers null.
            File file = new File(mActivity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            mPhotoUri = FileProvider.getUriForFile(mActivity, AppTools.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Lets the camera app read and write the output URI so it can store the photo there.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
            mActivity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (Exception e) {
            ExceptionUtil.showException(e);
            // Any failure while preparing the camera answers null, so the page stops waiting.
            handleResult(null);
        }
    }

    private void chooseFromAlbum() {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            // If no app can handle the picker intent, startActivityForResult throws and the catch
            // shows the toast.
            mActivity.startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_ALBUM);
        } catch (Exception e) {
            BaseToast.showShort("手机未安装相册");
            handleResult(null);
        }
    }

    private void handleResult(Uri result) {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
        if (mUploadMessageForAndroid5 != null) {
            // A null result becomes a null array, which the WebView treats as a cancel; a real URI
            // is wrapped in a one-element array.
            mUploadMessageForAndroid5.onReceiveValue(result == null ? null : new Uri[]{result});
            mUploadMessageForAndroid5 = null;
        }
    }
}
