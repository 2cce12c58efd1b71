/*
 * Submits a gift hash through BaseMainBiz and reports the outcome to an IGiftView as a code and
 * message pair. On a "0" errcode, or on a request failure, it posts GetGiftEvent(false) on the
 * default EventBus and clears the stored gift through AccountManager. A non-zero errcode leaves
 * the stored gift in place.
 */
package com.velritia.rrdcommon.business.account.presenter;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.BaseMainBiz;
import com.velritia.rrdcommon.business.account.view.iview.IGiftView;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.GetGiftEvent;
import com.velritia.rrdcommon.net.callback.Callback;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:赠送商铺
 */
public class GiftPresenter extends BasePresenter<IGiftView> {

    private BaseMainBiz mainBiz;

    public GiftPresenter() {

        mainBiz = new BaseMainBiz();
    }

    /**
     * 刷新赠送的店铺数据
     * @param hash
     */
    public void getGift(final String hash) {
        mainBiz.getGift(hash, new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onSuccess(JSONObject object) {
                if (getView() == null) return;
                // errcode and errmsg are passed through unchanged, so the view receives the
                // server's own code string whether or not it is "0".
                String errcode = object.getString("errcode");
                String errmsg = object.getString("errmsg");
                if ("0".equals(errcode)) {
                    EventBus.getDefault().post(new GetGiftEvent(false));
                    //清除赠送的店铺数据
                    AccountManager.getInstance().saveGift(null);
                }
                getView().onGetGiftResult(errcode, errmsg);
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    // The int failure code is turned into a string so that server and request
                    // outcomes share one result callback on the view.
                    getView().onGetGiftResult(String.valueOf(code), msg);
                }
                // The event and the cache clearing sit outside the view check, so they run even
                // after the view detaches; in onSuccess they are skipped by the early return.
                EventBus.getDefault().post(new GetGiftEvent(false));
                //清除赠送的店铺数据
                AccountManager.getInstance().saveGift(null);
            }

        });
    }
}
