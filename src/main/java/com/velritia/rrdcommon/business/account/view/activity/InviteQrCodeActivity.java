/*
 * Displays an invite QR image passed by URL and saves the card holding it to the photo gallery.
 * The save button starts RequestPermissionActivity for a result; only a RESULT_OK reply for this
 * request code leads to capturing ll_save as a bitmap and writing it to the gallery, with a toast
 * reporting success or failure.
 */
package com.velritia.rrdcommon.business.account.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.ImageUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.RrdDraweeView;

/**
 * 邀请二维码
 */
public class InviteQrCodeActivity extends BaseActivity {

    /**
     * Request code that ties the permission activity's reply back to the save flow in
     * onActivityResult.
     */
    private final static int REQUEST_READ_INFO_PERMISSION = 1001;

    @BindView(R2.id.rrd_img)
    RrdDraweeView rrdDraweeView;
    @BindView(R2.id.ll_save)
    LinearLayout ll_save;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_qrcode;
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this);
    }

    @Override
    protected void getParameters() {
        super.getParameters();
        if (getIntent().getExtras() != null) {
            // The URL comes from the "imgUrl" extra and is turned into a full image address by
            // BaseURLConstant before loading.
            String imgUrl = getIntent().getExtras().getString("imgUrl");
            rrdDraweeView.setImageURI(BaseURLConstant.parseImageUrl(imgUrl));
        }
    }

    private void requestStoragePermission() {
        Intent requestIntent = new Intent(this, RequestPermissionActivity.class);
        // 3: storage write permission action
        requestIntent.putExtra("extra_permission_action", 3);
        startActivityForResult(requestIntent, REQUEST_READ_INFO_PERMISSION);
    }

    @OnClick(R2.id.btn_save)
    void save() {
        requestStoragePermission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other reply, such as a refusal or a different request code, leaves the image unsaved
        // and shows no message.
        if (requestCode == REQUEST_READ_INFO_PERMISSION && RESULT_OK == resultCode) {
            saveImage();
        }
    }

    private void saveImage() {
        // Renders the whole ll_save container, not only the image, into the saved picture; a null
        // bitmap ends the method without a toast.
        Bitmap bitmap = ImageUtil.captureView(ll_save);
        if (bitmap != null) {
            String path = AppTools.saveImageToGallery(this, bitmap);
            // saveImageToGallery returns the saved path, and a null or empty path is reported as a
            // failure.
            if (!TextUtils.isEmpty(path)) {
                BaseToast.showShort("成功保存到相册");
            } else {
                BaseToast.showShort("保存失败");
            }
        }
    }
}
