/*
 * Pages through an invite list for an IInviteView, ten entries at a time. The offset field is
 * shared between calls: a refresh sets it to zero and each non-empty page adds its size, so
 * successive load-more calls continue where the last one ended. The response callback reports the
 * total count first. It then passes on either the parsed InviteBean list or a failure with code
 * -14002110 for an empty page. Nothing reaches a detached view.
 */
package com.velritia.rrdcommon.business.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.account.model.InviteBean;
import com.velritia.rrdcommon.business.account.view.iview.IInviteView;
import com.velritia.rrdcommon.net.callback.Callback;

import java.util.List;

/**
 * Describe:我邀请的用户列表
 */
public class InviteListPresenter extends BasePresenter<IInviteView> {

    private int limit = 10;
    private int offset = 0;

    private BaseAccountBiz accountBiz;

    public InviteListPresenter() {

        accountBiz = new BaseAccountBiz();
    }

    /**
     * 获取邀请的用户列表
     * @param isRefresh
     */
    public void getInviteList(final boolean isRefresh) {
        if (isRefresh) {
            // Only a refresh rewinds the offset; load-more reuses whatever earlier pages
            // accumulated.
            offset = 0;
        }
        accountBiz.getInviteList(String.valueOf(limit), String.valueOf(offset), new Callback() {
            @Override
            public void onStart() {
                
            }

            @Override
            public void onStop() {
                
            }

            @Override
            public void onSuccess(JSONObject object) {
                if (getView() == null) return;
                // A non-"0" errcode or a missing data object ends the callback silently, with no
                // list and no failure sent.
                if ("0".equals(object.getString("errcode"))) {
                    JSONObject jsonObject = object.getJSONObject("data");
                    if (jsonObject != null) {
                        // The count is pushed to the view before the list is parsed, so it updates
                        // even when the page turns out empty.
                        String _count = jsonObject.getString("_count");
                        getView().onGetInviteNum(_count);
                        String data = jsonObject.getString("data");
                        List<InviteBean> list = JSON.parseArray(data, InviteBean.class);
                        if (list == null || list.isEmpty()) {
                            // An empty page reports -14002110 and leaves the offset where it was.
                            getView().onGetInviteFail(isRefresh, -14002110);
                        } else {
                            // The offset advances by the parsed size: from 20, a page of 7 moves
                            // it to 27.
                            offset += list.size();
                            getView().onGetInviteList(list, isRefresh);
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().onGetInviteFail(isRefresh, code);
                }
            }

        });
    }
}
