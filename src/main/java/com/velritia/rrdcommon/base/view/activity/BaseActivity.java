package com.velritia.rrdcommon.base.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.management.kefu.KefuManager;
import com.velritia.rrdcommon.widget.DefaultProgressDialog;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcommon.widget.actionbar.BaseActionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Activity基类
 * <p>
 * 页面布局(getLayoutId)放在标题栏下面的内容区中, 内容区同时放着错误视图;
 * 创建并绑定Presenter, 绑定ButterKnife, 有@Subscribe方法的页面自动注册EventBus。
 * 顺序: 布局 -> getParameters(视图已绑定) -> createPresenter -> setStatusBar -> initView -> initData
 */
public abstract class BaseActivity<V extends IBaseView, P extends BasePresenter<V>> extends AppCompatActivity implements IBaseView {

    protected P mPresenter;

    /**
     * 页面标题
     */
    protected String mPageTitle = "";

    private Handler mHandler;
    private BaseActionBar mBaseActionBar;
    private ErrorHintView mErrorHintView;
    private DefaultProgressDialog mProgressHUD;
    private SwipeBackLayout mSwipeBackLayout;
    private Unbinder mUnbinder;
    private boolean mEnableKefu;

    /**
     * 页面布局, 没有自己的布局时为0(如空白的消息详情页)
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * 子类返回自己的Presenter, 没有时返回null
     */
    protected P createPresenter() {
        return null;
    }

    /**
     * 读取Intent参数
     */
    protected void getParameters() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * 设置状态栏, 需要沉浸式状态栏的页面重写
     */
    protected void setStatusBar() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler(Looper.getMainLooper());

        View base = LayoutInflater.from(this).inflate(R.layout.activity_base, null);
        mBaseActionBar = base.findViewById(R.id.base_action_bar);
        FrameLayout content = base.findViewById(R.id.base_content);
        if (getLayoutId() != 0) {
            LayoutInflater.from(this).inflate(getLayoutId(), content, true);
        }
        mErrorHintView = new ErrorHintView(this);
        mErrorHintView.setVisibility(View.GONE);
        content.addView(mErrorHintView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mSwipeBackLayout = new SwipeBackLayout(this);
        mSwipeBackLayout.addView(base);
        setContentView(mSwipeBackLayout);

        mUnbinder = ButterKnife.bind(this);
        getParameters();
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        if (isSubscriber(this)) {
            EventBus.getDefault().register(this);
        }
        setStatusBar();
        // data first: pages such as MyGroupActivity make in initData the adapter their initView hands the list
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mEnableKefu) {
            KefuManager.getInstance().showKefuFloatingView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mEnableKefu) {
            KefuManager.getInstance().dismissKefuFloatingView();
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        mHandler.removeCallbacksAndMessages(null);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * 页面事件, 需要的页面重写并加上@Subscribe
     */
    public void onEvent(BaseEvent event) {
    }

    /**
     * 是否显示客服悬浮按钮
     */
    public void setEnableKefu(boolean enable) {
        mEnableKefu = enable;
        if (enable) {
            KefuManager.getInstance().showKefuFloatingView();
        } else {
            KefuManager.getInstance().dismissKefuFloatingView();
        }
    }

    /**
     * 是否允许右滑关闭页面
     */
    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public void showErrorHintView(int errorCode) {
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
            mProgressHUD = new DefaultProgressDialog(this);
        }
        return mProgressHUD;
    }

    @Override
    public BaseActionBar getBaseActionBar() {
        return mBaseActionBar;
    }

    /**
     * 对象(页面)是否有EventBus的@Subscribe方法, 有才能注册
     */
    public static boolean isSubscriber(Object subscriber) {
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
