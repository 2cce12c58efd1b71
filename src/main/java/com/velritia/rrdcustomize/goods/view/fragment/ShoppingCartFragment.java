/*
 * Shows the cart list from ShoppingCartPresenter in a pull-to-refresh RecyclerView and passes each
 * user action to the presenter: checking a row, check all, quantity change, spec change, delete
 * and settle. The presenter answers through the IShoppingCartView callbacks, which redraw the
 * list, the check-all box and the amount. The presenter's currentMode field holds the shared
 * browse (0) or edit (1) state: setMode writes it, and the adapter, the buttons and the back key
 * read it. A spec change takes three steps: onSpecClick remembers the row in specGoods and asks
 * for SKU data, showGoodsSKU opens SpecFragment with that row's quantity, and a ModifySpecEvent
 * received in onEvent applies the choice to the remembered row.
 */
package com.velritia.rrdcustomize.goods.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.ModifySpecEvent;
import com.velritia.rrdcommon.event.RefreshShoppingCartEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.ShoppingCartBean;
import com.velritia.rrdcustomize.goods.presenter.ShoppingCartPresenter;
import com.velritia.rrdcustomize.goods.view.Iview.IShoppingCartView;
import com.velritia.rrdcustomize.goods.view.adapter.ShoppingCardAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 购物车(首页第四个tab): 勾选商品结算, 编辑状态下改数量、改规格、删除
 */
