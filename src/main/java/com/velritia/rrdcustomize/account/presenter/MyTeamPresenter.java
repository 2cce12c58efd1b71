/*
 * Fetches team statistics, maps the data.teamfission object into a TeamBean and hands it to the
 * view. onStop calls the view's onReqEnd whenever a view is attached. Errors are shown only as
 * toasts.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.TeamBean;
import com.velritia.rrdcustomize.account.view.Iview.IMyTeamView;

public class MyTeamPresenter extends BasePresenter<IMyTeamView> {
    private AccountBiz accountBiz = new AccountBiz();

    public void getMyTeamData() {
        accountBiz.getMyTeamData(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject json) {
                if ("0".equals(json.getString("errcode"))) {
                    // The bean is built from the nested teamfission object under data, not from
                    // data itself.
                    TeamBean teamBean = JSON.toJavaObject(json.getJSONObject("data").getJSONObject("teamfission"), TeamBean.class);
                    // A null bean is skipped without notifying the view, so onReqEnd is the only
                    // callback the view then gets.
                    if (teamBean != null) {
                        if (getView() != null)
                        getView().onGetTeamData(teamBean);
                    }
                } else {
                    // A non-zero errcode shows errmsg; this branch does not touch the view, so it
                    // needs no view check.
                    BaseToast.showShort(json.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Transport failures toast the message; the view hears only onReqEnd from onStop.
                BaseToast.showShort(msg);
            }

            @Override
            public void onStop() {
                if (getView() != null)
                    getView().onReqEnd();
            }
        });
    }
}
