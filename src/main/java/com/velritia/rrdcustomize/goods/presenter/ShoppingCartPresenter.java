/*
 * Runs the shopping cart screen. It loads the cart from the server through GoodsBiz and keeps the
 * returned groups plus one flat list of all their items. Results go to an IShoppingCartView. Check
 * state lives on the flat items, and the selection helpers read it to build comma-separated id
 * strings for deleting, refreshing the total and settling. Items whose status is "1" count as
 * invalid: selection never touches them and only clearAllInvalidGoods targets them. Deletes and
 * quantity changes start a list reload and a new total request without waiting for each other.
 */
package com.velritia.rrdcustomize.goods.presenter;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.GoodsBiz;
import com.velritia.rrdcustomize.goods.model.ShoppingCartBean;
import com.velritia.rrdcustomize.goods.view.Iview.IShoppingCartView;
import com.velritia.rrdcustomize.main.constant.URLConstant;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartPresenter extends BasePresenter<IShoppingCartView> {
    public int currentMode = 0;

    private GoodsBiz mGoodsBiz = new GoodsBiz();
    /**
     * 列表数据对象
     */
    private List<ShoppingCartBean> cartBeanList = new ArrayList<>();

    /**
     * 商品列表
     */
    private List<ShoppingCartBean.ListBean> goodsBeanList = new ArrayList<>();

    /**
     * 获取购物车内商品列表
     */
    public void getShoppingCartList() {
        // Hides any error hint from the previous load before the new request, so an empty-cart or
        // failure hint does not stay on screen while the cart reloads.
        if (getView() != null)
            getView().getErrorHintView().hiddenErrorHintView();

        // The server nests the cart as a JSON array string under data.data, which is parsed into
        // ShoppingCartBean groups.
        mGoodsBiz.getShoppingCartList(new Callback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject responseObj) {
                // The view may have detached before the response arrived; in that case nothing is
                // updated.
                if (responseObj == null || getView() == null) {
                    return;
                }

                String errcode = responseObj.getString("errcode");

                JSONObject dataObj = responseObj.getJSONObject("data");

                // If data or data.data is missing or empty, both lists and the view stay as they
                // were, and neither a list nor the empty hint is shown.
                if (dataObj != null) {
                    String data = dataObj.getString("data");
                    if (StringUtil.isNotEmpty(data)) {

                        List<ShoppingCartBean> shoppingCartBeanList = JSON.parseArray(data, ShoppingCartBean.class);

                        // An array that parses but is empty is reported as a failure and shows the
                        // empty-cart hint. The in-memory lists keep their previous items.
                        if ((getView() == null) || (shoppingCartBeanList == null) || shoppingCartBeanList.isEmpty()) {
                            getView().onGetShoppingCartFail();
                            getView().showErrorHintView(R.mipmap.ic_shopping_empty, "购物车竟然是空的");
                            return;
                        } else {
                            // The groups are replaced rather than appended so repeated reloads do
                            // not duplicate items. handleData runs before the view is told, so the
                            // selection helpers already see the new items when the view receives
                            // them.
                            cartBeanList.clear();
                            cartBeanList.addAll(shoppingCartBeanList);

                            //处理数据
                            handleData();

                            // The view gets the grouped list; the flat list stays inside the
                            // presenter.
                            getView().onGetShoppingCartList(shoppingCartBeanList);
                        }
                    }
                }

            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                if (getView() != null) {
                    // Network failure tells the view the load failed and shows the error hint for
                    // that error number.
                    getView().onGetShoppingCartFail();
                    getView().showErrorHintView(errorNo);
                }
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().onReqListStop();
                }
            }

        });
    }

    /**
     * 处理数据
     */
    private void handleData() {
        // Flattens every group's items into goodsBeanList in group order and skips groups whose
        // item list is null. For example, groups of 2 and 3 items give a 5-item list. The list
        // holds the same objects as the groups, so setChecked through either list is seen by both.
        goodsBeanList.clear();
        for (ShoppingCartBean beans : cartBeanList) {
            if (beans.getList() == null) {
                continue;
            }
            goodsBeanList.addAll(beans.getList());
        }

    }

    /**
     * 跳转到商品详情页面
     *
     * @param goodsId 商品的Id
     */
    public void toGoodsDetails(String goodsId) {
        // The details page receives the details URL with the id appended directly, the bare id,
        // and a flag that enables sharing.
        Intent intent = new Intent(getActivity(), GoodsInfoActivity.class);
        intent.putExtra("param_url", URLConstant.GOODS_DETAILS_URL + goodsId);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("param_support_share", true);
        getActivity().startActivity(intent);
    }

    /**
     * 批量删除商品
     */
    public void deleteGoodsList() {
        // Only checked valid items are deleted. When none are checked, an empty id string is still
        // passed to deleteGoods.
        deleteGoods(getCheckedGoodsId());
    }

    /**
     * 得到已经被选中的商品的id
     *
     * @return 已经被选中的商品的id,以字符串形式返回，以逗号分隔
     */
    private String getCheckedGoodsId() {
        // Joins ids with commas and no trailing comma, because a comma is added only once the
        // builder is non-empty. For example, checked items 11 and 12 plus a checked invalid item
        // 13 give "11,12".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < goodsBeanList.size(); i++) {
            ShoppingCartBean.ListBean listBean = goodsBeanList.get(i);
            if (listBean.isChecked()) {
                if (isValidGoods(listBean)) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(listBean.getId());
                }
            }
        }

        return stringBuilder.toString();
    }


    /**
     * 得到已经被选中的商品数量
     *
     * @return 被选中的商品数量
     */
    public int getCheckedGoodsNum() {
        // Sums quantities rather than counting rows. Two checked valid items with quantities "2"
        // and "3" give 5, with each quantity parsed by StringUtil.parseInt.
        int num = 0;
        for (int i = 0; i < goodsBeanList.size(); i++) {
            ShoppingCartBean.ListBean listBean = goodsBeanList.get(i);
            if (listBean.isChecked()) {
                if (isValidGoods(listBean)) {
                    num += StringUtil.parseInt(listBean.getQuantity());
                }
            }
        }
        return num;
    }

    /**
     * 得到有效商品数量
     *
     * @return 有效商品数量
     */
    public int getValidGoodsNum() {
        // Counts rows, not quantities, of every item whose status is not "1", whether checked or
        // not.
        int num = 0;
        for (int i = 0; i < goodsBeanList.size(); i++) {
            if (isValidGoods(goodsBeanList.get(i))) {
                num++;
            }
        }

        return num;
    }


    /**
     * 删除选择的商品
     *
     * @param goodsId 选择商品的id
     */
    public void deleteGoods(String goodsId) {

        // goodsId may be a comma-separated list, as built by getCheckedGoodsId or
        // getInvalidGoodsId, so one request can delete several items.
        mGoodsBiz.deleteGoods(goodsId, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null)
                    getView().getProgressHUD().showLoadingProgressHUD();
            }

            @Override
            public void onSuccess(JSONObject responseObj) {
                String errcode = responseObj.getString("errcode");
                // Success is errcode "0"; any other code shows the server's errmsg and leaves the
                // list unchanged.
                if ("0".equals(errcode)) {
                    // The reload and the total refresh below start together, so the total is
                    // requested for the ids checked before the reloaded list arrives.
                    BaseToast.showShort("删除成功");
                    //重新刷新购物车列表
                    getShoppingCartList();
                    //刷新合计金额
                    refreshAmount();
                } else {
                    BaseToast.showShort(responseObj.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                BaseToast.showShort(strMsg);
            }

            @Override
            public void onStop() {
                if (getView() != null)
                    getView().getProgressHUD().dismiss();
            }
        });


    }

    /**
     * 修改购物车商品的规格
     *
     * @param id        购物车条目的id
     * @param goodsId   商品的id
     * @param productId 规格的id
     * @param quantity  商品的数量
     */
    public void modifyGoodsSpec(String id, String goodsId, String productId, String quantity) {
        // Sends the cart entry id, goods id, new spec id and quantity. On success a new total is
        // requested.
        mGoodsBiz.updateGoodsInfo(id, goodsId, productId, quantity, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null)
                    getView().getProgressHUD().showLoadingProgressHUD();
            }

            @Override
            public void onSuccess(JSONObject responseObj) {
                String errcode = responseObj.getString("errcode");
                if ("0".equals(errcode)) {
                    BaseToast.showShort("修改成功");
                    //刷新合计金额
                    refreshAmount();
                } else {
                    BaseToast.showShort(responseObj.getString("errmsg"));
                }
                // The list is reloaded after both accepted and rejected changes, and again on
                // network failure, so the view returns to the server's state.
                getShoppingCartList();
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                BaseToast.showShort(strMsg);
                getShoppingCartList();
            }

            @Override
            public void onStop() {
                if (getView() != null)
                    getView().getProgressHUD().dismiss();
            }
        });
    }

    /**
     * 更新商品数量
     *
     * @param num   商品的数量
     * @param goods 商品
     */
    public void updateGoodsNum(int num, ShoppingCartBean.ListBean goods) {
        // Quantity updates reuse updateGoodsInfo with the item's current goods and spec ids, so
        // only the quantity changes.
        String id = String.valueOf(goods.getId());
        String goodsId = String.valueOf(goods.getGoods_id());
        String product_id = String.valueOf(goods.getProduct_id());
        String strNum = String.valueOf(num);
        mGoodsBiz.updateGoodsInfo(id, goodsId, product_id, strNum, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null)
                    getView().getProgressHUD().showLoadingProgressHUD();
            }

            @Override
            public void onSuccess(JSONObject responseObj) {
                String errcode = responseObj.getString("errcode");
                // Success needs no extra step here: every server response falls through to the
                // reload and the total refresh. A network failure reloads the list only.
                if ("0".equals(errcode)) {

                } else {
                    BaseToast.showShort(responseObj.getString("errmsg"));
                }
                //重新刷新购物车列表
                getShoppingCartList();
                //刷新合计金额
                refreshAmount();
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                BaseToast.showShort(strMsg);
                //重新刷新购物车列表
                getShoppingCartList();
            }

            @Override
            public void onStop() {
                if (getView() != null)
                    getView().getProgressHUD().dismiss();
            }
        });
    }


    /**
     * 单个商品勾选的改变
     *
     * @param isChecked 是否被选中
     * @param goods     商品
     */
    public void onGoodsCheckChanged(boolean isChecked, ShoppingCartBean.ListBean goods) {
        // Sets the new state on every item sharing the toggled item's id, keeping copies in
        // different groups consistent. An item with status "1" keeps its state.
        String id = goods.getId();

        //修改全部商品的选择状态
        for (ShoppingCartBean.ListBean itemGoods : goodsBeanList) {
            String itemGoodsId = itemGoods.getId();
            if (id.equals(itemGoodsId)) {
                if (isValidGoods(goods)) {
                    itemGoods.setChecked(isChecked);
                }
            }
        }

        //判断是否有商品被选中了
        boolean isChecke = false;
        // Stops at the first checked item and reports to the view whether any item is checked.
        for (ShoppingCartBean.ListBean itemGoods : goodsBeanList) {
            if (isValidGoods(goods)) {
                if (itemGoods.isChecked()) {
                    isChecke = true;
                    break;
                }
            }
        }

        if (getView() != null) {
            getView().onGoodsChecked(isChecke);
        }

        //检查是否改变了全选按钮的状态
        checkIsSelectedAll(goods);
    }

    /**
     * 判断当前商品是否可选中
     */
    private boolean isValidGoods(ShoppingCartBean.ListBean goods) {
        //还需要判断商品的状态
        if ("1".equals(goods.getStatus())) {
            // Status "1" marks an item invalid. Any other status, including null, counts as valid,
            // because equals is called on the literal.
            return false;
        }

        return true;
    }

    /**
     * 检查是否全选，通知改变全选按钮的状态
     */
    private void checkIsSelectedAll(ShoppingCartBean.ListBean goods) {
        // Reports select-all as true when every valid item is checked and ignores invalid items.
        // With no valid items, or an empty list, the result is true.
        boolean isChecke = true;
        for (ShoppingCartBean.ListBean itemGoods : goodsBeanList) {
            if (isValidGoods(itemGoods)) {
                if (!itemGoods.isChecked()) {
                    isChecke = false;
                    break;
                }
            }
        }

        if (getView() != null) {
            getView().onCheckAll(isChecke);
        }
    }

    /**
     * 清理全部失效宝贝
     */
    public void clearAllInvalidGoods() {
        // Deletes all status-"1" items in one request; an empty id string means there are none,
        // and a toast is shown instead of a request.
        if (StringUtil.isNotEmpty(getInvalidGoodsId())) {
            deleteGoods(getInvalidGoodsId());
        } else {
            BaseToast.showShort("无失效商品");
        }

    }

    /**
     * 得到所有失效宝贝的id
     */
    private String getInvalidGoodsId() {
        // Same comma join as getCheckedGoodsId, but it picks items by status "1" alone and ignores
        // check state.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < goodsBeanList.size(); i++) {
            ShoppingCartBean.ListBean listBean = goodsBeanList.get(i);
            if ("1".equals(listBean.getStatus())) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(listBean.getId());
            }

        }

        return stringBuilder.toString();
    }

    /**
     * 全选所有商品
     *
     * @param isChecked 是否被选中
     */
    public void checkAllGoods(boolean isChecked) {
        //修改全部商品的选择状态
        for (ShoppingCartBean.ListBean goods : goodsBeanList) {
            // Only valid items change. This method neither notifies the view nor refreshes the
            // total.
            if (isValidGoods(goods)) {
                goods.setChecked(isChecked);
            }
        }
    }

    /**
     * 刷新合计金额
     */
    public void refreshAmount() {
        // Asks the server to total the checked valid ids. On errcode "0" the data._price string
        // goes to the view unchanged. Errors and failures are ignored, so the last shown amount
        // stays.
        String goodsId = getCheckedGoodsId();
        mGoodsBiz.refreshShoppingCartAmount(goodsId, new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject responseObj) {
                String errcode = responseObj.getString("errcode");
                if ("0".equals(errcode)) {

                    JSONObject data = responseObj.getJSONObject("data");
                    if (data != null) {
                        String amount = data.getString("_price");
                        if (getView() != null) {
                            getView().onGetCheckGoodsAmount(amount);
                        }
                    }
                } else {
                    //不需要处理
                }

            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                //不需要处理
            }

            @Override
            public void onStop() {

            }
        });
    }


    public void reqGoodsSKU(String goodsId, final String product_id) {
        // The raw data string goes to the view together with product_id, so the view knows which
        // spec the cart entry currently has. The callback shows the progress HUD itself but not
        // the error hint.
        mGoodsBiz.reqGoodsSKU(goodsId, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject responseObj) {
                super.onSuccessEnsureView(responseObj);
                getView().showGoodsSKU(responseObj.getString("data"), product_id);
            }
        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }

    /**
     * 结算
     */
    public void settlement() {
        // Settles the checked valid ids. On errcode "0" the server's order_id is passed to the
        // view, and on any other code the errmsg is shown.
        String goodsId = getCheckedGoodsId();
        mGoodsBiz.settlement(goodsId, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null)
                    getView().getProgressHUD().showLoadingProgressHUD();
            }

            @Override
            public void onSuccess(JSONObject responseObj) {
                String errcode = responseObj.getString("errcode");
                if ("0".equals(errcode)) {
                    JSONObject dataObj = responseObj.getJSONObject("data");
                    String orderId = dataObj.getString("order_id");

                    if (getView() != null) {
                        getView().onSettlementSuccess(orderId);
                    }
                } else {
                    BaseToast.showShort(responseObj.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                BaseToast.showShort(strMsg);
            }

            @Override
            public void onStop() {
                if (getView() != null)
                    getView().getProgressHUD().dismiss();
            }
        });
    }
}
