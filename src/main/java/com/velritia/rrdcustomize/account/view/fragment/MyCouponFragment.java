/*
 * Shows the user's coupons as a paged, pull-to-refresh list and reports their total to the hosting
 * activity's coupon title. initView attaches MyCouponAdapter with a linear layout, registers the
 * fragment for refresh and load callbacks, and starts a refresh. A refresh clears the no-more-data
 * state and resets offset and limit to 0 and 20. Each load advances offset by limit, so successive
 * pages start at 20, 40 and so on.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.presenter.MyCouponPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IMyCouponView;
import com.velritia.rrdcustomize.account.view.activity.MyPromotionActivity;
import com.velritia.rrdcustomize.account.view.adapter.MyCouponAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;

public class MyCouponFragment extends BaseFragment<IMyCouponView, MyCouponPresenter> implements IMyCouponView {

    /**
     * Bound under the fl_refresh id, unlike the srl_refresh id used for the refresh layout in the
     * other list fragments.
     */
    @BindView(R.id.fl_refresh)
    SmartRefreshLayoutWrapper srlRefresh;
    @BindView(R.id.fl_error_hint)
    FrameLayout flErrorHint;
    @BindView(R.id.rv_my_coupon)
    EZRecyclerView rvMyCoupon;
    private int offset = 0;
    private int limit = 20;
    private MyCouponAdapter myCouponAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_coupon;
    }

    @Override
    protected MyCouponPresenter createPresenter() {
        return new MyCouponPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
         myCouponAdapter = new MyCouponAdapter();

        rvMyCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMyCoupon.setAdapter(myCouponAdapter);

        srlRefresh.setupRefreshAndLoadListener(this);
        srlRefresh.autoRefresh();
    }


    @Override
    public void refreshList() {
        // Clears the no-more-data flag before restarting at the first page, so a list that had
        // reached its end can load more again.
        srlRefresh.resetNoMoreData();
        offset = 0;
        limit = 20;
        mPresenter.reqMyCouponList(true, offset, limit);
    }

    @Override
    public void loadList() {
        // Offset moves by one page per load: 0 after a refresh, then 20, then 40.
        offset = offset + limit;
        mPresenter.reqMyCouponList(false, offset, limit);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlRefresh;
    }

    @Override
    public EZRecyclerView.EZAdapter getEzAdapter() {
        return myCouponAdapter;
    }

    @Override
    public View getErrorHintParent() {
        return flErrorHint;
    }

    /**
     * The cast requires MyPromotionActivity as host. The count string fills the braces of the
     * coupon title pattern as it is, for example "7".
     */
    @Override
    public void updateTitle(String totalCount) {
        ((MyPromotionActivity) getActivity()).updateCouponTitle(MessageFormat.format("优惠券({0})", totalCount));
    }
}
