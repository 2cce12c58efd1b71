/*
 * Presenter that asks AdMessageBiz for one page of ad messages and parses the reply into AdMessage
 * objects for its list view.
 */
package com.velritia.rrdcustomize.message.view.Iview;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.SimpleCallbackForList;
import com.velritia.rrdcustomize.message.entity.AdMessage;

public class AdMessagePresenter extends BasePresenter<IAdMessageView> {

    private AdMessageBiz adMessageBiz;

    public AdMessagePresenter() {
        adMessageBiz = new AdMessageBiz();
    }

    /**
     * 获取广告消息列表数据
     *
     * @param showErrorHint 是否显示 错误提示
     * @param offset        列表页索引
     * @param limit         每页数量
     */
    public void reqAdMessageList(boolean showErrorHint, final int offset, final int limit) {
        // The callback is bound to the current view, and setAutoShowErrorHint returns the callback
        // itself, so the configured callback is what gets passed to the request.
        adMessageBiz.reqAdMessageList(offset, limit, new SimpleCallbackForList<IAdMessageView>(getView()) {
            @Override
            public void onSuccessEnsureView(JSONObject obj) {
                // The list comes from the nested path data.data of the reply, read as a JSON array
                // string and parsed into responseList.
                String data = obj.getJSONObject("data").getString("data");

                // 解析列表数据
                responseList = JSON.parseArray(data, AdMessage.class);
            }
        }.setAutoShowErrorHint(showErrorHint));
    }

}
