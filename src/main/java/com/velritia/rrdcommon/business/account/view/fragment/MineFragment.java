/*
 * Shows the signed-in user's profile tab. It asks MinePresenter for account info on creation, on
 * pull-to-refresh and whenever a ModifyUserInfoEvent arrives, then fills the avatar, name, member
 * account and a four-column grid of function entries from the result. Taps on the fixed entry
 * views all go through one onClick, which maps the view id to a JumpEvent action and posts it on
 * the default EventBus, so the actual navigation happens in the event's subscriber. The refresh
 * spinner is closed in onReqStop.
 */
package com.velritia.rrdcommon.business.account.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.account.presenter.MinePresenter;
import com.velritia.rrdcommon.business.account.view.adapter.MineFuncAdapter;
import com.velritia.rrdcommon.business.account.view.iview.IMineView;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.RrdAvatarDraweeView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的(首页第五个标签): 帐号信息、订单/余额/积分/优惠券/卡券/售后/设置入口和商家配置的功能入口
 */
public class MineFragment extends BaseFragment<IMineView, MinePresenter> implements IMineView, View.OnClickListener {

    private SmartRefreshLayoutWrapper refreshLayout;
    private RrdAvatarDraweeView imgAvatar;
    private TextView txtName;
    private TextView txtMemberAccount;
    /**
     * Adapter for the configurable function grid; its data is replaced each time user info loads.
     */
    private MineFuncAdapter funcAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Uses getView(), so initView must run after the root view exists; otherwise the
        // findViewById calls below would throw on null.
        View root = getView();
        refreshLayout = root.findViewById(R.id.refresh_layout);
        imgAvatar = root.findViewById(R.id.img_avatar);
        txtName = root.findViewById(R.id.txt_name);
        txtMemberAccount = root.findViewById(R.id.txt_member_account);
        RecyclerView listFunc = root.findViewById(R.id.list_func);
        funcAdapter = new MineFuncAdapter();
        // Four columns: for example, nine function entries fill two full rows and put one item in
        // a third row.
        listFunc.setLayoutManager(new GridLayoutManager(getContext(), 4));
        listFunc.setAdapter(funcAdapter);

        // Each of these seven views uses this fragment as its listener. An id added here must also
        // be mapped in onClick, or it falls into the final else and opens the order list.
        int[] entries = {R.id.img_settings, R.id.ll_balance, R.id.ll_integral, R.id.ll_coupon, R.id.ll_vip_card,
                R.id.ll_after_sale, R.id.ll_orders};
        for (int id : entries) {
            root.findViewById(id).setOnClickListener(this);
        }
        // Load-more is off; only pull-down refresh is wired, and it reloads the same user info
        // request.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getUserInfo();
            }
        });
        // The first load happens here without the spinner; the same request also serves refresh
        // and the edit event.
        mPresenter.getUserInfo();
    }

    @Override
    public void onGetUserInfo(AccountInfo accountInfo) {
        // 其他页面(客服、首页的客服按钮)读缓存的帐号信息
        AccountManager.getInstance().saveUserInfo(accountInfo);
        // An empty avatar falls back to the bundled default image instead of loading an empty
        // address; a non-empty one is resolved through parseImageUrl first.
        if (StringUtil.isNotEmpty(accountInfo.getAvatar())) {
            imgAvatar.setImageURI(BaseURLConstant.parseImageUrl(accountInfo.getAvatar()));
        } else {
            imgAvatar.setImageResource(R.mipmap.head_pic_default);
        }
        txtName.setText(accountInfo.getName());
        // The member account is formatted into a string resource that takes one argument.
        txtMemberAccount.setText(getString(R.string.mine_member_account, accountInfo.getMember_account()));
        // accountInfo is dereferenced with no null check, so this callback expects a non-null
        // result.
        funcAdapter.setData(accountInfo.getFuncs());
    }

    @Override
    public void onReqStop() {
        // The guard covers a stop callback that arrives before initView has assigned the layout.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so one press posts a single JumpEvent.
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        int action;
        if (id == R.id.img_settings) {
            action = JumpEvent.ACTION_SettingsActivity;
        } else if (id == R.id.ll_balance) {
            action = JumpEvent.ACTION_BalanceActivity;
        } else if (id == R.id.ll_integral) {
            action = JumpEvent.ACTION_IntegralActivity;
        } else if (id == R.id.ll_coupon) {
            action = JumpEvent.ACTION_MyPromotionActivity;
        } else if (id == R.id.ll_vip_card) {
            action = JumpEvent.ACTION_VipCardActivity;
        } else if (id == R.id.ll_after_sale) {
            action = JumpEvent.ACTION_SellOrderActivity;
        } else {
            action = JumpEvent.ACTION_OrderActivity;
        }
        // The subscriber to JumpEvent performs the navigation; this fragment only picks the
        // action.
        EventBus.getDefault().post(new JumpEvent(action));
    }

    /**
     * 昵称、头像等改了后重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModifyUserInfoEvent event) {
        // Reloads from the server; the result passes through onGetUserInfo, which also rewrites
        // the cached account.
        mPresenter.getUserInfo();
    }
}
