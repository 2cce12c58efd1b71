/*
 * Pages through sub-team members twenty at a time, using an offset kept between calls. A reload
 * resets the offset to zero. Each non-empty page advances the offset by the number of items
 * received, so the next call continues where the last ended. Results and failures reach the view
 * tagged with the reload flag.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.SubTeam;
import com.velritia.rrdcustomize.account.view.Iview.ISubTeamListView;

import java.util.List;

public class MySubTeamListPresenter extends BasePresenter<ISubTeamListView> {
    private AccountBiz accountBiz = new AccountBiz();
    /**
     * Counts the members already fetched; only a reload or a successful non-empty page changes it.
     * Example: two full pages of 20 leave offset at 40 for the third request.
     */
    private int offset;

    public void getSubTeamList(final boolean reload) {
        if (reload) offset = 0;
        accountBiz.getSubTeamMember(20, offset, new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject json) {
                // Without an attached view the response is dropped and offset is not advanced.
                if (getView() == null) {
                    return;
                }
                if ("0".equals(json.getString("errcode"))) {
                    JSONObject data = json.getJSONObject("data");
                    String count = data.getString("_count");
                    List<SubTeam> teamList = JSON.parseArray(data.getString("data"), SubTeam.class);

                    // An empty or missing list is reported as a failure with a fixed code rather
                    // than as an empty result, and offset stays where it was.
                    if (teamList == null || teamList.isEmpty()) {
                        getView().onGetTeamFail(reload, -14002110);
                        return;
                    }

                    // Offset grows by the actual page size, so a short page of 7 after 40 gives
                    // 47.
                    offset = offset + teamList.size();
                    getView().onGetTeamList(reload, teamList, count);
                } else {
                    // A non-zero errcode sends a fixed code to the view and also toasts errmsg.
                    getView().onGetTeamFail(reload, 100002);
                    BaseToast.showShort(json.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    // Transport failures pass the transport code through unchanged, with no toast.
                    getView().onGetTeamFail(reload, code);
                }
            }

            @Override
            public void onStop() {

            }
        });
    }
}
