/*
 * Fetches a remote display config through MainBiz and copies it into the AccountManager singleton:
 * a flag that forces goods detail pages to H5, plus an old and a new share base URL. The flag is
 * reset to false before the request and again on failure or on a parse exception, so it ends up
 * true only after a successful response carrying "1". No method of the attached IMainView is
 * called.
 */
package com.velritia.rrdcustomize.main.presenter;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcustomize.main.model.MainBiz;
import com.velritia.rrdcustomize.main.view.Iview.IMainView;

public class DWConfigPresenter extends BasePresenter<IMainView> {

    private MainBiz mainBiz;

    public DWConfigPresenter() {
        mainBiz = new MainBiz();
    }

    public void req() {
        // Cleared up front so that a true value left by an earlier call does not stay set while
        // this request is pending.
        AccountManager.getInstance().setForceShowH5(false);
        mainBiz.getDWConfig(new Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    String goods_detail_show_h5 = data.getString("goods_detail_show_h5");
                    // Only the exact string "1" turns the flag on; a missing key, "0" or any other
                    // value turns it off.
                    if ("1".equals(goods_detail_show_h5)) {
                        AccountManager.getInstance().setForceShowH5(true);
                    } else {
                        AccountManager.getInstance().setForceShowH5(false);
                    }

                    String oldShareBaseUrl = data.getString("old_share_base_url");
                    AccountManager.getInstance().setOldShareBaseUrl(oldShareBaseUrl);

                    String newShareBaseUrl = data.getString("new_share_base_url");
                    AccountManager.getInstance().setNewShareBaseUrl(newShareBaseUrl);
                } catch (Exception e) {
                    // A throw part-way can leave earlier URL fields stored, but the flag always
                    // ends false here.
                    AccountManager.getInstance().setForceShowH5(false);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                AccountManager.getInstance().setForceShowH5(false);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }
        });
    }
}
