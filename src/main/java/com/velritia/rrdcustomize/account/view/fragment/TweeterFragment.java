/*
 * Hosts one of three child fragments in the fl_fragment container and swaps between them as the
 * account state changes. initView, AccountEvent and TweetRefreshEvent pick the center child when
 * AccountManager reports isTuike. Otherwise they ask the presenter to run checkTweeterThreshold,
 * whose answer arrives in onCheckIsOpen and picks either the goods child or the plain apply child.
 * The current string records which child is shown, so the apply paths skip a replace that would
 * show the same kind again.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.content.Intent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.AccountEvent;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.event.TweetRefreshEvent;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.presenter.TweetWrapperPresenter;
import com.velritia.rrdcustomize.account.view.Iview.ITweetWrapperView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TweeterFragment extends BaseFragment<ITweetWrapperView, TweetWrapperPresenter> implements ITweetWrapperView {

	@BindView(R.id.fl_fragment) FrameLayout flFragment;
	TweeterApplyFragment tweeterApplyFragment;
	TweeterCenterFragment tweeterCenterFragment;

	/**
	 * Holds "center", "applyOrigin" or "applyGoods" for the child last committed, and is null
	 * until the first swap.
	 */
	private String current;

	@Override protected TweetWrapperPresenter createPresenter() {
		return new TweetWrapperPresenter();
	}

	@Override protected void initView() {
		super.initView();
		if (AccountManager.getInstance().isTuike()) {
			useTweeterCenter();
		} else {
			useTweeterApply();
		}
	}

	@Override public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Passes visibility on only to the center child, and only while it is shown; the apply
		// children never receive the hint.
		if (tweeterCenterFragment != null && tweeterCenterFragment.isVisible()) {
			tweeterCenterFragment.setUserVisibleHint(isVisibleToUser);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(AccountEvent event) {
		// Swaps only when the shown kind disagrees with isTuike. For example, current "applyGoods"
		// with isTuike true moves to center, and current "center" with isTuike false goes back
		// through the presenter check.
		if (event.getEventType() == AccountEvent.REFRESHED) {
			if (!"center".equals(current) && AccountManager.getInstance().isTuike()) {
				useTweeterCenter();
			} else if ("center".equals(current) && !AccountManager.getInstance().isTuike()) {
				useTweeterApply();
			}
		}
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results reach only the plain apply child. This field is set the first time that child is
		// shown and stays set after later swaps.
		if (tweeterApplyFragment != null) {
			tweeterApplyFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(ModifyUserInfoEvent event) {
		if (event == null) return;
		// Only events flagged as coming from the protocol switch to the center child, and isTuike
		// is not checked here.
		if (!event.isFromProtocol()) return;
		useTweeterCenter();
	}

	private void useTweeterCenter() {
		current = "center";
		// The apply paths check current first, but this one does not, so each call builds and
		// commits a fresh center fragment.
		tweeterCenterFragment = new TweeterCenterFragment();
		// The swap goes through the activity's fragment manager, and commitAllowingStateLoss lets
		// it run from event callbacks even after state has been saved.
		getActivity().getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fl_fragment, tweeterCenterFragment)
				.disallowAddToBackStack()
				.commitAllowingStateLoss();
	}

	private void useTweeterApply() {
		// The swap happens later, in onCheckIsOpen, once the presenter reports back.
		mPresenter.checkTweeterThreshold();
	}

	@Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(TweetRefreshEvent event) {
		if (!(event instanceof TweetRefreshEvent)) return;
		if (AccountManager.getInstance().isTuike()) {
			useTweeterCenter();
		} else {
			useTweeterApply();
		}
	}

	/**
	 * true shows the goods apply child and false shows the plain apply child.
	 */
	@Override public void onCheckIsOpen(boolean open) {
		if (open) {
			useTweeterGoods();
		} else {
			useTweeterApplyOrigin();
		}
	}

	private void useTweeterApplyOrigin() {
		if ("applyOrigin".equals(current)) return;
		current = "applyOrigin";
		tweeterApplyFragment = new TweeterApplyFragment();
		getActivity().getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fl_fragment, tweeterApplyFragment)
				.disallowAddToBackStack()
				.commitAllowingStateLoss();
	}

	private void useTweeterGoods() {
		if ("applyGoods".equals(current)) return;
		current = "applyGoods";
		TweeterApplyGoodsFragment tweeterApplyGoodsFragment = new TweeterApplyGoodsFragment();
		getActivity().getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fl_fragment, tweeterApplyGoodsFragment)
				.disallowAddToBackStack()
				.commitAllowingStateLoss();
	}

	@Override protected int getLayoutId() {
		return R.layout.activity_tweeter_center;
	}

	public boolean onBackPressed() {
		return false;
	}
}
