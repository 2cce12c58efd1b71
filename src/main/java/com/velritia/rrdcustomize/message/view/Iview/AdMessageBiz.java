/*
 * Builds the paged GET request for the ad message list, adding offset and limit to the common
 * parameters.
 */
package com.velritia.rrdcustomize.message.view.Iview;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.business.manager.AccountTokenInfo;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcustomize.main.constant.URLConstant;

import java.util.Map;

public class AdMessageBiz extends BaseBiz {
    public AdMessageBiz() {
        // Account token info is set at construction, before any request can be built.
        setAccountInfo(new AccountTokenInfo());
    }

    /**
     * 获取广告消息列表
     *
     * @param offset 列表索引值
     * @param limit  每页数量
     * @param cb     回调
     */
    public void reqAdMessageList(int offset, int limit, Callback cb) {
        String url = URLConstant.MESSAGE_LIST;
        Map<String, String> params = getCommonParams();
        // Paging values are sent as decimal strings, e.g. offset 20 and limit 10 become "20" and
        // "10".
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        getClient().sendGetRequest(url, params, cb);
    }
}
