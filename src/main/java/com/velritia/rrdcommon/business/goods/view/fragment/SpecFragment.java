/*
 * Full-screen picker that lets the user choose a product spec and a quantity, then add to cart,
 * change a cart item's spec, or buy now. initView reads the product JSON and options from the
 * arguments and fills the price, stock, spec list and quantity field. Spec taps reach onEvent as
 * SpecEvents over EventBus. onEvent reads the adapter's selected ProductsBean and refreshes price,
 * stock, label and quantity limits. The shared field stock is the quantity ceiling used by the
 * text watcher and by refreshQuantityView. Presenter callbacks close the picker and post follow-up
 * events.
 */
package com.velritia.rrdcommon.business.goods.view.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.goods.adapter.SpecAdapter;
import com.velritia.rrdcommon.business.goods.model.Product;
import com.velritia.rrdcommon.business.goods.presenter.SpecPresenter;
import com.velritia.rrdcommon.business.goods.view.iview.ISpecView;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.event.ModifySpecEvent;
import com.velritia.rrdcommon.event.SpecConfirmEvent;
import com.velritia.rrdcommon.event.SpecEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.utils.TextFormatUtil;
import com.velritia.rrdcommon.widget.BaseToast;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//商品页选择规格
public class SpecFragment extends BaseFragment<ISpecView, SpecPresenter> implements ISpecView {

    @BindView(R2.id.rl_content)
    View rlContent;
    @BindView(R2.id.cl_content)
    View clContent;
    @BindView(R2.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_stock)
    TextView tvStock;
    @BindView(R2.id.tv_spec)
    TextView tvSpec;
    @BindView(R2.id.b_confirm)
    Button bConfirm;
    @BindView(R2.id.rl_buycount)
    View rlBuyCount;
    @BindView(R2.id.tv_buy_count_label)
    TextView tvBuyCountLabel;
    @BindView(R2.id.rv_spec)
    RecyclerView rvSpec;
    @BindView(R2.id.v_divider)
    View vDivider;
    @BindView(R2.id.tv_buy_count)
    EditText tvBuyCount;
    @BindView(R2.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R2.id.iv_plus)
    ImageView ivPlus;
    private Product product;
    private SpecAdapter specAdapter;
    private final int MAX_STOCK = 999;
    /**
     * Current quantity ceiling. refreshQuantityView and onEvent update it from the product or from
     * the selected spec; the text watcher reads it.
     */
    private int stock;
    private String selProductId; //默认选中的商品id
    private Product.ProductsBean productsBean;
    private String from;//cart:来自购物车
    /**
     * Values other than 0 and 1 make confirm do nothing.
     */
    private int type = 0; //0:加入购物车，1:立即购买
    /**
     * "1" locks the quantity: the field is disabled and plus is switched off after every refresh.
     * The value is also passed on to buyNow and to the order page.
     */
    private String threshold;

