/*
 * Loads a goods item's comments in pages of ten and passes them to the view. A REFRESH call resets
 * the shared offset to 0, while LOAD_MORE continues from it. Each non-empty page moves the offset
 * forward by the number of comments received. For example, a refresh that returns 10 comments
 * leaves offset at 10; a following LOAD_MORE asks for offset 10 and, on getting 4, moves it to 14.
 * An empty page and a server error both go to getCommentFail. onReqComplete fires when the request
 * stops.
 */
package com.velritia.rrdcommon.business.goods.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.goods.model.BaseGoodsBiz;
import com.velritia.rrdcommon.business.goods.model.GoodsCommentBean;
import com.velritia.rrdcommon.business.goods.view.iview.IGoodsCommentView;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.List;

/**
 * 评论列表
 */
public class GoodsCommentPresenter extends BasePresenter<IGoodsCommentView> {

    public final int REFRESH = 0;
    public final int LOAD_MORE = 1;

    private BaseGoodsBiz baseGoodsBiz;
    public String state = "";
    /**
     * The paging cursor shared across calls. Only a REFRESH call resets it, so overlapping
     * LOAD_MORE requests would read the same value.
     */
    private int offset;

    public GoodsCommentPresenter() {
        baseGoodsBiz = new BaseGoodsBiz();
    }

    public void getGoodsCommentList(String id, final int loadType) {
        if (loadType == REFRESH) {
            offset = 0;
        }
        baseGoodsBiz.getGoodsCommentList(id, String.valueOf(offset), "10", new Callback() {
            @Override
            public void onStart() { //开始请求

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Returning early when the view is gone also protects handleResult, which uses
                // getView() without its own check.
                if (getView() == null) return;
                int errcode = jsonObject.getIntValue("errcode");
                // A non-zero errcode hands the server's own code and message to the view. A
                // missing data object produces no callback other than onReqComplete.
                if (errcode == 0) {
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    if (jsonData != null) {
                        handleResult(jsonData, loadType);
                    }
                } else {
                    String errmsg = jsonObject.getString("errmsg");
                    getView().getCommentFail(loadType, errcode, errmsg);
                }
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                if (getView() != null) {
                    getView().getCommentFail(loadType, errcode, errmsg);
                }
            }

            @Override
            public void onStop() { //请求完成，UI层
                if (getView() != null) {
                    getView().onReqComplete();
                }
            }
        });
    }

    private void handleResult(JSONObject jsonData, int loadType) {
        // The comment array is a JSON string nested under data.data. If it is empty, nothing is
        // reported, and the offset stays as it was.
        String data = jsonData.getString("data");
        if (StringUtil.isNotEmpty(data)) {
            List<GoodsCommentBean> lists = JSON.parseArray(data, GoodsCommentBean.class);
            if (lists != null && !lists.isEmpty()) {
                offset += lists.size();
                getView().onGetCommentList(lists, loadType);
            } else {
                // An empty page is reported as a failure with a fixed code and message, leaving
                // offset unchanged, so the next LOAD_MORE asks for the same position again.
                getView().getCommentFail(loadType, -14002110, "暂无相关数据");
            }
        }
    }
}
