/*
 * Creates or edits a discover material: its text, pictures and an optional linked goods. A picture
 * goes from the permission screen to the system album, its local path is added to PicAdapter, and
 * the presenter uploads it; the returned url is written back by list position. A linked goods
 * comes back from SearchMyGoodsActivity as a SearchGoodsBean. submit sends the existing id (null
 * for a new material), the text, the goods id and every uploaded url, but stops while any picture
 * is still uploading. The submit button stays disabled from sending until onReqComplete.
 */
package com.velritia.rrdcommon.business.discover.view.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.business.discover.model.DiscoverBean;
import com.velritia.rrdcommon.business.discover.model.PicBean;
import com.velritia.rrdcommon.business.discover.model.SearchGoodsBean;
import com.velritia.rrdcommon.business.discover.presenter.CreateMaterialPresenter;
import com.velritia.rrdcommon.business.discover.view.adapter.PicAdapter;
import com.velritia.rrdcommon.business.discover.view.iview.ICreateMaterialView;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.ImageUtil;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建/编辑图文素材: 文案, 图片(七牛上传), 关联商品(SearchMyGoodsActivity 选择)
 * 编辑时 extra "editBean" 为要编辑的素材
 */
public class CreateMaterialActivity extends BaseActivity<ICreateMaterialView, CreateMaterialPresenter> implements ICreateMaterialView {

    /**
     * Request codes for the three result flows; onActivityResult tells them apart by these values.
     */
    private static final int REQUEST_READ_INFO_PERMISSION = 201;
    private static final int REQUEST_CODE_MEDIA_FROM_ALBUM = 202;
    private static final int REQUEST_CODE_SELECT_GOODS = 203;

    private EditText edtDesc;
    private TextView txtGoods;
    private Button btnSubmit;
    private PicAdapter picAdapter;

    /**
     * Null for a new material; set from editBean and passed unchanged to submitMaterial.
     */
    private String materialId;
    /**
     * Linked goods id, taken from editBean or the goods picker; it is also handed to the picker as
     * the goodsId extra.
     */
    private String goodsId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_material;
    }

    @Override
    protected CreateMaterialPresenter createPresenter() {
        return new CreateMaterialPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("发布素材");
        edtDesc = findViewById(R.id.edt_desc);
        txtGoods = findViewById(R.id.txt_goods);
        btnSubmit = findViewById(R.id.btn_submit);
        RecyclerView listPic = findViewById(R.id.list_pic);

        picAdapter = new PicAdapter();
        listPic.setLayoutManager(new GridLayoutManager(this, 3));
        listPic.setAdapter(picAdapter);
        // Tapping the adapter's trailing add cell starts the permission flow rather than opening
        // the album directly.
        picAdapter.setOnLastClickListener(this::requestStoragePermission);

        // Edit mode applies only when editBean is present; otherwise every field starts empty.
        DiscoverBean editBean = (DiscoverBean) getIntent().getSerializableExtra("editBean");
        if (editBean != null) {
            materialId = editBean.getId();
            goodsId = editBean.getGoods_id();
            edtDesc.setText(editBean.getDescription());
            if (editBean.getGoods_info() != null) {
                txtGoods.setText(editBean.getGoods_info().getTitle());
            }
            if (editBean.getDiscover_img() != null) {
                for (DiscoverBean.DiscoverImgBean img : editBean.getDiscover_img()) {
                    // Existing images are already on the server, so the path and url are both the
                    // remote address, and submit treats them as uploaded.
                    PicBean picBean = new PicBean(img.getImg());
                    picBean.setUrl(img.getImg());
                    picAdapter.add(picBean);
                }
            }
        }

        findViewById(R.id.ll_choose_goods).setOnClickListener(v -> {
            if (AppTools.isFastDoubleClick()) return;
            Intent intent = new Intent(this, SearchMyGoodsActivity.class);
            intent.putExtra("goodsId", goodsId);
            startActivityForResult(intent, REQUEST_CODE_SELECT_GOODS);
        });
        btnSubmit.setOnClickListener(v -> submit());
    }

    private void requestStoragePermission() {
        Intent intent = new Intent(this, RequestPermissionActivity.class);
        // Passes action code 3 to the permission screen unchanged; the album opens only after that
        // screen returns RESULT_OK.
        intent.putExtra("extra_permission_action", 3);
        startActivityForResult(intent, REQUEST_READ_INFO_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result stops every flow here, so a denied permission never opens
        // the album.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_READ_INFO_PERMISSION) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    REQUEST_CODE_MEDIA_FROM_ALBUM);
        } else if (requestCode == REQUEST_CODE_MEDIA_FROM_ALBUM && data != null) {
            // Turns the content Uri into a file path; an empty result drops the pick without any
            // message.
            String path = ImageUtil.getRealPathFromURI(this, data.getData());
            if (StringUtil.isEmpty(path)) return;
            picAdapter.add(new PicBean(path));
            // Passes getPicsCount() - 1 as the index; onUploadPicSuccess later writes the returned
            // url into that slot.
            mPresenter.uploadImg(new File(path), picAdapter.getPicsCount() - 1);
        } else if (requestCode == REQUEST_CODE_SELECT_GOODS && data != null) {
            // A null selection leaves the previous goods unchanged.
            SearchGoodsBean goods = (SearchGoodsBean) data.getSerializableExtra("selectedGoods");
            if (goods != null) {
                goodsId = goods.getId();
                txtGoods.setText(goods.getTitle());
            }
        }
    }

    private void submit() {
        if (AppTools.isFastDoubleClick()) return;
        String desc = edtDesc.getText().toString().trim();
        // Collects urls in on-screen order; any picture still without a url aborts the whole
        // submit with a toast.
        List<String> urls = new ArrayList<>();
        for (PicBean pic : picAdapter.getPics()) {
            if (StringUtil.isEmpty(pic.getUrl())) {
                BaseToast.showShort("图片正在上传,请稍候");
                return;
            }
            urls.add(pic.getUrl());
        }
        // Disabled before sending so a second tap cannot submit twice; onReqComplete turns it back
        // on.
        btnSubmit.setEnabled(false);
        // An empty text or an empty picture list is sent as is.
        mPresenter.submitMaterial(materialId, desc, goodsId, urls);
    }

    @Override
    public void onUploadPicSuccess(String url, int position) {
        List<PicBean> pics = picAdapter.getPics();
        // The bounds check drops a result whose position no longer exists, for example position 3
        // when only 3 pictures remain.
        if (position >= 0 && position < pics.size()) {
            pics.get(position).setUrl(url);
        }
    }

    @Override
    public void onSubmitSuccess() {
        BaseToast.showShort("提交成功");
        finish();
    }

    @Override
    public void onSubmitFail(int code, String msg) {
        // Shows the server message; the screen stays open so the user can try again.
        BaseToast.showShort(msg);
    }

    @Override
    public void onReqComplete() {
        btnSubmit.setEnabled(true);
    }
}
