/*
 * Shows a goods card (image, title, price with an optional struck-through original price, shop
 * name and a QR code of the goods link) and saves a snapshot of that card to the gallery. The
 * goods data travels as a Serializable fragment argument: setGoodsInfo writes it, and initView
 * reads it back to fill the views. There are two save paths that end in saveToGallery. The save
 * button first launches a permission activity and saves only when onActivityResult gets RESULT_OK
 * for REQUEST_PERMISSION. A long press on the card opens a confirm dialog whose right button saves
 * at once. Tapping the outer container dismisses the dialog.
 */
package com.velritia.rrdcommon.business.goods.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.base.view.fragment.BaseDialogFragment;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.BitmapDownloader;
import com.velritia.rrdcommon.utils.ImageUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.facebook.drawee.view.SimpleDraweeView;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class SaveQrDialog extends BaseDialogFragment {
    /**
     * Request code for the permission activity; onActivityResult matches it so that only that
     * activity's result can trigger a save.
     */
    private static final int REQUEST_PERMISSION = 2000;

    private String imgUrl;

    @BindView(R2.id.img)
    SimpleDraweeView simpleDraweeView;
    @BindView(R2.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R2.id.tv_goods_price)
    TextView tv_goods_price;
    @BindView(R2.id.tv_goods_del_price)
    TextView tv_goods_del_price;
    @BindView(R2.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R2.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R2.id.ll_print)
    View ll_print;


    interface OnBtnClickListener {
        void onclick();
    }

    private OnBtnClickListener mListener;

    public static SaveQrDialog newInstance() {
        return new SaveQrDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_save_shop_qrcode;
    }

    /**
     * Reuses any existing argument bundle so other arguments survive. This must run before the
     * view is built, because initView reads the goods back from here.
     */
    public void setGoodsInfo(GoodsInfo goodsInfo) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putSerializable("goodsInfo", goodsInfo);
        setArguments(bundle);
    }

    public GoodsInfo getGoodsInfo() {
        // Needs setGoodsInfo to have run first; otherwise getArguments() returns null.
        return (GoodsInfo) getArguments().getSerializable("goodsInfo");
    }

    @Override
    protected void initView() {
        super.initView();
        GoodsInfo info = getGoodsInfo();
        // With an empty image path the image view is left as it is.
        if (!TextUtils.isEmpty(info.getImg())) {
            this.simpleDraweeView.setImageURI(BaseURLConstant.parseImageUrl(info.getImg()));
        }
        if (!TextUtils.isEmpty(info.getTitle())) {
            tv_goods_name.setText(info.getTitle());
        } else {
            tv_goods_name.setText("");
        }
        // Example: ump_price "59.9" parses to 59.9 > 0, so the main price reads ￥59.9 and the
        // regular price is shown struck through. With "0" or an unparsable value, ump_price stays
        // 0 and only the regular price is shown.
        if (!TextUtils.isEmpty(info.getUmp_price())) {
            double ump_price = 0;
            try {
                ump_price = Double.valueOf(info.getUmp_price());
            } catch (Exception ex) {
                // an unparsable price counts as no discount price
            }
            if (ump_price > 0) {
                tv_goods_price.setText("￥" + info.getUmp_price());
                tv_goods_del_price.setVisibility(View.VISIBLE);
                tv_goods_del_price.setText("￥" + info.getPrice());
                tv_goods_del_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tv_goods_price.setText("￥" + info.getPrice());
                // INVISIBLE rather than GONE keeps the struck-price slot's space, so the card
                // layout does not shift.
                tv_goods_del_price.setVisibility(View.INVISIBLE);
            }
        } else {
            tv_goods_price.setText("￥" + info.getPrice());
            tv_goods_del_price.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(info.getShop_name())) {
            tv_shop_name.setText(info.getShop_name());
        } else {
            tv_shop_name.setText("");
        }
        // The link is rewritten by AppTools.replaceBaseUrl and drawn as a square QR image 100dp
        // wide in pixels. The "" + concatenation turns a null url into the text "null".
        String url = AppTools.replaceBaseUrl(info.getUrl());
        int qrsize = AppTools.dp2Px(getContext(), 100);
        Bitmap qrBitmap = CodeUtils.createImage("" + url, qrsize, qrsize, null);
        iv_qrcode.setImageBitmap(qrBitmap);
        // Returning true consumes the long press, so it does not also count as a click.
        ll_print.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDialog();
                return true;
            }
        });

    }

    @OnClick(R2.id.btn_save)
    void btn() {
        // A repeated fast tap is ignored. Otherwise nothing is saved here; saving waits for the
        // permission activity's result.
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        requestStoragePermission();
    }

    @OnClick(R2.id.view_container)
    void outside() {
        dismiss();
    }

    //保存到相册
    private void saveToGallery() {
        // ll_print is rendered into a bitmap. If the capture returns null, nothing happens. A
        // non-empty saved path means success, and the dialog closes. An empty path shows a failure
        // toast and the dialog stays open.
        Bitmap bitmap = ImageUtil.captureView(ll_print);
        if (bitmap != null) {
            String imageUrl = AppTools.saveImageToGallery(getContext(), bitmap);
            if (!TextUtils.isEmpty(imageUrl)) {
                BaseToast.showShort("成功保存到相册");
                dismiss();
            } else {
                BaseToast.showShort("保存失败");
            }
        }
    }

    private void requestStoragePermission() {
        // The action code extra is read by RequestPermissionActivity. Its result comes back
        // through onActivityResult under REQUEST_PERMISSION.
        Intent intent = new Intent(getContext(), RequestPermissionActivity.class);
        intent.putExtra("extra_permission_action", 3);
        startActivityForResult(intent, REQUEST_PERMISSION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled or denied result, leaves the dialog unchanged.
        if (requestCode == REQUEST_PERMISSION && Activity.RESULT_OK == resultCode) {
            saveToGallery();
        }
    }

    private void saveInGallery() {
        // Returns early when imgUrl is empty. The progress HUD is dismissed first in the callback,
        // so it closes whether the download succeeded or failed.
        if (TextUtils.isEmpty(imgUrl)) return;
        getProgressHUD().showLoadingProgressHUD();
        new BitmapDownloader().download(imgUrl, new BitmapDownloader.ImageLoadedListener() {
            @Override
            public void imageLoaded(Bitmap bitmap) {
                getProgressHUD().dismiss();
                if (bitmap != null) {
                    String imageUrl = AppTools.saveImageToGallery(getContext(), bitmap);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        BaseToast.showShort("成功保存到相册.");
                    } else {
                        BaseToast.showShort("保存失败");
                    }
                } else {
                    BaseToast.showShort("图片下载失败");
                }
            }
        });
    }

    private void showDialog() {
            // Two-button confirm dialog. The left button only closes it. The right button closes
            // it and then captures and saves the card directly, without going through the
            // permission activity that the save button uses.
            new CommonDialogsInBase().displayTwoBtnDialog(
                    getActivity(),
                    null,
                    "取消",
                    "确定",
                    "保存到手机相册",
                    new OnBtnClickL() { // 左边按钮点击事件
                        @Override
                        public void onBtnClick(DialogInterface dialog) {
                            dialog.cancel();
                        }
                    },
                    new OnBtnClickL() { // 右边按钮点击事件
                        @Override
                        public void onBtnClick(DialogInterface dialog) {
                            dialog.cancel();
                            saveToGallery();
                        }
                    },
            new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });




    }
}
