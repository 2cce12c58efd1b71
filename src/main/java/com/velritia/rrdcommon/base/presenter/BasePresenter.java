/*
 * Base presenter that holds its view only through a weak reference, so it does not keep an
 * activity or fragment alive. Callers attach, read through getView and detach. getView yields null
 * when unbound or once the view has been collected.
 */
package com.velritia.rrdcommon.base.presenter;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;

import java.lang.ref.WeakReference;

/**
 * Presenter基类
 *
 * 这里有一些封装，只引用了View的弱引用
 *
 */
public class BasePresenter<V> {

  protected WeakReference<V> mView;

  /**
   * 绑定View
   *
   * @param v view
   */
  public void attachView(V v) {
    mView = new WeakReference<>(v);
  }

  /**
   * 取消View的绑定
   */
  public void detachView() {
    if (mView != null) {
      mView.clear();
      mView = null;
    }
  }


  /**
   * 拿到绑定的View
   *
   * 如果未绑定，则返回Null
   *
   * @return 绑定View，V为泛型所以不一定是Activity
   */
  public V getView() {
    if (mView == null) {
      return null;
    }
    return mView.get();
  }

  public BaseActivity getActivity (){
    // Resolves the host: a BaseActivity view directly, a BaseFragment view through its activity,
    // anything else as null.
    if (getView () instanceof BaseActivity)
      return (BaseActivity) getView ();
    if (getView () instanceof BaseFragment)
      return (BaseActivity) ((BaseFragment) getView ()).getActivity ();
    return null;
  }
}
