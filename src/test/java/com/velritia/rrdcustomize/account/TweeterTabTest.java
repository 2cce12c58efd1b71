package com.velritia.rrdcustomize.account;


import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.event.AccountEvent;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.fragment.TweeterApplyFragment;
import com.velritia.rrdcustomize.account.view.fragment.TweeterApplyGoodsFragment;
import com.velritia.rrdcustomize.account.view.fragment.TweeterCenterFragment;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import shopserver.BackOffice;

/** The tweeter tab shows the centre to a tweeter; to anyone else the page the shop's threshold switch picks. */
public class TweeterTabTest extends TweeterTestCase {

    @Test
    public void aTweeterGetsHisCentre() {
        MainActivity main = openTweeterTab(TWEETER);
        TweeterCenterFragment centre = shown(main, TweeterCenterFragment.class);
        waitFor(() -> "小满的咖啡角".equals(text(centre.requireView(), R.id.tv_tweeter_name)));
    }

    @Test
    public void anApplicantGetsThePageTheSwitchPicksAndTheCentreOnceATweeter() throws Exception {
        MainActivity main = openTweeterTab(APPLICANT);
        TweeterApplyGoodsFragment goods = shown(main, TweeterApplyGoodsFragment.class);

        SmartRefreshLayoutWrapper refresh = goods.requireView().findViewById(R.id.refresh_layout);
        RecyclerView list = goods.requireView().findViewById(R.id.rv_goods_list);
        // Waiting for the first refresh to end as well means the autoRefresh below starts a new
        // load instead of landing on the one still running.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && !refresh.isRefreshing());

        // the shop closes the threshold; pulling the goods page down asks again
        BackOffice.setThresholdOpen(server, false);
        // With the threshold closed, the goods page's refresh makes the tab swap to the apply
        // page.
        refresh.autoRefresh();
        shown(main, TweeterApplyFragment.class);
        letRequestsComeBack(); // the apply page's own refresh asks the switch again

        // the account is a tweeter now (as the app posts it when it learns so)
        User user = UserCache.get();
        // is_guider is a string flag, as the login reply gives it.
        user.setIs_guider("true");
        UserCache.save(user);
        // Saving the cache is not enough; the tab is expected to switch to the centre on this
        // event.
        EventBus.getDefault().post(new AccountEvent(AccountEvent.REFRESHED));
        shown(main, TweeterCenterFragment.class);
        
    }
}
