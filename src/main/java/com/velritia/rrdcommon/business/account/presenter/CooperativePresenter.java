/*
 * Loads two independent pieces of data for an ICooperativeView, each through its own
 * BaseAccountBiz call: the cooperation shop info and the per-level cooperation plan details. Both
 * callbacks act only when errcode is "0" and the view is still attached. Failures and non-zero
 * codes produce no view callback, so the view gets no signal in those cases. The two methods share
 * no state and can be called in either order.
 */
package com.velritia.rrdcommon.business.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.account.model.CooBean;
import com.velritia.rrdcommon.business.account.model.CooDetailsBean;
import com.velritia.rrdcommon.business.account.view.iview.ICooperativeView;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.List;

/**
 * Describe: 申请合作商页面
 */
public class CooperativePresenter extends BasePresenter<ICooperativeView> {

    private BaseAccountBiz accountBiz;

    public CooperativePresenter() {
        accountBiz = new BaseAccountBiz();
    }

    /**
     * 申请合作商铺信息
     */
    public void getCooInfo() {
        accountBiz.getCooInfo(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onSuccess(JSONObject object) {
                if (getView() == null) return;
                if ("0".equals(object.getString("errcode"))) {
                    JSONObject jsonObject = object.getJSONObject("data");
                    if (jsonObject != null) {
                        // The whole data object is mapped onto CooBean, and the view is called
                        // only when that mapping yields an object.
                        CooBean cooperativeShop = JSON.toJavaObject(jsonObject, CooBean.class);
                        if (cooperativeShop != null) {
                            getView().onGetCooInfo(cooperativeShop);
                        }
                    }
                }
            }

            // Request failures are dropped here: no view callback and no message.
            @Override
            public void onFail(int code, String msg) {

            }

        });
    }

    /**
     * 获取等级合作方案详情
     */
    public void getCooDetails() {
        accountBiz.getCooDetails(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onSuccess(JSONObject object) {
                if (getView() == null) return;
                if ("0".equals(object.getString("errcode"))) {
                    JSONObject jsonObject = object.getJSONObject("data");
                    String list_title = jsonObject.getString("level_title");
                    String application_conditions = jsonObject.getString("application_conditions");//申请条件
                    // The list stays null when the conditions string is empty, and the view is
                    // still called with the title and that null list, so onGetCooDetails must
                    // accept a null list.
                    List<CooDetailsBean> list = null;
                    if (StringUtil.isNotEmpty(application_conditions)) {
                        // application_conditions carries a JSON array inside a string, which is
                        // parsed into CooDetailsBean entries.
                        list = JSON.parseArray(application_conditions, CooDetailsBean.class);
                    }
                    getView().onGetCooDetails(list_title, list);
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }

        });
    }
}
