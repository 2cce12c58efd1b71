/*
 * Connects a points page to IntegralPresenter. A pull-to-refresh reloads the type list and the
 * first page of records, a load-more fetches the next page, and picking a type in the popup
 * restarts the list for that type. The presenter answers through the IIntegralView callbacks,
 * which fill the adapter, set the refresh layout's no-more state and show or hide the error view.
 * The chosen type is kept in currentTypeBean and currentPosition, so every reload and every
 * rebuilt popup list use it.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.RecyclerViewDivider;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcommon.widget.window.TypeBean;
import com.velritia.rrdcommon.widget.window.TypeSelectWindow;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.Integral;
import com.velritia.rrdcustomize.account.presenter.IntegralPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IIntegralView;
import com.velritia.rrdcustomize.account.view.adapter.IntegralListAdapter;

import java.util.List;

/**
 * 我的积分: 当前积分与待入账积分, 按类型筛选的积分明细; 积分规则、积分商城、积分兑换
 */
public class IntegralActivity extends BaseActivity<IIntegralView, IntegralPresenter> implements IIntegralView,
        PopupWindow.OnDismissListener, TypeSelectWindow.OnItemSelectedListener {

    private TextView txtIntegral;
    private TextView txtExpectIntegral;
    private TextView txtIntegralType;
    private ImageView imgType;
    private View llType;
    private FrameLayout viewErrParent;
    private SmartRefreshLayoutWrapper refreshLayout;

    private IntegralListAdapter adapter;
    private TypeSelectWindow selectWindow;
    private TypeBean currentTypeBean;
    private int currentPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    protected IntegralPresenter createPresenter() {
        return new IntegralPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("我的积分");

        txtIntegral = findViewById(R.id.txt_integral);
        txtExpectIntegral = findViewById(R.id.txt_expect_integral);
        txtIntegralType = findViewById(R.id.txt_integral_type);
        imgType = findViewById(R.id.img_type);
        llType = findViewById(R.id.ll_type);
        viewErrParent = findViewById(R.id.view_err_parent);
        refreshLayout = findViewById(R.id.refresh_layout);

        // The popup's dismiss and selection callbacks come back to this activity.
        selectWindow = new TypeSelectWindow(this, 0);
        selectWindow.setOnDismissListener(this);
        selectWindow.setListener(this);

        adapter = new IntegralListAdapter();
        RecyclerView listIntegral = findViewById(R.id.list_integral);
        listIntegral.setLayoutManager(new LinearLayoutManager(this));
        listIntegral.addItemDecoration(new RecyclerViewDivider(this));
        listIntegral.setAdapter(adapter);

        // A refresh hides any earlier error first, then reloads the types and restarts the list
        // under the current filter.
        refreshLayout.setOnRefreshListener(layout -> {
            getErrorHintView().hiddenErrorHintView();
            mPresenter.getIntegralType();
            mPresenter.getIntegralList(currentType(), true);
        });
        // Passing false asks for the next page with the same filter.
        refreshLayout.setOnLoadmoreListener(layout -> mPresenter.getIntegralList(currentType(), false));

        txtIntegralType.setOnClickListener(v -> {
            // Taps are ignored while the popup is open, and the red text and up arrow are reset in
            // onDismiss.
            if (!selectWindow.isShowing()) {
                selectWindow.showAsDropDown(llType);
                txtIntegralType.setTextColor(getResources().getColor(R.color.red));
                imgType.setImageResource(R.mipmap.pull_up);
            }
        });
        findViewById(R.id.txt_integral_rule).setOnClickListener(v -> {
            if (!AppTools.isFastDoubleClick()) mPresenter.toIntegralRegular();
        });
        findViewById(R.id.txt_integral_mall).setOnClickListener(v -> {
            if (!AppTools.isFastDoubleClick()) mPresenter.toIntegralSH();
        });
        findViewById(R.id.txt_integral_exchange).setOnClickListener(v -> {
            if (!AppTools.isFastDoubleClick()) mPresenter.toIntegralDH();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Posted so that autoRefresh runs after the current setup step, and autoRefresh in turn
        // starts the refresh listener above.
        getWindow().getDecorView().post(() -> refreshLayout.autoRefresh());
    }

    private String currentType() {
        // An empty string is sent until a type has been chosen.
        return currentTypeBean == null ? "" : String.valueOf(currentTypeBean.getId());
    }

    @Override
    public void onGetIntegral(String integralAmount, String expectIntegral) {
        txtIntegral.setText(integralAmount);
        // A null pending amount is shown as 0.
        txtExpectIntegral.setText(getString(R.string.integral_expect, expectIntegral == null ? "0" : expectIntegral));
    }

    @Override
    public void onGetIntegralType(List<TypeBean> typeList) {
        selectWindow.setItems(typeList);
        // Reapplies the saved position after the type list reloads.
        selectWindow.setCurrentPosition(currentPosition);
    }

    @Override
    public void onGetIntegralList(List<Integral> data, boolean isRefresh) {
        getErrorHintView().hiddenErrorHintView();
        if (isRefresh) {
            adapter.setData(data);
            refreshLayout.finishRefresh();
            refreshLayout.resetNoMoreData();
            // A page size of 10 is assumed: a first page of 7 records disables load-more at once,
            // while 10 keeps it open. resetNoMoreData clears any no-more state left by an earlier
            // load-more.
            refreshLayout.setLoadmoreFinished(data.size() < 10);
        } else {
            adapter.addData(data);
            // Later pages follow the same rule, so fewer than 10 records marks the end.
            if (data.size() < 10) {
                refreshLayout.finishLoadmoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    public void onGetIntegralFail(int error, String msg) {
        refreshLayout.finishRefresh();
        // Clears the list and shows the error view for this error code inside viewErrParent.
        adapter.setData(null);
        getErrorHintView().showErrorHintView(viewErrParent, error);
    }

    @Override
    public void onLoadComplete() {
        // Ends whichever action is running: an active refresh is finished, and otherwise a
        // load-more is ended as having no more data.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void onItemSelected(TypeBean typeBean, int position) {
        currentTypeBean = typeBean;
        currentPosition = position;
        // A null pick still updates currentPosition but neither relabels nor reloads.
        if (currentTypeBean != null) {
            txtIntegralType.setText(currentTypeBean.getName());
            // Passing true restarts the list from its first page for the new type.
            mPresenter.getIntegralList(currentType(), true);
        }
    }

    @Override
    public void onDismiss() {
        // Restores the header's normal colour and down arrow whenever the popup closes, whether or
        // not an item was picked.
        txtIntegralType.setTextColor(getResources().getColor(R.color.light_black));
        imgType.setImageResource(R.mipmap.pull_down);
    }
}