public class ShoppingCartFragment extends BaseFragment<IShoppingCartView, ShoppingCartPresenter>
        implements IShoppingCartView, ShoppingCardAdapter.OnItemClickListener {

    /**
     * Only pull-to-refresh is used; load-more is turned off in initView, and onReqListStop ends
     * the refresh after each list request.
     */
    private SmartRefreshLayout refreshLayout;
    private TextView tvEdit;
    private CheckBox cbCheckAll;
    private TextView tvAmount;
    private TextView btnSettlement;
    private View llEdit;
    private ShoppingCardAdapter adapter;

    /**
     * 正在修改规格的购物车商品
     */
    private ShoppingCartBean.ListBean specGoods;

    @Override
    protected ShoppingCartPresenter createPresenter() {
        return new ShoppingCartPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    protected void initView() {
        super.initView();
        View root = getView();
        refreshLayout = root.findViewById(R.id.refresh_layout);
        tvEdit = root.findViewById(R.id.tv_edit);
        cbCheckAll = root.findViewById(R.id.cb_check_all);
        tvAmount = root.findViewById(R.id.tv_amount);
        btnSettlement = root.findViewById(R.id.btn_settlement);
        llEdit = root.findViewById(R.id.ll_edit);

        RecyclerView rvCart = root.findViewById(R.id.rv_shopping_cart);
        rvCart.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShoppingCardAdapter(getContext());
        adapter.setOnItemClickListener(this);
        rvCart.setAdapter(adapter);

        refreshLayout.setEnableLoadmore(false);
        // A pull asks for the whole list again; the answer comes back in onGetShoppingCartList or
        // onGetShoppingCartFail.
        refreshLayout.setOnRefreshListener(refreshlayout -> mPresenter.getShoppingCartList());

        // The presenter's currentMode is read to decide the toggle, so this button, row taps and
        // onBackPressed all see the same state.
        tvEdit.setOnClickListener(v -> setMode(mPresenter.currentMode == 0 ? 1 : 0));
        // When the click listener runs, the CheckBox has already toggled itself, so isChecked() is
        // the new state. The presenter's model and the adapter's rows are both updated. Settlement
        // is then enabled only if the box is checked and at least one valid item exists, so
        // checking all when every item is invalid leaves the button disabled.
        cbCheckAll.setOnClickListener(v -> {
            mPresenter.checkAllGoods(cbCheckAll.isChecked());
            adapter.setCheckAll(cbCheckAll.isChecked());
            onGoodsChecked(cbCheckAll.isChecked() && mPresenter.getValidGoodsNum() > 0);
        });
        btnSettlement.setOnClickListener(v -> {
            // Drops a tap that follows the last one too closely, so one settlement request is not
            // sent twice.
            if (AppTools.isFastDoubleClick()) {
                return;
            }
            // With 0 checked items a toast is shown instead of asking the server.
            if (mPresenter.getCheckedGoodsNum() == 0) {
                BaseToast.showShort("请选择商品");
                return;
            }
            mPresenter.settlement();
        });
        // Same empty-selection guard as settlement, but with no double-tap check.
        root.findViewById(R.id.btn_delete).setOnClickListener(v -> {
            if (mPresenter.getCheckedGoodsNum() == 0) {
                BaseToast.showShort("请选择商品");
                return;
            }
            mPresenter.deleteGoodsList();
        });
        // No local check is made here; the presenter decides which goods are invalid.
        root.findViewById(R.id.tv_clear_invalid).setOnClickListener(v -> mPresenter.clearAllInvalidGoods());

        // setMode uses the adapter and the views found above, so it must run after them; the
        // screen always opens in browse mode and then asks for the list.
        setMode(0);
        mPresenter.getShoppingCartList();
    }

    /**
     * 切换浏览(0)和编辑(1)状态
     */
    private void setMode(int mode) {
        mPresenter.currentMode = mode;
        adapter.setType(mode);
        tvEdit.setText(mode == 0 ? "编辑" : "完成");
        llEdit.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        btnSettlement.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        // INVISIBLE instead of GONE keeps the amount's space in the bottom bar during edit mode,
        // while the settlement button is removed from the layout.
        tvAmount.setVisibility(mode == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 编辑状态下返回键先退出编辑
     */
    public boolean onBackPressed() {
        // Returns true only when it left edit mode, telling the caller the key was handled; in
        // browse mode, or while mPresenter is null, the caller handles the key.
        if (mPresenter != null && mPresenter.currentMode == 1) {
            setMode(0);
            return true;
        }
        return false;
    }

    @Override
    public void onGetShoppingCartList(List<ShoppingCartBean> shoppingCartBeanList) {
        // New data resets the check-all box, and refreshAmount recomputes the total and reports it
        // through onGetCheckGoodsAmount.
        adapter.setData(shoppingCartBeanList);
        cbCheckAll.setChecked(false);
        mPresenter.refreshAmount();
    }

    @Override
    public void onGetShoppingCartFail() {
        // On failure the list is emptied and the amount is written directly as 0.00, not through
        // refreshAmount.
        adapter.setData(null);
        cbCheckAll.setChecked(false);
        tvAmount.setText(getString(R.string.shopping_cart_amount, "0.00"));
    }

    @Override
    public void onReqListStop() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void onGoodsChecked(boolean isChecked) {
        // Settlement stays enabled only while something is checked, and every check change also
        // recomputes the amount text.
        btnSettlement.setEnabled(isChecked);
        mPresenter.refreshAmount();
    }

    @Override
    public void onCheckAll(boolean isChecked) {
        // Only syncs how the box looks; setChecked does not fire the click listener above, so the
        // presenter is not told to check everything again.
        cbCheckAll.setChecked(isChecked);
    }

    @Override
    public void onGetCheckGoodsAmount(String amount) {
        // The raw amount is formatted by StringUtil.parseAmountToStr before it is put into the
        // shopping_cart_amount string.
        tvAmount.setText(getString(R.string.shopping_cart_amount, StringUtil.parseAmountToStr(amount)));
    }

    @Override
    public void onSettlementSuccess(String orderId) {
        Bundle bundle = new Bundle();
        // Opens the confirm-order page in the web activity through a JumpEvent that carries the
        // server's order id.
        bundle.putInt(JumpEvent.KEY_WEB_UEL, JumpEvent.DATA_CONFIRM_ORDER_URL);
        bundle.putString("order_id", orderId);
        bundle.putString("param_title", "确认订单");
        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_WebActivity, bundle));
        mPresenter.getShoppingCartList(); // the settled goods have left the server's cart
    }

    @Override
    public void showGoodsSKU(String jsProduct, String productId) {
        SpecFragment specFragment = new SpecFragment();
        Bundle bundle = new Bundle();
        bundle.putString("js_product", jsProduct);
        bundle.putString("product_id", productId);
        bundle.putString("from", "cart");
        // specGoods is set only when the sheet came from onSpecClick. Its quantity is passed as
        // buy_count so the sheet starts from the row's current count; otherwise the key is left
        // out.
        if (specGoods != null) {
            bundle.putString("buy_count", specGoods.getQuantity());
        }
        specFragment.setArguments(bundle);
        // Shown with the child fragment manager, so the sheet belongs to this fragment.
        specFragment.show(getChildFragmentManager(), null);
    }

    @Override
    public void onItemClick(ShoppingCartBean.ListBean shopBean) {
        // In edit mode a row tap opens nothing; in browse mode it opens goods details unless it
        // follows the last tap too closely.
        if (mPresenter.currentMode == 0 && !AppTools.isFastDoubleClick()) {
            mPresenter.toGoodsDetails(shopBean.getGoods_id());
        }
    }

    @Override
    public void onGoodsChecked(boolean isChecked, ShoppingCartBean.ListBean data) {
        mPresenter.onGoodsCheckChanged(isChecked, data);
    }

    @Override
    public void onSpecClick(ShoppingCartBean.ListBean shopBean) {
        // The row is stored before the request because showGoodsSKU and the ModifySpecEvent
        // handler both read specGoods once the SKU data and the choice come back.
        specGoods = shopBean;
        mPresenter.reqGoodsSKU(shopBean.getGoods_id(), shopBean.getProduct_id());
    }

    @Override
    public void onItemLongClick(ShoppingCartBean.ListBean shopBean) {
        // A long press asks for confirmation first; only the confirm button deletes this one row,
        // by its cart id.
        new CommonDialogsInBase().displayTwoBtnDialog(getActivity(), null, "取消", "删除", "确定删除该商品吗？", null,
                dialog -> {
                    mPresenter.deleteGoods(shopBean.getId());
                    dialog.dismiss();
                });
    }

    @Override
    public void onGoodsNumChange(int num, ShoppingCartBean.ListBean shopBean) {
        mPresenter.updateGoodsNum(num, shopBean);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the view work that follows can
     * touch widgets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (event instanceof RefreshShoppingCartEvent) {
            mPresenter.getShoppingCartList();
        } else if (event instanceof ModifySpecEvent && specGoods != null) {
            ModifySpecEvent specEvent = (ModifySpecEvent) event;
            // The cart row's own id names the entry to replace; the new goods id, product id and
            // quantity all come from the event.
            mPresenter.modifyGoodsSpec(specGoods.getId(), specEvent.getGoods_id(),
                    specEvent.getProduct_id(), specEvent.getQuantity());
            // Cleared so that a later ModifySpecEvent without a new onSpecClick does not change
            // the same row again.
            specGoods = null;
        }
    }
}
