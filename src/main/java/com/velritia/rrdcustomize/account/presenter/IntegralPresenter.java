/*
 * Pages through point records for a chosen credit type, reports the user's current and expected
 * points, loads the list of point types, and opens web pages for point rules, the point mall and
 * point exchange. Each successful getIntegralList stores the mall and exchange URLs, and the
 * navigation methods use them, falling back to URLConstant defaults until one arrives. The offset
 * field carries paging state between calls: a refresh resets it, and handleIntegralList advances
 * it by the number of records delivered.
 */
package com.velritia.rrdcustomize.account.presenter;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.window.TypeBean;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.Integral;
import com.velritia.rrdcustomize.account.view.Iview.IIntegralView;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import java.util.List;

/**
 * 积分
 */
public class IntegralPresenter extends BasePresenter<IIntegralView> {

    private int PAGE_SIZE = 10;
    /**
     * Number of records loaded since the last refresh; sent as the start of the next request.
     */
    private int offset = 0;
    private int pageCount;

    private AccountBiz accountBiz;

    private String mallUrl;
    private String exchangeUrl;

    public IntegralPresenter() {
        accountBiz = new AccountBiz();
    }

    public void getIntegralList(String creditType, final boolean isRefresh) {

        if (isRefresh) {
            offset = 0;
        }

        // Only the type and the offset are sent; the page length is not passed from here.
        accountBiz.reqIntegralList(creditType, String.valueOf(offset), new Callback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject result) {
                if ("0".equals(result.getString("errcode"))) {
                    JSONObject data = result.getJSONObject("data");
                    String myCredit = data.getString("myCredit");
                    String expectCredit = data.getString("expectCredit");
                    String integalList = data.getString("data");
                    mallUrl = result.getString("mall_url");
                    exchangeUrl = result.getString("exchange_url");

                    // An empty record string ends paging through onLoadComplete, even on a
                    // refresh, while the points header below is still updated.
                    if (StringUtil.isNotEmpty(integalList)) {
                        handleIntegralList(integalList, isRefresh);
                    } else if (getView() != null) {
                        getView().onLoadComplete();
                    }
                    // Points are shown only when myCredit is non-empty; expectCredit can still be
                    // null at that point.
                    if (StringUtil.isNotEmpty(myCredit) && getView() != null) {
                        getView().onGetIntegral(myCredit, expectCredit);
                    }
                }
            }

            @Override
            public void onFail(int errno, String msg) {
                // Failures are reported only on a refresh. A failed load-more is silent and leaves
                // offset unchanged, so the same page is requested again next time.
                if (isRefresh && getView() != null)
                    getView().onGetIntegralFail(errno, msg);
            }

            @Override
            public void onStop() {

            }
        });

    }

    /**
     * 处理积分数据
     */
    private void handleIntegralList(String list, boolean isRefresh) {
        List<Integral> integrals = JSON.parseArray(list, Integral.class);
        if (getView() != null) {
            // An empty first page shows the empty state "暂无数据" with code -14002110; an empty later
            // page only signals the end.
            if (integrals == null || integrals.isEmpty()) {
                if (isRefresh) {
                    getView().onGetIntegralFail(-14002110, "暂无数据");
                } else {
                    getView().onLoadComplete();
                }
                return;
            }
            getView().onGetIntegralList(integrals, isRefresh);
            // Offset grows by the delivered count; for example, 20 loaded plus 7 new gives 27. It
            // is not advanced when no view is attached.
            offset = offset + integrals.size();

        }
    }

    /**
     * 跳转积分规则页
     */
    public void toIntegralRegular() {

        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("param_url", URLConstant.CREDIT_REGULAR_URL);
        intent.putExtra("param_title", "积分规则");
        getActivity().startActivity(intent);
    }

    /**
     * 跳转积分商城页
     */
    public void toIntegralSH() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("param_url", StringUtil.isEmpty(mallUrl) ? URLConstant.CREDIT_MALL_URL : mallUrl);
        intent.putExtra("param_title", "积分商城");
        getActivity().startActivity(intent);
    }

    /**
     * 跳转积分兑换页
     */
    public void toIntegralDH() {

        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("param_url", StringUtil.isEmpty(exchangeUrl) ? URLConstant.CREDIT_EXCHANGE_URL : exchangeUrl);
        intent.putExtra("param_title", "积分兑换");
        getActivity().startActivity(intent);
    }

    /**
     * 获取积分类型
     */
    public void getIntegralType() {
        accountBiz.reqIntegralType(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject result) {
                // There is no errcode check here: any response with a non-empty nested data string
                // is parsed, and failures are ignored.
                String dataStr = result.getJSONObject("data").getString("data");
                if (StringUtil.isNotEmpty(dataStr)) {
                    List<TypeBean> typeList = JSON.parseArray(dataStr, TypeBean.class);
                    if (getView() != null && typeList != null) {
                        getView().onGetIntegralType(typeList);
                    }
                }
            }

            @Override
            public void onFail(int errno, String msg) {
            }

            @Override
            public void onStop() {

            }
        });
    }
}
