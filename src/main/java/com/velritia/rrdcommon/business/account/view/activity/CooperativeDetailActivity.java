/*
 * Shows partner qualification details in a vertical list. initView sets up the list and requests
 * details from the same CooperativePresenter, whose result arrives in onGetCooDetails. That
 * callback puts the hint text into txtCoo and the entries into the adapter.
 */
package com.velritia.rrdcommon.business.account.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.account.model.CooBean;
import com.velritia.rrdcommon.business.account.model.CooDetailsBean;
import com.velritia.rrdcommon.business.account.presenter.CooperativePresenter;
import com.velritia.rrdcommon.business.account.view.adapter.CooDetailsListAdapter;
import com.velritia.rrdcommon.business.account.view.iview.ICooperativeView;

import java.util.List;

/**
 * 合作商详情
 */
public class CooperativeDetailActivity extends BaseActivity<ICooperativeView, CooperativePresenter> implements ICooperativeView {


    TextView txtQuaInfo;
    TextView txtCoo;
    RecyclerView recyclerView;

    private CooDetailsListAdapter cooDetailsListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cooperative_detail;
    }

    @Override
    protected CooperativePresenter createPresenter() {
        return new CooperativePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("合作商详情");
        txtCoo = findViewById(R.id.txt_coo);
        recyclerView = findViewById(R.id.list_coo_details);
        txtQuaInfo = findViewById(R.id.txt_qua_info);
        cooDetailsListAdapter = new CooDetailsListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(cooDetailsListAdapter);

        // Requested after the adapter is attached, so onGetCooDetails can fill it directly.
        mPresenter.getCooDetails();
    }

    /**
     * Not used here; this screen only asks for details.
     */
    @Override
    public void onGetCooInfo(CooBean cooBean) {

    }

    @Override
    public void onGetCooDetails(String txtHit, List<CooDetailsBean> data) {//合作商资格说明
        // The hint text is set even when the list is empty.
        txtCoo.setText(txtHit);
        // With no entries, the qualification heading is hidden and the adapter keeps whatever it
        // held before.
        if (data == null || data.isEmpty()) {
            txtQuaInfo.setVisibility(View.GONE);
            return;
        }
        cooDetailsListAdapter.setData(data);
    }
}
