/*
 * Base fragment whose view is the subclass layout with a full-size error view stacked above it in
 * one FrameLayout. The presenter lives from onCreate to onDestroy. ButterKnife bindings, EventBus
 * registration, the progress dialog and queued handler messages are set up with the view and
 * released in onDestroyView, so they follow each view rebuild.
 */
package com.velritia.rrdcommon.base.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.widget.DefaultProgressDialog;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcommon.widget.actionbar.BaseActionBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类(可以作为页面中的Fragment, 也可以作为弹窗show出来)
 * <p>
 * 布局(getLayoutId)和错误视图放在同一个容器中;创建并绑定Presenter, 绑定ButterKnife,
 * 有@Subscribe方法的Fragment自动注册EventBus, 视图创建后调用initView。
 * Presenter可以是为V的父接口写的(如通用列表的TabCommonListPresenter)。
 */
public abstract class BaseFragment<V extends IBaseView, P extends BasePresenter<? super V>> extends DialogFragment implements IBaseView {

    /**
     * Null when createPresenter returns null; otherwise attached in onCreate and detached in
     * onDestroy.
     */
    protected P mPresenter;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ErrorHintView mErrorHintView;
    private DefaultProgressDialog mProgressHUD;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    /**
     * 子类返回自己的Presenter, 没有时返回null
     */
    protected P createPresenter() {
        return null;
    }

    protected void initView() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The cast is unchecked and erased, so it cannot fail here; a subclass that does not
            // implement V fails only later, when the presenter calls a view method.
            mPresenter.attachView((V) this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        inflater.inflate(getLayoutId(), root, true);
        mErrorHintView = new ErrorHintView(inflater.getContext());
        mErrorHintView.setVisibility(View.GONE);
        // Added after the layout, so it is drawn over the layout and covers it fully; it starts
        // out GONE.
        root.addView(mErrorHintView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Bound on the wrapper, so ids in both the layout and the error view resolve.
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if an object that is already registered registers again, so this check
        // guards repeated view creation.
        if (BaseActivity.isSubscriber(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        // A null token removes every pending callback and message, so nothing posted through
        // getHandler runs after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Done here rather than in onDestroyView, so the presenter stays attached while only
            // the view is rebuilt.
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * 页面事件, 需要的Fragment重写并加上@Subscribe
     */
    public void onEvent(BaseEvent event) {
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public void showErrorHintView(int errorCode) {
        // mErrorHintView is null until onCreateView runs, so calling this earlier throws a
        // NullPointerException.
        mErrorHintView.showErrorHintView(errorCode);
    }

    @Override
    public void showErrorHintView(int imgRes, String msg) {
        mErrorHintView.showErrorHintView(imgRes, msg);
    }

    @Override
    public ErrorHintView getErrorHintView() {
        return mErrorHintView;
    }

    @Override
    public DefaultProgressDialog getProgressHUD() {
        if (mProgressHUD == null) {
            // requireContext throws IllegalStateException when the fragment is not attached.
            mProgressHUD = new DefaultProgressDialog(requireContext());
        }
        return mProgressHUD;
    }

    /**
     * 布局里自带的标题栏(id actionbar), 没有时用所在页面的标题栏
     */
    @Override
    public BaseActionBar getBaseActionBar() {
        // getView() is null before onCreateView and after onDestroyView, so in those cases only
        // the host activity's bar is tried.
        View own = getView() == null ? null : getView().findViewById(R.id.actionbar);
        if (own instanceof BaseActionBar) {
            return (BaseActionBar) own;
        }
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).getBaseActionBar();
        }
        return null;
    }
}
