/*
 * Shows an order list fragment created with the "refunding" argument under a title bar with a back
 * button. The fragment goes into the order_container view of activity_sell_order.
 */
package com.velritia.rrdcustomize.goods.view.activity;

import androidx.fragment.app.FragmentTransaction;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.view.fragment.OrderListFragment;

public class SellOrderActivity extends BaseActivity {

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("售后申请");
        OrderListFragment fragment = OrderListFragment.newInstance("refunding");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Using replace rather than add means a later call leaves only this fragment in the
        // container.
        transaction.replace(R.id.order_container, fragment);
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sell_order;
    }

}
