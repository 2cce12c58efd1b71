/*
 * Shows a full-screen dialog where the user picks a product variant and a buy count, then either
 * changes a cart line or adds the goods. The product JSON and options come from the fragment
 * arguments. Variant picks in SpecAdapter reach onEvent as SPEC_CHANGED EventBus events, which
 * refresh the price, stock and spec texts. The buy count is held between 1 and the current stock
 * by three paths: a text watcher, refreshQuantityView, and the plus/minus handlers. All three
 * share the stock field. Confirm either posts ModifySpecEvent or calls the presenter, whose
 * success callback posts SpecConfirmEvent.
 */
package com.velritia.rrdcustomize.goods.view.fragment;

import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.event.ModifySpecEvent;
import com.velritia.rrdcommon.event.SpecConfirmEvent;
import com.velritia.rrdcommon.event.SpecEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.utils.TextFormatUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcommon.business.goods.model.Product;
import com.velritia.rrdcustomize.goods.presenter.SpecPresenter;
import com.velritia.rrdcustomize.goods.view.Iview.ISpecView;
import com.velritia.rrdcustomize.goods.view.adapter.SpecAdapter;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SpecFragment extends BaseFragment<ISpecView, SpecPresenter> implements ISpecView {
    @BindView(R.id.rl_content)
    View                      rlContent;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_stock)
    TextView                  tvStock;
    @BindView(R.id.tv_spec)
    TextView                  tvSpec;
    @BindView(R.id.v_divider)
    View                      vDivider;
    @BindView(R.id.rv_spec)
    RecyclerView              rvSpec;
    @BindView(R.id.tv_buy_count_label)
    TextView                  tvBuyCountLabel;
    @BindView(R.id.iv_reduce)
    ImageView                 ivReduce;
    @BindView(R.id.tv_buy_count)
    EditText                tvBuyCount;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    @BindView(R.id.rl_buy_count)
    View                      rlBuyCount;
    @BindView(R.id.b_confirm)
    Button                    bConfirm;
    @BindView(R.id.cl_content)
    View                      clContent;
    @BindView(R.id.iv_photo)
    ImageView                 ivPhoto;
    private   Product         product;
    private   String          from;
    /**
     * Upper bound for the buy count. It is set from the product in initView, replaced by
     * refreshQuantityView and onEvent, and read by the text watcher on every edit.
     */
    private   int             stock;
    private   SpecAdapter     specAdapter;
    private   String          selProductId;
    /**
     * Variant cached by onEvent. onViewClicked does not use it and reads a fresh local value from
     * the adapter instead.
     */
    private   Product.ProductsBean productsBean;
    private final int         MAX_STOCK = 999;

    /**
     * Gives the dialog a full-screen style before it is created.
     */
    public SpecFragment() {
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog);
    }
	
	@Override
    protected SpecPresenter createPresenter() {
        return new SpecPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Without arguments there is no product to show, so the dialog closes at once.
        if (getArguments() == null) {
            dismissAllowingStateLoss();
            return;
        }
        product =  JSON.parseObject(getArguments().getString("js_product"), Product.class);
        selProductId = getArguments().getString("product_id");
        from = getArguments().getString("from");
        stock = StringUtil.parseInt(product.getStock());
        String buy_count = getArguments().getString("buy_count");
        ivPhoto.setImageURI(Uri.parse(product.getCstPhotoUrl()));
        tvPrice.setText(product.getCstPrice());
        tvStock.setText(product.getCstStock());
        // Falls back to a count of "1" when no buy_count argument was passed.
        tvBuyCount.setText(StringUtil.isNotEmpty(buy_count) ? buy_count : "1");
        // Runs before the watcher is attached, so any count it forces does not go through the
        // watcher. For example, stock 1 sets the text to "1" and disables both buttons.
        refreshQuantityView(stock);
        tvBuyCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Clamps every edit to the range 1..stock. The setText calls inside re-enter this
            // method, but the second pass leaves the text alone because the value is now in range.
            // For example, with stock 5, typing 9 disables plus and rewrites the text as "5".
            @Override
            public void afterTextChanged(Editable s) {
                int editCount = StringUtil.parseInt(s.toString());
                if (editCount < 2) {
                    ivReduce.setEnabled(false);
                    if (editCount < 1) {
                        tvBuyCount.setText("1");
                    }
                } else {
                    ivReduce.setEnabled(true);
                }

                if (editCount < stock) {
                    ivPlus.setEnabled(true);
                } else {
                    ivPlus.setEnabled(false);
                    // The stock > 0 check stops an out-of-stock product from rewriting the count
                    // to 0.
                    if (stock > 0 && editCount > stock) {
                        tvBuyCount.setText(String.valueOf(stock));
                    }
                }
                // Moves the cursor to the end after any rewrite, so typing continues after the
                // digits.
                tvBuyCount.setSelection(tvBuyCount.getText().length());
            }
        });
        // selSpec receives the product before SpecAdapter is built from that same product.
        if (!TextUtils.isEmpty(selProductId)) {
            mPresenter.selSpec(selProductId, product);
        }
        specAdapter = new SpecAdapter(product);
        rvSpec.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSpec.setAdapter(specAdapter);
        // The posted Runnable runs after initView returns and the adapter is attached, so onEvent
        // can read the preselected variant from it.
        if (!TextUtils.isEmpty(selProductId)) {
            rvSpec.post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new SpecEvent(SpecEvent.SPEC_CHANGED));
                }
            });
        }
        // A tap on the outer area closes the dialog. A fast double tap is ignored.
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppTools.isFastDoubleClick()) {
                    return;
                }
                dismissAllowingStateLoss();
            }
        });
        // Swallow clicks on the content so they don't reach the dismissing background
        clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spec;
    }

    @OnClick({R.id.iv_reduce, R.id.tv_buy_count, R.id.iv_plus, R.id.b_confirm})
    public void onViewClicked(View view) {
        // Read fresh on every click. It shadows the field that onEvent sets.
        Product.ProductsBean productsBean = specAdapter.getSelectedProductBean();
        switch (view.getId()) {
            // Increments with no upper check. The setText first goes through the watcher, using
            // the stock field, and refreshQuantityView then clamps again against the selected
            // variant's stock, or the product's stock if none is selected. For example, with stock
            // 3 and count 3, the text becomes 4 and is then set back to 3.
            case R.id.iv_plus:
                int editCount = StringUtil.parseInt(tvBuyCount.getText().toString());
                editCount += 1;
                tvBuyCount.setText(String.valueOf(editCount));
                tvBuyCount.setSelection(tvBuyCount.getText().length());
                refreshQuantityView(productsBean == null ? StringUtil.parseInt(product.getStock()) : StringUtil.parseInt(productsBean.getStock()));
                break;
            case R.id.iv_reduce:
                // Math.max keeps the count at 1 or above, so 1 minus 1 stays 1.
                editCount = Math.max(1, StringUtil.parseInt(tvBuyCount.getText().toString()) - 1);
                tvBuyCount.setText(String.valueOf(editCount));
                tvBuyCount.setSelection(tvBuyCount.getText().length());
                refreshQuantityView(productsBean == null ? StringUtil.parseInt(product.getStock()) : StringUtil.parseInt(productsBean.getStock()));
                break;
            // Confirm needs a selected variant. Without one it shows a short toast and stops.
            case R.id.b_confirm:
                if (AppTools.isFastDoubleClick()) {
                    return;
                }
                if (productsBean == null) {
                    BaseToast.showShort("请选择规格");
                    return;
                }
                // When opened from the cart, it posts the variant's goods id, the raw quantity
                // text and the product id, then closes. Otherwise the dialog stays open until
                // addGoodsSuccess.
                if ("cart".equals(from)) {
                    ModifySpecEvent specEvent = new ModifySpecEvent();
                    specEvent.setGoods_id(productsBean.getGoods_id());
                    specEvent.setQuantity(tvBuyCount.getText().toString());
                    specEvent.setProduct_id(productsBean.getId());
                    EventBus.getDefault().post(specEvent);
                    dismissAllowingStateLoss();
                } else {
                    mPresenter.reqAddGoods(
                            productsBean.getGoods_id(),
                            tvBuyCount.getText().toString(),
                            "0",
                            productsBean.getProps(),
                            "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Syncs the buttons and header texts with whatever the adapter now has selected.
     */
    @Subscribe
    public void onEvent(SpecEvent event) {
        if (event.getEventType() == SpecEvent.SPEC_CHANGED) {
            productsBean = specAdapter.getSelectedProductBean();
            // With no variant selected, stock falls back to the product. Here only the buttons are
            // toggled and the count text is not rewritten.
            if (productsBean == null) {
                stock = StringUtil.parseInt(product.getStock());
                int tv_buy_count = StringUtil.parseInt(tvBuyCount.getText().toString());
                if (tv_buy_count == 1) {
                    ivReduce.setEnabled(false);
                } else {
                    ivReduce.setEnabled(true);
                }
                if (tv_buy_count < stock) {
                    ivPlus.setEnabled(true);
                } else {
                    ivPlus.setEnabled(false);
                }
            } else {
                refreshQuantityView(StringUtil.parseInt(productsBean.getStock()));
            }
            // The header shows the variant's price, stock and props string when one is selected,
            // else the product's price and stock.
            if (productsBean != null) {
                tvPrice.setText(TextFormatUtil.formatPrice(productsBean.getPrice()));
                tvStock.setText(MessageFormat.format("库存：{0}", productsBean.getStock()));
                tvSpec.setText("已选：" + productsBean.getProps_str());
            } else {
                tvPrice.setText(TextFormatUtil.formatPrice(product.getPrice()));
                tvStock.setText(MessageFormat.format("库存：{0}", product.getStock()));
                tvSpec.setText("请选择规格");
            }
        }
    }

    /**
     * After a successful add, it notifies listeners and closes the dialog.
     */
    @Override
    public void addGoodsSuccess() {
        EventBus.getDefault().post(new SpecConfirmEvent());
        dismissAllowingStateLoss();
    }

    /**
     * Stores productStock as the new bound and applies the count rules for it.
     */
    private void refreshQuantityView(int productStock) {
        stock = productStock;
        int tv_buy_count = StringUtil.parseInt(tvBuyCount.getText().toString());
        // A stock below 2, which includes 0, pins the count at "1" and disables both buttons.
        if (productStock < 2) {
            ivReduce.setEnabled(false);
            ivPlus.setEnabled(false);
            tvBuyCount.setText("1");
        } else {
            if (tv_buy_count < 2) {
                ivReduce.setEnabled(false);
            } else {
                ivReduce.setEnabled(true);
            }
            if (tv_buy_count < productStock) {
                ivPlus.setEnabled(true);
            } else {
                // A count at or above stock is lowered to stock. For example, with stock 4 and
                // count 6, the text becomes "4" and plus is disabled.
                ivPlus.setEnabled(false);
                tvBuyCount.setText(String.valueOf(productStock));
            }
        }
        tvBuyCount.setSelection(tvBuyCount.getText().length());
    }
}
