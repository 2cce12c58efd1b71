/*
 * Loads paged order lists for a view, requesting them from BaseAccountBiz with a state filter
 * taken from the arguments and a running offset. getOrderList resets the offset on refresh, and a
 * successful page is parsed into the element type V and sent to the view along with its load type;
 * error codes, missing data and empty pages all go to getOrderFail. The callbacks that use the
 * view first check that one is attached, and onStop tells the view its request finished.
 */
package com.velritia.rrdcommon.business.tabcommon.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.tabcommon.view.iview.ITabCommonListView;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;

import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * 订单列表 获取json 数据
 */

public class TabCommonListPresenter<V> extends BasePresenter<ITabCommonListView<V>> {

    /**
     * Load type constants; REFRESH restarts paging from zero, while LOAD_MORE continues from the
     * current offset.
     */
    public final int REFRESH = 0;
    public final int LOAD_MORE = 1;
    public String type = "";
    public String state = "";
    private BaseAccountBiz mOrderBiz = new BaseAccountBiz();

    /**
     * Count of items already received, sent as the start position of the next request.
     */
    private int offset;


    /**
     * Null arguments leave type and state at their empty-string defaults.
     */
    public void initParams(Bundle args) {
        if (args != null) {
            type = args.getString("order_type", "");
            state = args.getString("order_state","");
        }
    }

    public void getOrderList(final int loadType){
        if(loadType == REFRESH){
            offset = 0;
        }
        // Requests pages of 10 from the current offset, filtered by state.
        mOrderBiz.getGuideConsumerOrderList(state, String.valueOf(offset), "10", new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                if(getView() == null){
                    return;
                }
                getView().onReqComplete();
            }

            @Override
            public void onSuccess(JSONObject result) {
                if(getView() == null){
                    return;
                }
                // errcode 0 means success; any other value is forwarded with the server's errmsg.
                int errcode = result.getIntValue("errcode");
                if(errcode == 0){
                    JSONObject data = result.getJSONObject("data");
                    if(data != null){
                        handleResult(data, loadType);
                    }else {
                        getView().getOrderFail(loadType, -14002110, "暂无相关数据");
                    }
                }else {
                    String errmsg = result.getString("errmsg");
                    getView().getOrderFail(loadType, errcode, errmsg);
                }
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                if(getView() == null){
                    return;
                }
                getView().getOrderFail(loadType, errcode, errmsg);
            }
        });
    }

    /**
     * 解析结果
     * @param object
     * @param loadType
     */
    private void handleResult(JSONObject object,int loadType) {
        // The list is read from a "data" string nested inside the response's data object. V is
        // resolved by reflection from the runtime class's generic superclass, so the presenter
        // must be a subclass that names V directly, as in extends TabCommonListPresenter<Foo>.
        String data = object.getString("data");
        if (StringUtil.isEmpty(data)){
            return;
        }
        //这里利用反射在运行时获取T的实际类型
        List<V> tabCommonBeans = JSON.parseArray(data, (Class<V>) ((ParameterizedType) TabCommonListPresenter.this.getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
        // An empty page is reported as the same no-data failure and leaves the offset unchanged.
        if (tabCommonBeans == null || tabCommonBeans.isEmpty()){
            getView().getOrderFail(loadType, -14002110, "暂无相关数据");
            return;
        }
        // Offset grows by the number of items received, so pages of 10 and then 7 make the next
        // request start at 17.
        offset = offset + tabCommonBeans.size();
        getView().onGetOrderList(tabCommonBeans,loadType);
    }
}