    public SpecFragment() {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);
    }

    /**
     * "1" means a spec must be selected before confirm proceeds. Any other value uses the product
     * id with no props.
     */
    private String isSku = "1";//是否有规格

    @Override
    protected SpecPresenter createPresenter() {
        return new SpecPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spec;
    }

    @Override
    protected void initView() {
        super.initView();
        // Without arguments nothing can be shown, so the picker closes before any view is read.
        // dismissAllowingStateLoss avoids the state-loss exception.
        if (getArguments() == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Argument keys: js_product (product JSON), product_id, from, buy_count, type, isSku and
        // threshold.
        product = JSON.parseObject(getArguments().getString("js_product"), Product.class);
        selProductId = getArguments().getString("product_id");
        from = getArguments().getString("from");
        stock = StringUtil.parseInt(product.getStock());
        String buyCount = getArguments().getString("buy_count");
        type = getArguments().getInt("type", 0);
        isSku = getArguments().getString("isSku", "1");
        if ("1".equals(isSku)) {
            tvSpec.setVisibility(View.VISIBLE);
        } else {
            tvSpec.setVisibility(View.INVISIBLE);
        }
        threshold = getArguments().getString("threshold");
        ivPhoto.setImageURI(Uri.parse(product.getCstPhotoUrl()));
        tvPrice.setText(product.getCstPrice());
        tvStock.setText(product.getCstStock());

        // A missing buy_count starts at "1". refreshQuantityView then clamps it to stock. Example:
        // buy_count "8" with stock 5 becomes "5", with plus disabled.
        tvBuyCount.setText(!StringUtil.isNotEmpty(buyCount)?"1":buyCount);
        refreshQuantityView(stock);

        if ("1".equals(threshold)) {//购买数量不可修改
            tvBuyCount.setEnabled(false);
        } else {
            tvBuyCount.setEnabled(true);
        }

        // The watcher is added after the initial text is set, so setup writes do not trigger it.
        tvBuyCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "0" disables minus and resets the text to "1"; that setText runs
                // the watcher again with count 1, which only toggles buttons. Typing "12" with
                // stock 10 disables plus and rewrites the text to "10". With stock 0 there is no
                // upper clamp.
                int count = StringUtil.parseInt(s.toString());
                if (count < 2) {
                    ivReduce.setEnabled(false);
                    if (count < 1) {
                        tvBuyCount.setText("1");
                    }
                } else {
                    ivReduce.setEnabled(true);
                }
                if (count < stock) {
                    ivPlus.setEnabled(true);
                } else {
                    ivPlus.setEnabled(false);
                    if (stock > 0 && count > stock) {
                        tvBuyCount.setText(String.valueOf(stock));
                    }
                }
                // Keeps the cursor at the end after a programmatic rewrite.
                tvBuyCount.setSelection(tvBuyCount.getText().length());
            }
        });

        if (!TextUtils.isEmpty(selProductId)) {
            // The preselection runs before SpecAdapter is built from the same product.
            mPresenter.selSpec(selProductId, product);
        }

        specAdapter = new SpecAdapter(product);
        rvSpec.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSpec.setAdapter(specAdapter);
        if (!TextUtils.isEmpty(selProductId)) {
            // post queues the SPEC_CHANGED event until after initView returns, so onEvent finds
            // specAdapter attached and can read the preselected bean.
            rvSpec.post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new SpecEvent(SpecEvent.SPEC_CHANGED));
                }
            });
        }
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View s) {
                if (AppTools.isFastDoubleClick()) {
                    return;
                }
                dismissAllowingStateLoss();
            }
        });
        // A listener on clContent makes it take taps itself, so they do not fall through to
        // rlContent's dismiss.
        clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View s) {

            }
        });
    }

    @OnClick(R2.id.iv_reduce)
    void iv_reduce() {
        // Decreases by one with a floor of 1 (3 gives 2, 1 stays 1). It then re-checks limits
        // against the selected spec's stock, or the product's stock if no spec is selected.
        Product.ProductsBean productsBean = specAdapter.getSelectedProductBean();
        int count = StringUtil.parseInt(tvBuyCount.getText().toString());
        count = Math.max(1, count - 1);
        tvBuyCount.setText(String.valueOf(count));
        tvBuyCount.setSelection(tvBuyCount.getText().length());
        refreshQuantityView(productsBean == null ? StringUtil.parseInt(product.getStock()) : StringUtil.parseInt(productsBean.getStock()));
    }

    @OnClick(R2.id.iv_plus)
    void iv_plus() {
        Product.ProductsBean productsBean = specAdapter.getSelectedProductBean();
        int count = StringUtil.parseInt(tvBuyCount.getText().toString());
        // There is no cap here. The setText runs the watcher, which clamps to stock when stock is
        // above 0, and refreshQuantityView re-checks afterwards.
        count = count + 1;
        tvBuyCount.setText(String.valueOf(count));
        tvBuyCount.setSelection(tvBuyCount.getText().length());
        refreshQuantityView(productsBean == null ? StringUtil.parseInt(product.getStock()) : StringUtil.parseInt(productsBean.getStock()));
    }

    @OnClick(R2.id.tv_buy_count)
    void tv_buy_count() {

    }

    @OnClick(R2.id.b_confirm)
    void b_confirm() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        // Opened from the cart with a spec selected, it posts ModifySpecEvent and closes without
        // the presenter. Otherwise, add-to-cart or buy-now go to the presenter, which reports back
        // through addGoodsSuccess or onBuyNowSuccess.
        if (type == 0) {
            if ("1".equals(isSku)) {
                Product.ProductsBean productsBean = specAdapter.getSelectedProductBean();
                if (productsBean == null) {
                    BaseToast.showShort("请选择规格");
                    return;
                }
                if ("cart".equals(from)) {
                    ModifySpecEvent event = new ModifySpecEvent();
                    event.setGoods_id(productsBean.getGoods_id());
                    event.setQuantity(tvBuyCount.getText().toString());
                    event.setProduct_id(productsBean.getId());
                    EventBus.getDefault().post(event);
                    dismissAllowingStateLoss();
                } else {
                    mPresenter.reqAddGoods(productsBean.getGoods_id(), tvBuyCount.getText().toString(), "0", productsBean.getProps(), "");
                }
            } else {
                mPresenter.reqAddGoods(product.getId(), tvBuyCount.getText().toString(), "0", null, null);
            }
        } else if (type == 1) {//立即购买
            if ("1".equals(isSku)) {
                Product.ProductsBean productsBean = specAdapter.getSelectedProductBean();
                if (productsBean == null) {
                    BaseToast.showShort("请选择规格");
                    return;
                }
                mPresenter.buyNow(productsBean.getGoods_id(), tvBuyCount.getText().toString(), productsBean.getProps(), "", threshold);
            } else {
                mPresenter.buyNow(product.getId(), tvBuyCount.getText().toString(), null, null, threshold);
            }
        }
    }

    @Subscribe
    public void onEvent(SpecEvent event) {
        // With no spec selected, limits come from the product stock. Minus is off only at exactly
        // 1, and the text is not rewritten here.
        if (event.getEventType() == SpecEvent.SPEC_CHANGED) {
            productsBean = specAdapter.getSelectedProductBean();
            if (productsBean == null) {
                //未选规格
                stock = StringUtil.parseInt(product.getStock());
                int count = StringUtil.parseInt(tvBuyCount.getText().toString());
                if (count == 1) {
                    ivReduce.setEnabled(false);
                } else {
                    ivReduce.setEnabled(true);
                }
                if (count < stock) {
                    ivPlus.setEnabled(true);
                } else {
                    ivPlus.setEnabled(false);
                }
            } else {
                refreshQuantityView(StringUtil.parseInt(productsBean.getStock()));
            }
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
        // This runs for every SpecEvent type, so a locked quantity keeps plus off.
        if ("1".equals(threshold)) {//购买数量不可修改
            ivPlus.setEnabled(false);
        }
    }

    @Override
    public void addGoodsSuccess() {
        // Listeners are told before the picker closes.
        EventBus.getDefault().post(new SpecConfirmEvent());
        dismissAllowingStateLoss();
    }

    private void refreshQuantityView(int stock) {
        // Stores the new ceiling. Stock below 2 (0 or 1) forces "1" and disables both buttons.
        // Otherwise a count at or above stock is cut to stock. Example: stock 10 and count 12 give
        // "10" with plus off. Each setText also runs the watcher.
        this.stock = stock;
        int count = StringUtil.parseInt(tvBuyCount.getText().toString());
        if (stock < 2) {
            ivReduce.setEnabled(false);
            ivPlus.setEnabled(false);
            tvBuyCount.setText("1");
        } else {
            if (count < 2) {
                ivReduce.setEnabled(false);
            } else {
                ivReduce.setEnabled(true);
            }
            if (count < stock) {
                ivPlus.setEnabled(true);
            } else {
                ivPlus.setEnabled(false);
                tvBuyCount.setText(String.valueOf(stock));
            }
        }
        tvBuyCount.setSelection(tvBuyCount.getText().length());
        // This check comes last so that the lock overrides the plus state set above.
        if ("1".equals(threshold)) {//购买数量不可修改
            ivPlus.setEnabled(false);
        }
    }

    @Override
    public void onBuyNowSuccess(String orderId) {
        // Closes first, then asks for the web page that carries the confirm-order URL key, the
        // order id and a title. The threshold flag is added only when it is "1".
        dismiss();
        Bundle b = new Bundle();
        b.putInt(JumpEvent.KEY_WEB_UEL, JumpEvent.DATA_CONFIRM_ORDER_URL);
        b.putString("order_id", orderId);
        b.putString("param_title", "确认订单");
        if ("1".equals(threshold)) {
            b.putBoolean("threshold", true);
        }
        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_WebActivity, b));
    }
}
