/*
 * Fetches the user's team member list in one request, without paging, and passes it to the view
 * along with the server's _count string. Empty lists, a non-zero errcode and transport failures
 * all end in onGetTeamFail, each with its own code: fixed codes for the first two and the
 * transport code for the last. The start and stop hooks do nothing, so no progress is shown.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.TeamMember;
import com.velritia.rrdcustomize.account.view.Iview.ITeamListView;

import java.util.List;

public class MyTeamListPresenter extends BasePresenter<ITeamListView> {
    private AccountBiz accountBiz = new AccountBiz();

    public void getTeamList() {
        accountBiz.getMyTeamMember(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject json) {
                // With no attached view the response is ignored entirely, including any errmsg
                // toast.
                if (getView() == null) {
                    return;
                }
                if ("0".equals(json.getString("errcode"))) {
                    JSONObject data = json.getJSONObject("data");
                    String count = data.getString("_count");
                    List<TeamMember> teamList = JSON.parseArray(data.getString("data"), TeamMember.class);

                    // A null or empty list counts as a failure and is reported with a fixed code
                    // rather than passed on as an empty list.
                    if (teamList == null || teamList.isEmpty()) {
                        getView().onGetTeamFail(-14002110);
                        return;
                    }

                    getView().onGetTeamList(teamList, count);
                } else {
                    // Server-side errors notify the view with a fixed code and also toast errmsg.
                    getView().onGetTeamFail(100002);
                    BaseToast.showShort(json.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    // Here the view receives the transport failure code itself, and no toast is
                    // shown.
                    getView().onGetTeamFail(code);
                }

            }

            @Override
            public void onStop() {

            }
        });
    }
}
