/*
 * Loads goods search results page by page and hands them to ISearchGoodsView. getGoodsList sends
 * the keyword with a fixed sort starting from the current offset, and a refresh resets the offset
 * to 0. A response with errcode 0 goes to handleResult, which advances the offset by the number of
 * items received, so the next LOAD_MORE call continues where the last page ended. Other errcodes,
 * request failures and empty pages all go to getGoodsListFail.
 */
package com.velritia.rrdcommon.business.discover.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.discover.model.DiscoverBiz;
import com.velritia.rrdcommon.business.discover.model.SearchGoodsBean;
import com.velritia.rrdcommon.business.discover.view.iview.ISearchGoodsView;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.List;

/**
 * 搜索商品
 */

public class SearchGoodsPresenter extends BasePresenter<ISearchGoodsView> {

    private DiscoverBiz discoverBiz = new DiscoverBiz();
    /**
     * Count of items already received for the current search: only a REFRESH load resets it, and
     * only a non-empty page advances it.
     */
    private int offset;
    public String state = "";
    public final int REFRESH = 0;
    public final int LOAD_MORE = 1;

    public void getGoodsList(String keyword, final int loadType) {
        if (loadType == REFRESH)
            offset = 0;
        // offset is read when the request is sent, so a LOAD_MORE issued before the previous page
        // arrives uses the old offset.
        discoverBiz.reqSearchGoodsList("0", keyword, "goods_sort", "desc", offset, 10, new Callback() {
            @Override
            public void onSuccess(JSONObject result) {
                if (getView() == null) return;
                int errCode = result.getIntValue("errcode");
                if (errCode == 0) {
                    //成功获取数据
                    JSONObject data = result.getJSONObject("data");
                    // A success response without a data object gives the view nothing but the
                    // onReqComplete from onStop.
                    if (data != null) handleResult(data, loadType);
                }
                else {
                    String errMsg = result.getString("errmsg");
                    getView().getGoodsListFail(loadType, errCode, errMsg);
                }
            }

            @Override
            public void onFail(int state, String error) {
                if (getView() == null) return;
                getView().getGoodsListFail(loadType, state, error);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
                if (getView() == null) return;
                getView().onReqComplete();
            }
        });
    }

    /**
     * The page is itself a JSON string under data.data and is parsed into SearchGoodsBean; an
     * empty string returns without notifying the view.
     */
    private void handleResult(JSONObject data, int loadType) {
        String content = data.getString("data");
        if (StringUtil.isNotEmpty(content)) {
            List<SearchGoodsBean> list = JSON.parseArray(content, SearchGoodsBean.class);
            // An empty page is reported as a failure with code -14002110 and the message 暂无相关数据,
            // so the view can treat it as the end of the list.
            if (list == null || list.isEmpty()) {
                //没有加载到更多了
                getView().getGoodsListFail(loadType, -14002110, "暂无相关数据");
            } else {
                //加载到了更多数据
                offset += list.size();
                // Example: after a refresh that returns 10 items, offset is 10 and the next
                // LOAD_MORE requests from 10.
                getView().onGetGoodsList(list, loadType);
            }
        }
    }

}
