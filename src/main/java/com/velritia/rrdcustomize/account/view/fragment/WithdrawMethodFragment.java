/*
 * Shows a full-screen dialog that lists withdraw methods passed as a JSON string under the
 * "withdrawMethods" argument. initView parses that list with fastjson, feeds it into a
 * WithdrawMethodAdapter on a vertical RecyclerView, and sets up the tap handlers. Tapping the
 * backdrop or receiving a WithdrawMethodSelectedEvent closes the dialog.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.goods.presenter.SpecPresenter;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawMethod;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.WithdrawMethodSelectedEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.adapter.WithdrawMethodAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawMethodFragment extends BaseFragment {

	@BindView(R.id.rl_content) View rlContent;
	@BindView(R.id.cl_content) View clContent;

	@BindView(R.id.rv_methods) RecyclerView rvSpec;

	private WithdrawMethodAdapter adapter;
	private List<WithdrawMethod> methodList;

	public WithdrawMethodFragment() {
		super();
		// Style 0 is DialogFragment.STYLE_NORMAL, so only the FullScreenDialog theme changes the
		// look.
		this.setStyle(0, R.style.FullScreenDialog);
	}

	@Override protected SpecPresenter createPresenter() {
		return new SpecPresenter();
	}

	@Override protected void initView() {
		super.initView();
		if (getArguments() == null) {
			// Without arguments there is nothing to list, so the dialog closes at once and no
			// views are wired.
			dismissAllowingStateLoss();
		} else {
			// The string must hold a JSON array of WithdrawMethod objects.
			methodList = JSON.parseArray(getArguments().getString("withdrawMethods"),
					WithdrawMethod.class);
			adapter = new WithdrawMethodAdapter(methodList);
			rvSpec.setLayoutManager(new LinearLayoutManager(getContext()));
			rvSpec.setAdapter(adapter);
			rlContent.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					// A tap that follows another too quickly, as AppTools.isFastDoubleClick judges
					// it, is ignored.
					if (AppTools.isFastDoubleClick()) return;
					dismissAllowingStateLoss();
				}
			});
			// Consume clicks on the content so they don't reach the dismissing background
			clContent.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
				}
			});
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN) @Override public void onEvent(BaseEvent event) {
		// Closes on any WithdrawMethodSelectedEvent; other BaseEvent types are ignored.
		if (event instanceof WithdrawMethodSelectedEvent) {
			dismissAllowingStateLoss();
		}
	}

	@Override protected int getLayoutId() {
		return R.layout.fragment_withdraw_method;
	}
}
