/*
 * Collects bank card details and hands them to the presenter to create a card or complete an
 * existing one. The fields asked for depend on the withdrawal method type: always an account name,
 * card number and bank, plus either a branch and region, or an ID number with or without two ID
 * photos. initView reads the method type from BankCardManager, hides the rows that type does not
 * use, asks the presenter for bank and address data, and when launched with extras, prefills and
 * locks fields from a stored card. Every input change funnels into checkComplete, which enables
 * the confirm button only when the fields that type requires are filled. Each ID photo goes
 * through an action sheet, a permission screen, the camera or album, background compression into a
 * cache file, and a Handler message back to the main thread, then a presenter upload whose
 * progress, success and failure callbacks drive a per-side status.
 */
package com.velritia.rrdcommon.business.withdraw.view.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chinatelecom.dialoglibrary.listener.OnOperItemClickL;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.business.withdraw.model.BankBean;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.business.withdraw.presenter.AddCardPresenter;
import com.velritia.rrdcommon.business.withdraw.view.iview.IAddCardView;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.DialogUtil;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.utils.ImageUtil;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ClearEditText;
import com.velritia.rrdcommon.widget.ConditionSelectWindow;
import com.velritia.rrdcommon.widget.addresspicker.AddressPickTask;
import com.velritia.rrdcommon.widget.addresspicker.entity.City;
import com.velritia.rrdcommon.widget.addresspicker.entity.County;
import com.velritia.rrdcommon.widget.addresspicker.entity.Province;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AddCardActivity extends BaseActivity<IAddCardView, AddCardPresenter> implements IAddCardView,
        AddressPickTask.Callback {

    /**
     * Set in initView to the files "front" and "back" in the cache directory; doUpload writes each
     * side's compressed image there before upload. Because the names are fixed, each new pick for
     * a side overwrites the previous file, and being static the fields hold whatever path the
     * latest instance set.
     */
    private static String FRONT_PATH;
    private static String BACK_PATH;
    /**
     * Request codes that onActivityResult switches on to tell permission, album, camera and crop
     * results apart, so they must stay distinct.
     */
    private static final int REQUEST_CODE_MEDIA_FROM_ALBUM = 1001;
    private static final int REQUEST_CODE_MEDIA_TAKE_PHOTO = 1002;
    private static final int REQUEST_CODE_MEDIA_BY_CROP = 1003;
    private static final int REQUEST_CAMERA_PERMISSION = 1004;
    private static final int REQUEST_READ_INFO_PERMISSION = 1005;
    /**
     * Per-side upload status: INIT allows picking an image, LOADING accepts progress, SUCCESS
     * means the URL is stored. The handler moves INIT to LOADING, onUploadSuccess moves LOADING to
     * SUCCESS, and a close tap or onUploadFail returns to INIT.
     */
    private static final int STATUS_INIT = 1;//初始
    private static final int STATUS_LOADING = 2;//加载中
    private static final int STATUS_SUCCESS = 3;//加载成功
    /**
     * Side flags passed to the presenter's uploadImg and matched again in the upload callbacks;
     * they also travel as the Handler message payload.
     */
    private static final String UPLOAD_FOR_FRONT = "front";
    private static final String UPLOAD_FOR_BACK = "back";
    @BindView(R.id.edt_num)
    ClearEditText edtNum;
    @BindView(R.id.txt_bank_name)
    TextView txtBankName;
    @BindView(R.id.ll_choose_bank)
    LinearLayout llChooseBank;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_sub_bank)
    LinearLayout llSubBank;
    @BindView(R.id.ll_id_pic)
    LinearLayout llIdPic;
    @BindView(R.id.ll_region)
    LinearLayout llRegion;
    @BindView(R.id.txt_region)
    TextView txtRegion;
    @BindView(R.id.edt_sub_bank)
    EditText edtSubBank;
    @BindView(R.id.edt_name)
    ClearEditText edtName;
    @BindView(R.id.ll_id)
    LinearLayout llId;
    @BindView(R.id.edt_identity)
    ClearEditText edtIdentity;
    @BindView(R.id.image_front)
    SimpleDraweeView imageFront;
    @BindView(R.id.pb_front)
    ProgressBar pbFront;
    @BindView(R.id.cover_front)
    View coverFront;
    @BindView(R.id.close_front)
    ImageView closeFront;
    @BindView(R.id.image_back)
    SimpleDraweeView imageBack;
    @BindView(R.id.pb_back)
    ProgressBar pbBack;
    @BindView(R.id.cover_back)
    View coverBack;
    @BindView(R.id.close_back)
    ImageView closeBack;
    /**
     * Null until the user picks a bank or edit mode builds one from the stored card; checkComplete
     * requires it and confirm reads its code and name.
     */
    private ConditionSelectWindow selectBankWindow;
    private BankBean currentBank;
    /**
     * Non-null only in edit mode, which changes the title, locks name, number and bank, and sends
     * the card id to makeBankCard.
     */
    private CardBean editCardBean;
    private String methodType = "";

    /**
     * Side for which the photo action sheet was last opened; doUpload copies it when the picked
     * image comes back.
     */
    private String uploadWhich = "";
    private int statusFront = STATUS_INIT;
    private int statusBack = STATUS_INIT;
    /**
     * Empty until the matching upload succeeds; the HEMO type needs both non-empty before confirm
     * is enabled.
     */
    private String urlFront = "";
    private String urlBack = "";


    /**
     * Area ids from the address picker, null until a region is picked; confirm passes them as
     * district, city and province.
     */
    private String selectProvince, selectCity, selectDistrict;
    /**
     * Created with the no-argument constructor, so it runs on the thread that builds the activity,
     * the main thread. doUpload's worker sends one message per compressed image, and the view and
     * presenter work is done here instead of on that worker.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String which = (String) msg.obj;
            if (UPLOAD_FOR_FRONT.equals(which)) {
                // The upload only starts from INIT, so a second message for a side already loading
                // or uploaded does nothing but dismiss the HUD.
                if (statusFront == STATUS_INIT) {
                    statusFront = STATUS_LOADING;
                    coverFront.setVisibility(View.VISIBLE);
                    closeFront.setVisibility(View.GONE);
                    pbFront.setProgress(0);
                    // The file is the one doUpload just wrote, so the message must not arrive
                    // before saveBitmap returns; the worker sends it only afterwards.
                    mPresenter.uploadImg(UPLOAD_FOR_FRONT, new File(FRONT_PATH));
                }
            } else if (UPLOAD_FOR_BACK.equals(which)) {
                if (statusBack == STATUS_INIT) {
                    statusBack = STATUS_LOADING;
                    coverBack.setVisibility(View.VISIBLE);
                    closeBack.setVisibility(View.GONE);
                    pbBack.setProgress(0);
                    mPresenter.uploadImg(UPLOAD_FOR_BACK, new File(BACK_PATH));
                }
            }
            LogUtils.i("temp front", FRONT_PATH);
            LogUtils.i("temp back", BACK_PATH);
            // Dismissed whichever branch ran, closing the HUD that doUpload showed.
            getProgressHUD().dismiss();
        }
    };
    /**
     * Set before the camera is launched, by createImageFile or the pre-N branch, and read when the
     * REQUEST_CODE_MEDIA_TAKE_PHOTO result arrives.
     */
    private String mCurrentPhotoPath;

    @Override
    protected void initView() {
        FRONT_PATH = new File(getCacheDir(), "front").getAbsolutePath();
        BACK_PATH = new File(getCacheDir(), "back").getAbsolutePath();
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("添加银行卡");

        // Results come back through onGetBankList and the address picker callbacks; chooseBank
        // reports an empty list if the bank data has not arrived.
        mPresenter.getBankList();
        mPresenter.loadAddressData(this);
        // Read once here; initViewByType, checkComplete and the edit-mode prefill below all branch
        // on it.
        methodType = BankCardManager.getInstance().getMethodType();
        initViewByType();
        initBankWindow();

        // Extras mean edit mode, keyed by "bankcardId". The three method-type branches prefill the
        // same way: name and number are shown and disabled, and currentBank is rebuilt from the
        // stored bank id and name, so the picker is not needed. Other method types get no prefill.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String cardId = bundle.getString("bankcardId");
            getBaseActionBar().getTvTitle().setText("完善银行卡");
            editCardBean = BankCardManager.getInstance().getCardById(cardId);
            if (BankCardManager.METHOD_TYPE_HELIBAO.equals(methodType)) {
                edtName.setText(editCardBean.getAccount_name());
                edtName.setEnabled(false);
                edtNum.setText(editCardBean.getAccount_no());
                edtNum.setEnabled(false);
                currentBank = new BankBean();
                currentBank.setCode(editCardBean.getBank_id());
                currentBank.setName(editCardBean.getBank_name());
                txtBankName.setText(editCardBean.getBank_name());
            } else if (BankCardManager.METHOD_TYPE_YUN.equals(methodType)) {
                edtName.setText(editCardBean.getAccount_name());
                edtName.setEnabled(false);
                edtNum.setText(editCardBean.getAccount_no());
                edtNum.setEnabled(false);
                currentBank = new BankBean();
                currentBank.setCode(editCardBean.getBank_id());
                currentBank.setName(editCardBean.getBank_name());
                txtBankName.setText(editCardBean.getBank_name());
            } else if (BankCardManager.METHOD_TYPE_HEMO.equals(methodType)) {
                edtName.setText(editCardBean.getAccount_name());
                edtName.setEnabled(false);
                edtNum.setText(editCardBean.getAccount_no());
                edtNum.setEnabled(false);
                currentBank = new BankBean();
                currentBank.setCode(editCardBean.getBank_id());
                currentBank.setName(editCardBean.getBank_name());
                txtBankName.setText(editCardBean.getBank_name());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only in edit mode, where name and number are disabled. The call is posted to the view's
        // queue so it runs after the work already queued.
        if (editCardBean != null) {
            edtName.post(new Runnable() {
                @Override
                public void run() {
                    edtName.setClearIconVisible(false);
                    edtNum.setClearIconVisible(false);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_card;
    }

    @Override
    protected AddCardPresenter createPresenter() {
        return new AddCardPresenter();
    }

    /**
     * All four text watchers re-run checkComplete after each edit, so the confirm button follows
     * every keystroke.
     */
    @OnTextChanged(value = R.id.edt_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedNum(Editable s) {
        checkComplete();
    }

    @OnTextChanged(value = R.id.edt_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedName(Editable s) {
        checkComplete();
    }

    @OnTextChanged(value = R.id.edt_sub_bank, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedSubBank(Editable s) {
        checkComplete();
    }

    @OnTextChanged(value = R.id.edt_identity, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedIdentity(Editable s) {
        checkComplete();
    }

    /**
     * Ignored on a fast second tap, in edit mode when the stored card already names a bank, and
     * with a toast when the presenter's bank list is empty.
     */
    @OnClick(R.id.ll_choose_bank)
    void chooseBank() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        if (editCardBean != null && !TextUtils.isEmpty(editCardBean.getBank_name())) {
            return;
        }
        if (mPresenter.bankBeanList.isEmpty()) {
            BaseToast.showShort("未获取到开户银行数据");
            return;
        }
        AppTools.hideSoftInput(this);
        selectBankWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Unknown method types leave every row visible. HELIBAO keeps branch and region but hides ID
     * number and photos; YUN hides branch, region and photos, keeping the ID number; HEMO hides
     * branch and region, keeping ID number and photos.
     */
    private void initViewByType() {
        if (BankCardManager.METHOD_TYPE_HELIBAO.equals(methodType)) {
            llId.setVisibility(View.GONE);
            llIdPic.setVisibility(View.GONE);
        } else if (BankCardManager.METHOD_TYPE_YUN.equals(methodType)) {
            llSubBank.setVisibility(View.GONE);
            llRegion.setVisibility(View.GONE);
            llIdPic.setVisibility(View.GONE);
        } else if (BankCardManager.METHOD_TYPE_HEMO.equals(methodType)) {
            llSubBank.setVisibility(View.GONE);
            llRegion.setVisibility(View.GONE);
        }
    }

    private void initBankWindow() {
        selectBankWindow = new ConditionSelectWindow(this, 0);
        selectBankWindow.setTitle("请选择开户银行");
        selectBankWindow.setOnCompleteListener(new ConditionSelectWindow.OnPickCompleteListener() {
            @Override
            public void complete(int position) {
                // The position is checked against the presenter's list, so a stale or out-of-range
                // pick changes nothing.
                if (mPresenter.bankBeanList == null || mPresenter.bankBeanList.isEmpty() || mPresenter.bankBeanList.size() <= position) {
                    return;
                }
                currentBank = mPresenter.bankBeanList.get(position);
                txtBankName.setText(currentBank.getName());
                checkComplete();
            }
        });
    }

    /**
     * The button is only enabled by checkComplete, which for each known type requires currentBank.
     * Values for hidden rows are passed as they stand, empty text or null area ids, and the card
     * id is null unless in edit mode.
     */
    @OnClick(R.id.btn_confirm)
    void confirm() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        String name = edtName.getText().toString();
        String num = edtNum.getText().toString();
        String subBank = edtSubBank.getText().toString();
        String identity = edtIdentity.getText().toString();

        mPresenter.makeBankCard(
                editCardBean != null ? editCardBean.getId() : null,
                methodType,
                name,
                num,
                currentBank.getCode(),
                currentBank.getName(),
                subBank,
                selectDistrict,
                selectCity,
                selectProvince,
                identity,
                urlFront,
                urlBack);
    }

    /**
     * Shows the presenter's address picker once its task exists, otherwise does nothing; the
     * choice comes back through onAddressPicked.
     */
    @OnClick(2131427748)
    void chooseRegion() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        AppTools.hideSoftInput(this);
        if (mPresenter.mTask != null) {
            mPresenter.mTask.showPicker();
        }
    }

    /**
     * The window lists only names; a position picked there is used as an index into
     * mPresenter.bankBeanList in the complete callback.
     */
    @Override
    public void onGetBankList(List<BankBean> beanList, List<String> bankNameList) {
        selectBankWindow.setItems(bankNameList);
    }

    @Override
    public void onAddressInitFailed() {
        BaseToast.showShort("数据初始化失败");
    }

    /**
     * Shows the names joined by spaces, for example "A B C", but keeps the area ids for confirm.
     */
    @Override
    public void onAddressPicked(Province province, City city, County county) {
        String addressText = province.getName() + " " + city.getName() + " " + county.getName();
        selectProvince = province.getArea_id();
        selectCity = city.getArea_id();
        selectDistrict = county.getArea_id();
        txtRegion.setText(addressText);
        checkComplete();
    }

    /**
     * The card number must be longer than 10 characters: 11 digits passes, 10 does not. HELIBAO
     * also needs region text and a branch, YUN an ID number, and HEMO an ID number and both photo
     * URLs. An unknown method type leaves the button state unchanged.
     */
    private void checkComplete() {
        if (BankCardManager.METHOD_TYPE_HELIBAO.equals(methodType)) {
            btnConfirm.setEnabled(edtName.getText().length() > 0
                    && edtNum.getText().length() > 10
                    && currentBank != null
                    && txtRegion.getText().length() > 0
                    && edtSubBank.getText().length() > 0);
        } else if (BankCardManager.METHOD_TYPE_YUN.equals(methodType)) {
            btnConfirm.setEnabled(edtName.getText().length() > 0
                    && edtNum.getText().length() > 10
                    && currentBank != null
                    && edtIdentity.getText().length() > 0);
        } else if (BankCardManager.METHOD_TYPE_HEMO.equals(methodType)) {
            btnConfirm.setEnabled(edtName.getText().length() > 0
                    && edtNum.getText().length() > 10
                    && currentBank != null
                    && edtIdentity.getText().length() > 0
                    && !TextUtils.isEmpty(urlFront)
                    && !TextUtils.isEmpty(urlBack));
        }
    }

    /**
     * Only from INIT: while uploading or after success, taps are ignored until the close icon
     * resets the side.
     */
    @OnClick(R.id.image_front)
    void clickIdFront() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        if (statusFront == STATUS_INIT) {
            uploadWhich = UPLOAD_FOR_FRONT;
            DialogUtil.showActionSheetDialog(this, getResources().getStringArray(R.array.item_pic), new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onItemSelected(position);
                }
            });
        }
    }

    @OnClick(R.id.image_back)
    void clickIdBack() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        if (statusBack == STATUS_INIT) {
            uploadWhich = UPLOAD_FOR_BACK;
            DialogUtil.showActionSheetDialog(this, getResources().getStringArray(R.array.item_pic), new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onItemSelected(position);
                }
            });
        }
    }

    /**
     * Resets the side to INIT and clears its URL and image, then re-runs checkComplete so a HEMO
     * confirm button turns off again.
     */
    @OnClick(R.id.close_front)
    void closeFront() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        statusFront = STATUS_INIT;
        urlFront = "";
        closeFront.setVisibility(View.GONE);
        coverFront.setVisibility(View.GONE);
        imageFront.setImageURI("");

        checkComplete();
    }

    @OnClick(R.id.close_back)
    void closeBack() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        statusBack = STATUS_INIT;
        urlBack = "";
        closeBack.setVisibility(View.GONE);
        coverBack.setVisibility(View.GONE);
        imageBack.setImageURI("");

        checkComplete();
    }

    /**
     * Position 0 leads to the camera and 1 to the album, matching the order of R.array.item_pic;
     * other positions do nothing.
     */
    private void onItemSelected(int position) {
        switch (position) {
            case 0:
                //拍照
                requestScanPermission();
                break;
            case 1:
                //从相册里选取
                requestStoragePermission();
                break;

        }
    }

    /**
     * The permission screen reports back under REQUEST_CAMERA_PERMISSION, and only RESULT_OK goes
     * on to open the camera.
     */
    private void requestScanPermission() {
        Intent intent = new Intent(AddCardActivity.this, RequestPermissionActivity.class);
        intent.putExtra("extra_permission_action", 4);
        startActivityForResult(intent, REQUEST_CAMERA_PERMISSION);
    }

    /**
     * Reports back under REQUEST_READ_INFO_PERMISSION; only RESULT_OK opens the album.
     */
    private void requestStoragePermission() {
        Intent intent = new Intent(AddCardActivity.this, RequestPermissionActivity.class);
        intent.putExtra("extra_permission_action", 3);
        startActivityForResult(intent, REQUEST_READ_INFO_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Permission results open the source; album, camera and crop results each produce a file
        // path that goes to doUpload for the side in uploadWhich.
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                if (RESULT_OK == resultCode) {
                    //打开相机
                    takeImgByCamera();
                }
                break;
            case REQUEST_READ_INFO_PERMISSION:
                if (RESULT_OK == resultCode) {
                    //从相册里选取
                    selectImgFromAlbum();
                }
                break;
            case REQUEST_CODE_MEDIA_FROM_ALBUM:
                if (RESULT_OK == resultCode) {
                    // The album returns a Uri, which getPathFromUri turns into a local path, empty
                    // when it cannot.
                    doUpload(getPathFromUri(data.getData()));
                }
                break;
            case REQUEST_CODE_MEDIA_TAKE_PHOTO:
                if (RESULT_OK == resultCode) {
                    // The camera writes to the output chosen before launch, so the path comes from
                    // mCurrentPhotoPath, not from data.
                    doUpload(mCurrentPhotoPath);
                }
                break;
            case REQUEST_CODE_MEDIA_BY_CROP:
                if (RESULT_OK == resultCode) {
                    doUpload(data.getStringExtra("crop_image"));
                }
                break;
            default:
                break;
        }
    }

    private void doUpload(String picPath) {
        // Copied before the thread starts so a later action sheet for the other side cannot change
        // where this image is saved.
        String which = uploadWhich;
        new Thread(() -> {
            Bitmap bitmap = ImageUtil.getBitmap(picPath);
            // Decoding and compressing run off the main thread; the saved file goes to the side's
            // fixed cache path, and with an empty side flag nothing is saved but the message is
            // still sent.
            bitmap = ImageUtil.compressImage(bitmap, 3.0);
            if (UPLOAD_FOR_FRONT.equals(which)) {
                ImageUtil.saveBitmap(bitmap, FRONT_PATH);
            } else if (UPLOAD_FOR_BACK.equals(which)) {
                ImageUtil.saveBitmap(bitmap, BACK_PATH);
            }
            Message msg = handler.obtainMessage();
            msg.obj = which;
            handler.sendMessage(msg);
        }).start();
        // Shown while the worker runs and dismissed by the handler once the message arrives.
        getProgressHUD().showLoadingProgressHUD();
    }

    private void selectImgFromAlbum() {
        // Picks from the shared external image store; the chosen item's Uri comes back in data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_MEDIA_FROM_ALBUM);
    }

    private void takeImgByCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dispatchTakePictureIntent();
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//调用android的相机
            mCurrentPhotoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/phone_pic_name";
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "phone_pic_name")));
            startActivityForResult(intent, REQUEST_CODE_MEDIA_TAKE_PHOTO);
        }
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Runs only when some app can handle image capture; otherwise nothing happens and no
        // result arrives.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (Exception ex) {
                // If the file cannot be created the error is reported and the camera is not
                // launched.
                ExceptionUtil.showException(ex);
            }

            if (photoFile != null) {
                // The authority string must match a FileProvider declared for the app, or
                // getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(AddCardActivity.this,
                        "com.velritia.rrdcustomize.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_CODE_MEDIA_TAKE_PHOTO);
            }
        }
    }

    private File createImageFile() throws IOException {
        // A timestamp prefix such as "JPEG_yyyyMMdd_HHmmss_" plus the random part createTempFile
        // adds keeps names unique in the app's external pictures directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Stored here as a side effect so the TAKE_PHOTO result knows which file to upload.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * 跳转到拍照
     */
    public void takePhoto(int request, Uri uri) {
        // The caller supplies both the request code and the output Uri; the grant flags let the
        // camera app read and write that Uri. Without a Uri, no output extra is set.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        if (uri != null) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            cameraIntent.putExtra("android.intent.extra.videoQuality", 1);
        }
        AddCardActivity.this.startActivityForResult(cameraIntent, request);
    }

    /**
     * 跳转到裁剪图片页
     */
    private void jumpToCropActivity(String mPicPath) {
        // An empty path shows a toast and stops; otherwise the crop screen's result comes back
        // under REQUEST_CODE_MEDIA_BY_CROP, whose "crop_image" extra is uploaded.
        if (StringUtil.isEmpty(mPicPath)) {
            BaseToast.showShort("资源不存在");
            return;
        }
        Intent intent = new Intent(AddCardActivity.this, ClipImageActivity.class);
        intent.putExtra("path", mPicPath);
        startActivityForResult(intent, REQUEST_CODE_MEDIA_BY_CROP);
    }

    /**
     * 从图片Uri解析出本地文件路径
     *
     * @param uri 图片资源
     * @return 图片路径，无法解析时返回空串
     */
    private String getPathFromUri(Uri uri) {

        String path = "";
        if (uri == null) {
            return path;
        }

        String uriPath = uri.toString();
        if (uriPath.substring(0, 7).equals("file://")) {
            path = uriPath.substring(7, uriPath.length());
        } else if (uriPath.substring(0, 10).equals("content://")) {
            path = getImagePathFromUri(uri);
        }

        // Turns encoded spaces back into real ones, so "my%20pic.jpg" becomes "my pic.jpg".
        path = path.replaceAll("%20", " ");

        return path;
    }

    private String getImagePathFromUri(Uri uri) {
        String path = "";
        String[] projection = {MediaStore.Images.Media.DATA};
        // Queries only the DATA column; the result stays "" when the cursor is null, has no row,
        // or holds null there.
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    @Override
    public void onUpdateUploadProgress(String flag, double progress) {
        if (UPLOAD_FOR_FRONT.equals(flag)) {
            // Progress only moves the bar while loading, so late updates after a failure or a
            // close do not.
            if (!(statusFront == STATUS_LOADING)) {
                return;
            }
            // Progress is a fraction scaled to percent and truncated: 0.456 shows as 45.
            pbFront.setProgress((int) (progress * 100));
        } else if (UPLOAD_FOR_BACK.equals(flag)) {
            if (!(statusBack == STATUS_LOADING)) {
                return;
            }
            pbBack.setProgress((int) (progress * 100));
        }
    }

    @Override
    public void onUploadSuccess(String flag, String url) {
        if (UPLOAD_FOR_FRONT.equals(flag)) {
            // The stored URL unlocks the close icon and, for HEMO, may enable confirm; the image
            // is then loaded from that URL.
            statusFront = STATUS_SUCCESS;
            urlFront = url;
            coverFront.setVisibility(View.GONE);
            closeFront.setVisibility(View.VISIBLE);
            pbFront.setProgress(0);
            imageFront.setImageURI(url);

            checkComplete();
        } else if (UPLOAD_FOR_BACK.equals(flag)) {
            statusBack = STATUS_SUCCESS;
            urlBack = url;
            coverBack.setVisibility(View.GONE);
            closeBack.setVisibility(View.VISIBLE);
            pbBack.setProgress(0);
            imageBack.setImageURI(url);

            checkComplete();
        }
    }

    @Override
    public void onUploadFail(String flag) {
        if (UPLOAD_FOR_FRONT.equals(flag)) {
            // Returning to INIT lets the user tap the image and pick again; the URL is cleared so
            // confirm stays disabled.
            statusFront = STATUS_INIT;
            urlFront = "";
            closeFront.setVisibility(View.GONE);
            coverFront.setVisibility(View.GONE);
            BaseToast.showShort("图片上传失败");
        } else if (UPLOAD_FOR_BACK.equals(flag)) {
            statusBack = STATUS_INIT;
            urlBack = "";
            closeBack.setVisibility(View.GONE);
            coverBack.setVisibility(View.GONE);
            BaseToast.showShort("图片上传失败");
        }
    }
}
