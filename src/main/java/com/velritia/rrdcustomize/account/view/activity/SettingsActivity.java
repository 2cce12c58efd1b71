/*
 * Shows and edits the signed-in user's profile and settings: avatar, nickname, phone, area,
 * gender, the notification and support switches, cache size, app version and logout. The cached
 * account fills the fields first, and the presenter's reply then arrives in onGetUserInfo, which
 * saves the data and redraws the fields. Changing the avatar runs a chain of activity results: a
 * permission screen, then the camera or the gallery, then a crop screen, whose file goes to the
 * presenter for upload. Area changes go through an address picker task built in initData, and
 * profile edits made on other screens arrive as EventBus events.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.chinatelecom.dialoglibrary.listener.OnOperItemClickL;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.business.withdraw.view.activity.ClipImageActivity;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.LogoutEvent;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.update.CheckUpdateService;
import com.velritia.rrdcommon.utils.AppCache;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.DialogUtil;
import com.velritia.rrdcommon.utils.PreferencesUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcommon.widget.SwitchButton;
import com.velritia.rrdcommon.widget.addresspicker.AddressPickTask;
import com.velritia.rrdcommon.widget.addresspicker.entity.City;
import com.velritia.rrdcommon.widget.addresspicker.entity.County;
import com.velritia.rrdcommon.widget.addresspicker.entity.Province;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.presenter.SettingsPresenter;
import com.velritia.rrdcustomize.account.view.Iview.ISettingsView;
import com.velritia.rrdcustomize.account.view.fragment.ModifyPhoneFragment;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsActivity extends BaseActivity<ISettingsView, SettingsPresenter> implements ISettingsView {
    @BindView(R.id.txt_account)
    TextView txtAccount;
    @BindView(R.id.img_account_head)
    SimpleDraweeView imgAccountHead;
    @BindView(R.id.txt_nick_name)
    TextView txtNickName;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_area)
    TextView txtArea;
    @BindView(R.id.switch_kefu)
    SwitchButton switchKefu;
    @BindView(R.id.txt_cache)
    TextView txtCache;
    @BindView(R.id.switch_notify)
    SwitchButton switchMessage;
    @BindView(R.id.txt_sex)
    TextView txtSex;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.img_arrow1)
    ImageView imgArrow1;
    @BindView(R.id.img_arrow3)
    ImageView imgArrow3;
    @BindView(R.id.img_arrow4)
    ImageView imgArrow4;
    @BindView(R.id.img_arrow5)
    ImageView imgArrow5;
    @BindView(R.id.txt_version)
    TextView txtVersion;

    /**
     * Created in loadAddressData during initData, so it is null until then; selectAddress checks
     * for that.
     */
    private AddressPickTask mTask;

    /**
     * 从相册中获取图片
     */
    private static final int REQUEST_CODE_MEDIA_FROM_ALBUM = 1001;

    /**
     * 从相机中获取图片
     */
    private static final int REQUEST_CODE_MEDIA_TAKE_PHOTO = 1002;
    /**
     * 图片剪切返回
     */
    private static final int REQUEST_CODE_MEDIA_BY_CROP = 1003;

    /**
     * 请求相机权限
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1004;

    /**
     * 请求存储文件权限
     */
    private static final int REQUEST_READ_INFO_PERMISSION = 1005;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected SettingsPresenter createPresenter() {
        return new SettingsPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("个人信息");
        // Asks for fresh profile data; until the reply comes, the cached copy set further down
        // stays on screen.
        mPresenter.getUserInfo();

        // Returning true for every event keeps the switch from toggling by itself. On release it
        // asks the presenter for the opposite state, "0" when the switch is on and "1" when it is
        // off. The switch flips only later, in changeNotifySuccess.
        switchMessage.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mPresenter.changeNotifyState(switchMessage.isChecked() ? "0" : "1");
            }
            return true;
        });

        // The preference stores the closed state, so the switch shows its inverse and every change
        // writes the inverse back.
        switchKefu.setChecked(!PreferencesUtils.getSharePreBoolean(this, "kefu_switch_closed"));
        switchKefu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                PreferencesUtils.putSharePre(SettingsActivity.this, "kefu_switch_closed", !b);
            }
        });

        setUserInfo(AccountManager.getInstance().getUserInfo());
        // If the version or cache-size lookup throws, the error is only logged and the label that
        // had not yet been set keeps its layout text.
        try {
            txtVersion.setText(AppTools.getVersionName(this));
            txtCache.setText("已使用" + AppCache.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadAddressData();
        mPresenter.getQiniuToken(null);
    }

    @OnClick(R.id.layout_clear_cache)
    void clearCache() {
        // Taps that come too close after the previous one are dropped; every click handler here
        // starts with the same guard.
        if (AppTools.isFastDoubleClick()) return;
        try {
            AppCache.clearAllCache(this);
            BaseToast.showShort("缓存已清理");
            // The size is read again after clearing, so the label shows what is left.
            txtCache.setText("已使用" + AppCache.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.update_version)
    void updateApp() {
        if (AppTools.isFastDoubleClick()) return;
        Intent intent = new Intent(this, CheckUpdateService.class);
        intent.setAction("action_check_update");
        intent.putExtra("flag", true);
        startService(intent);
    }

    @OnClick(R.id.image_head_layout)
    void updateUserPic() {
        if (AppTools.isFastDoubleClick()) return;
        // The chosen row index goes to onItemSelected: index 0 starts the camera path and index 1
        // starts the gallery path.
        DialogUtil.showActionSheetDialog(this, getResources().getStringArray(R.array.item_pic), new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemSelected(position);
            }
        });
    }

    @OnClick(R.id.nick_name_layout)
    void toModifyNickName() {
        if (AppTools.isFastDoubleClick()) return;
        startActivity(new Intent(this, ModifyNickNameActivity.class));
    }

    @OnClick(R.id.txt_logout)
    void logout() {
        if (AppTools.isFastDoubleClick()) return;
        displayLogoutDialog();
    }

    private void displayLogoutDialog() {
        new CommonDialogsInBase().displayTwoBtnDialog(this, null, "取消", "退出登录",
                "确定退出登录吗?", null, new OnBtnClickL() {
                    @Override
                    public void onBtnClick(DialogInterface di) {
                        // Logs out through the presenter, posts a LogoutEvent so other screens can
                        // react, then closes this screen.
                        mPresenter.logout();
                        EventBus.getDefault().post(new LogoutEvent(""));
                        finish();
                    }
                });
    }


    /**
     * 选取头像选项
     */
    private void onItemSelected(int position) {
        // Any index other than 0 or 1 does nothing.
        switch (position) {
            case 0:
                // 拍照
                requestScanPermission();
                break;
            case 1:
                requestStoragePermission();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        // Only ModifyUserInfoEvent is handled. A non-empty new nickname is shown at once, and the
        // full profile is then reloaded to refresh the other fields.
        if (event instanceof ModifyUserInfoEvent) {
            ModifyUserInfoEvent userInfoEvent = (ModifyUserInfoEvent) event;
            if (StringUtil.isNotEmpty(userInfoEvent.getNickName()))
                txtNickName.setText(userInfoEvent.getNickName());

            mPresenter.getUserInfo();
        }
    }

    private void requestScanPermission() {
        Intent intent = new Intent(this, RequestPermissionActivity.class);
        // The number tells the permission screen which action to run. Its result comes back under
        // REQUEST_CAMERA_PERMISSION, and only RESULT_OK goes on to the camera.
        intent.putExtra("extra_permission_action", 4);
        startActivityForResult(intent, REQUEST_CAMERA_PERMISSION);

    }

    private void requestStoragePermission() {
        Intent intent = new Intent(this, RequestPermissionActivity.class);
        intent.putExtra("extra_permission_action", 3);
        startActivityForResult(intent, REQUEST_READ_INFO_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String imagePath = null;
        // The avatar flow passes through here several times: permission result, then camera or
        // gallery, then crop, then upload. Each step runs only on RESULT_OK, so cancelling any
        // screen ends the flow.
        switch (requestCode) {
            // 从相册中取照片
            case REQUEST_CODE_MEDIA_FROM_ALBUM:
                if (Activity.RESULT_OK == resultCode) {
                    // The gallery returns a Uri, which is turned into a file path; an empty path
                    // is stopped in jumpToCropActivity with a toast.
                    Uri selectedImage = data.getData();
                    imagePath = getPathFromUri(selectedImage);
                    jumpToCropActivity(imagePath);

                }
                break;

            // 拍照
            case REQUEST_CODE_MEDIA_TAKE_PHOTO:
                if (Activity.RESULT_OK == resultCode) {
                    // The camera wrote to the fixed file user_head_pic in the external storage
                    // root, so that path is cropped and data is not read.
                    jumpToCropActivity(Environment.getExternalStorageDirectory() + "/user_head_pic");

                }
                break;
            case REQUEST_CODE_MEDIA_BY_CROP:
                if (Activity.RESULT_OK == resultCode) {
                    // The crop screen returns the cropped file's path under the crop_image key,
                    // and that file is uploaded.
                    imagePath = data.getStringExtra("crop_image");
                    mPresenter.uploadImg(new File(imagePath));
                }
                break;
            case REQUEST_CAMERA_PERMISSION:
                if (resultCode == RESULT_OK) {
                    takeImgByCamera();
                }
                break;
            case REQUEST_READ_INFO_PERMISSION:
                if (resultCode == RESULT_OK) {
                    selectImgFromAlbum();
                }
                break;

        }
    }


    private void selectImgFromAlbum() {
        // 从相册取照片
        startActivityForResult(
                new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                REQUEST_CODE_MEDIA_FROM_ALBUM);
    }

    private void takeImgByCamera() {
        // From Android 7 (N) on, a file Uri may not be handed to another app. On those versions
        // the target file is registered in MediaStore to get a content Uri; older versions pass
        // the file Uri directly. Both branches write to the same path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            doTakePhotoIn7(Environment.getExternalStorageDirectory().getAbsolutePath() + "/user_head_pic");
        } else {
            Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                            "user_head_pic")));
            startActivityForResult(intentPhoto, REQUEST_CODE_MEDIA_TAKE_PHOTO);
        }
    }

    private void doTakePhotoIn7(String path) {
        try {
            ContentValues contentValues;
            contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            // The DATA column gives MediaStore the file path to use for the new image entry.
            contentValues.put(MediaStore.Images.ImageColumns.DATA, path);
            // If insert returns null, takePhoto still starts the camera, but without an output
            // target.
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            takePhoto(REQUEST_CODE_MEDIA_TAKE_PHOTO, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void takePhoto(int code, Uri uri) {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Lets the camera app read and write the content Uri it is given as the output.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        if (uri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        }

        startActivityForResult(intent, code);
    }

    private void jumpToCropActivity(String path) {
        // An empty path, for example when the gallery lookup found nothing, ends the flow here
        // with a toast.
        if (StringUtil.isEmpty(path)) {
            BaseToast.showShort("资源不存在");
            return;
        }
        Intent cropIntent = new Intent(this, ClipImageActivity.class);
        cropIntent.putExtra("path", path);
        startActivityForResult(cropIntent, REQUEST_CODE_MEDIA_BY_CROP);
    }

    private String getPathFromUri(Uri data) {
        if (data == null)
            return "";
        String tempFilePath = "";
        String uri = data.toString();
        if (uri.substring(0, 7).equals("file://")) {
            tempFilePath = uri.substring(7, uri.length());
        } else if (uri.substring(0, 10).equals("content://")) {
            tempFilePath = getImagePathFromUri(data);
        }
        tempFilePath = tempFilePath.replaceAll("%20", " ");

        return tempFilePath;
    }

    private String getImagePathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            // Reads the DATA column of the first row; if there is no row or the value is null, the
            // result is "".
            String imagePath = cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : "";
            cursor.close();
            return imagePath;
        } else
            return "";
    }


    @OnClick(R.id.phone_layout)
    void modifyPhone() {
        if (AppTools.isFastDoubleClick()) return;
        new ModifyPhoneFragment().show(getSupportFragmentManager(), "");
    }

    @Override
    public void onGetUserInfo(AccountInfo ai) {
        if (ai != null) {
            // A received profile replaces the cached one. When the reply is null, the cached copy
            // is shown again, so the screen still has data.
            AccountManager.getInstance().saveUserInfo(ai);
            setUserInfo(ai);
        } else
            setUserInfo(AccountManager.getInstance().getUserInfo());
    }

    private void setUserInfo(AccountInfo ai) {
        if (ai != null) {
            // Country, province and city are joined with single spaces into one line.
            String area = ai.getCountry() + " " + ai.getProvince() + " " + ai.getCity();
            imgAccountHead.setImageURI(URLConstant.parseImageUrl(ai.getAvatar()));
            txtNickName.setText(ai.getName());
            txtPhone.setText(ai.getMobile());
            txtArea.setText(area);
            txtAccount.setText(ai.getMember_account());

            String sex = ai.getGender();
            // Gender "1" and "2" set the label; any other value leaves the previous text in place.
            if ("1".equals(sex)) {
                txtSex.setText("男");
            } else if ("2".equals(sex)) {
                txtSex.setText("女");
            }

            // The switch is on only when is_notify is "1". Its inverse is then saved as
            // notification_switch_closed, matching the closed-style flag used for the support
            // switch.
            if ("1".equals(ai.getIs_notify()))
                switchMessage.setChecked(true);
            else
                switchMessage.setChecked(false);
            PreferencesUtils.putSharePre(this, "notification_switch_closed", !switchMessage.isChecked());
        }
    }

    @Override
    public void changeNotifySuccess() {
        // The server has accepted the change requested in the touch listener, so the switch flips
        // now and the profile is reloaded to match.
        switchMessage.setChecked(!switchMessage.isChecked());
        mPresenter.getUserInfo();
    }

    @OnClick(R.id.about_layout)
    void toAboutActivity() {
        if (AppTools.isFastDoubleClick()) return;
        startActivity(new Intent(this, AboutActivity.class));
    }

    @OnClick(R.id.area_layout)
    void selectAddress() {
        if (AppTools.isFastDoubleClick()) return;
        // The picker opens only after loadAddressData has created the task, but the region list is
        // requested from the presenter either way.
        if (mTask != null)
            mTask.showPicker();
        mPresenter.getRegionList();
    }

    @OnClick(R.id.address_layout)
    void toDeliveryAddress() {
        if (AppTools.isFastDoubleClick()) return;
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("param_url", URLConstant.MY_ADDRESS);
        intent.putExtra("param_title", "我的地址");
        startActivity(intent);
    }

    private void loadAddressData() {
        // A new task is built on each initData call, with the province and county levels shown.
        // Its callback sends the three picked area ids to the presenter and shows the names at
        // once, without waiting for the reply.
        mTask = new AddressPickTask(this);
        mTask.setHideProvince(false);
        mTask.setHideCounty(false);
        mTask.setCallback(new AddressPickTask.Callback() {

            @Override
            public void onAddressInitFailed() {
                BaseToast.showShort("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // The ids are passed in the order province, city, county.
                mPresenter.modifyAddress(province.getArea_id(), city.getArea_id(), county.getArea_id());

                txtArea.setText(province.getName() + " " + city.getName() + " " + county.getName());
            }
        });
        // 默认选中的省、市、区
        mTask.execute("上海", "上海市", "徐汇区");
    }

}
