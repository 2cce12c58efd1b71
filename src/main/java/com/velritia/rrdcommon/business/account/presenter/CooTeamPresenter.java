/*
 * Pages through a list of teams for an ICooTeamView, ten records per request. A running offset is
 * reset to zero by a refresh and advanced by each non-empty page. getCooTeamList sends limit and
 * offset to BaseAccountBiz. Its callback first reports the total count, then either hands the
 * parsed CooTeam list to the view or reports an empty page as a failure. Every view call is
 * skipped once getView() returns null.
 */
package com.velritia.rrdcommon.business.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.account.model.CooTeam;
import com.velritia.rrdcommon.business.account.view.iview.ICooTeamView;
import com.velritia.rrdcommon.net.callback.Callback;

import java.util.List;

/**
 * Describe:合作队伍列表
 */
public class CooTeamPresenter extends BasePresenter<ICooTeamView> {

    /**
     * Page size sent with each request; the offset moves by the number of rows actually returned,
     * not by this value.
     */
    private int limit = 10;
    private int offset = 0;

    private BaseAccountBiz accountBiz;

    public CooTeamPresenter() {

        accountBiz = new BaseAccountBiz();
    }

    /**
     * 获取合作队伍列表
     * @param isRefresh
     */
    public void getCooTeamList(final boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts from the first record; a load-more call keeps the offset left by
            // earlier successful pages.
            offset = 0;
        }
        accountBiz.getCooTeamList(String.valueOf(limit), String.valueOf(offset), new Callback() {
            @Override
            public void onStart() {
                
            }

            @Override
            public void onStop() {
                
            }

            @Override
            public void onSuccess(JSONObject object) {
                if (getView() == null) return;
                // When errcode is not "0" or data is absent, nothing is sent to the view, so it
                // gets neither a list nor a failure.
                if ("0".equals(object.getString("errcode"))) {
                    JSONObject jsonObject = object.getJSONObject("data");
                    if (jsonObject != null) {
                        // The total count is reported before the list is checked, so the view
                        // receives it even when the page is empty.
                        String _count = jsonObject.getString("_count");
                        getView().onGetTeamNum(_count);
                        String data = jsonObject.getString("data");
                        List<CooTeam> list = JSON.parseArray(data, CooTeam.class);
                        if (list == null || list.isEmpty()) {
                            // An empty or missing page goes to the failure callback with the fixed
                            // code -14002110, and the offset stays unchanged, so the next
                            // load-more asks for the same position.
                            getView().onGetTeamFail(isRefresh, -14002110);
                        } else {
                            // The offset grows by the rows received: pages of 10 and then 4 leave
                            // it at 14 for the next request.
                            offset += list.size();
                            getView().onGetTeamList(list, isRefresh);
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().onGetTeamFail(isRefresh, code);
                }
            }

        });
    }
}
